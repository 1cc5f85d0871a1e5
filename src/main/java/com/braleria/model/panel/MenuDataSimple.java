/*
 * Base canvas data: a JPanel that reports the canvas size from its own fields rather than its
 * laid-out size, plus the page definition.
 */
package com.braleria.model.panel;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.DataSourceConstant;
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

    /** 画布上的图标能否改为类型 type (属性编辑的类型下拉框的序号): 可以时为空, 否则为提示 */
    public String isCanAdd(int type) {
        // Valid types are indexes into DataSourceConstant.getTypeMenus(); an index out of range
        // returns the localized message.
        return type >= 0 && type < DataSourceConstant.getTypeMenus().length ? "" : BundleData.getString("没有这种菜单类型");
    }

    public int getHeight() {
        return m_height;
    }

    public int getWidth() {
        return m_width;
    }

    public void setHeight(int height) {
        // Zero or negative values are ignored, keeping the previous size (800 by 600 at the
        // start); the same holds in setWidth.
        if (height > 0)
            m_height = height;
    }

    public void setWidth(int width) {
        if (width > 0)
            m_width = width;
    }
}
