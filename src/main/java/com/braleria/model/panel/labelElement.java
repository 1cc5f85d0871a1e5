package com.braleria.model.panel;

import javax.swing.JPanel;

public class labelElement extends JPanel {
    private String m_text;

    public labelElement() {
    }

    public int getHorizontalAlignment() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        return m_text;
    }

    public boolean isLab() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHorizontalAlignment(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsLab(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsTitle(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String value) {
        m_text = value;
    }

    public void setX(int x) {
        setLocation(x, getY());
    }

    public void setY(int y) {
        setLocation(getX(), y);
    }

    public void setWidth(int width) {
        setSize(width, getHeight());
    }

    public void setHeight(int height) {
        setSize(getWidth(), height);
    }
}
