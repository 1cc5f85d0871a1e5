/*
 * Pairs an Integer value with display text: list and combo boxes show toString, and getSelectValue
 * returns the value.
 */
package com.braleria.model.other;

/**
 * 下拉框的一项: 选中时的值和显示的文字
 */
public class ArchesListModelItem {
    private Object m_value;
    private String m_text;

    public ArchesListModelItem(Integer value, String text) {
        m_value = value;
        m_text = text;
    }

    public Object getSelectValue() {
        return m_value;
    }

    public String toString() {
        return m_text;
    }
}
