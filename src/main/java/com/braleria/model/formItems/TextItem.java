/*
 * Holds a text element's title, alignment code and two flags. New items start as labels and not as
 * titles, the same defaults FormFile applies when those attributes are missing.
 */
package com.braleria.model.formItems;

/**
 * 表单上的文字 (字段标签 lab_字段名 或表单标题)
 */
public class TextItem extends FormItem {
    private int m_ailgn;
    private String m_title;
    private boolean m_isLab = true;
    private boolean m_isTitle = false;

    public TextItem() {
    }

    public int getAilgn() {
        return m_ailgn;
    }

    public String getTitle() {
        return m_title;
    }

    public boolean isLab() {
        return m_isLab;
    }

    public boolean isTitle() {
        return m_isTitle;
    }

    public void setAilgn(int value) {
        m_ailgn = value;
    }

    public void setIsLab(boolean value) {
        m_isLab = value;
    }

    public void setIsTitle(boolean value) {
        m_isTitle = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
