/*
 * Abstract JPanel base with only an empty constructor and no added behavior.
 */
package com.braleria.model.panel;

import javax.swing.JPanel;

/**
 * 单据行编辑面板 (ItemEditPanel) 的基类
 */
public abstract class AItemEditPanel extends JPanel {
    public AItemEditPanel() {
    }
}
