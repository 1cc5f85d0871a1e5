/*
 * Holds a column's shared properties for subclasses and combo boxes. Only width and state have
 * setters here; name, title, visibility and value are protected for subclasses to fill.
 */
package com.braleria.model.baseModel;

/**
 * 栏目的公共属性: 名称, 标题, 宽度, 是否显示, 值和状态 (1 = 已修改, 待保存)
 */
public class FieldModel {
    protected String m_name = "";
    protected String m_title = "";
    private int m_width;
    protected boolean m_visible = true;
    protected Object m_value;
    /**
     * Edit state: 1 marks a pending unsaved change, and 0 is the default.
     */
    private int m_state;

    public String getName() {
        return m_name;
    }

    public String getTitle() {
        return m_title;
    }

    public Object getValue() {
        return m_value;
    }

    public int getWidth() {
        return m_width;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public int getState() {
        return m_state;
    }

    public void setState(int value) {
        m_state = value;
    }

    public void setWidth(int value) {
        m_width = value;
    }

    /** 下拉表中显示标题 */
    public String toString() {
        return getTitle();
    }
}
