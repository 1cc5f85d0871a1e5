package com.braleria.model.formItems;

import javax.swing.JPanel;

public class FieldItem extends JPanel {
    private int m_ailgn;
    private int m_tabIndex;

    public FieldItem() {
    }

    public int getAilgn() {
        return m_ailgn;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setAilgn(int value) {
        m_ailgn = value;
    }

    public void setFieldGroup(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }

    public void setTitle(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setX(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setY(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
