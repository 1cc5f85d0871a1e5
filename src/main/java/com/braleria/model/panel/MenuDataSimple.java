package com.braleria.model.panel;

import com.braleria.model.formItems.PanelItem;
import javax.swing.JPanel;

/**
 * 画布的数据: 画布大小和页面定义 (PanelItem)
 */
public class MenuDataSimple extends JPanel {
    public int m_width = 800;

    public int m_height = 600;

    public PanelItem panelItem;

    public PanelItem getPanelItem() {
        return panelItem;
    }

    public String isCanAdd(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        return m_height;
    }

    public int getWidth() {
        return m_width;
    }

    public void setHeight(int height) {
        if (height > 0)
            m_height = height;
    }

    public void setWidth(int width) {
        if (width > 0)
            m_width = width;
    }
}
