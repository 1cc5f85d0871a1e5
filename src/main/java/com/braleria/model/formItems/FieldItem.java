/*
 * Holds a form field box's tab index, alignment code and title, which FormFile reads from and
 * writes to the field element's attributes. Name, bounds and group come from the inherited panel.
 */
package com.braleria.model.formItems;

/**
 * 表单上的一个字段编辑框: 名称 (字段名), 位置大小, Tab 顺序, 对齐, 标题
 */
public class FieldItem extends FormItem {
    private int m_ailgn;
    private int m_tabIndex;
    private String m_title;

    public FieldItem() {
    }

    public int getAilgn() {
        return m_ailgn;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    String getTitle() {
        return m_title;
    }

    public void setAilgn(int value) {
        m_ailgn = value;
    }

    /** 所在的页号 (字段分组) */

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
