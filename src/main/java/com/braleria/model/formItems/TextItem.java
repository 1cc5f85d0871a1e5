package com.braleria.model.formItems;

import javax.swing.JPanel;

public class TextItem extends JPanel {
    private int m_ailgn;
    private String m_title;

    public TextItem() {
    }

    public int getAilgn() {
        return m_ailgn;
    }

    public String getTitle() {
        return m_title;
    }

    public boolean isLab() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isTitle() {
        throw new UnsupportedOperationException("not written yet");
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

    public void setIsLab(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsTitle(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTitle(String value) {
        m_title = value;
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
