/*
 * Abstract JPanel base for toolbars. Subclasses implement addButton to set up and place a JButton
 * from its name, text, tooltip, mnemonic and icon name.
 */
package com.braleria.model.panel;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 工具条面板的基类
 */
public abstract class ToolBarModelPanel extends JPanel {
    public ToolBarModelPanel() {
    }

    /** 加入一个按钮: 名称, 文字, 提示, 助记符, 图标名 */
    public abstract void addButton(JButton button, String name, String text, String toolTipText, String mnemonic,
            String iconName);
}
