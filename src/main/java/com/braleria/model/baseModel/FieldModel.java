package com.braleria.model.baseModel;

public class FieldModel {
    private int m_width;

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getWidth() {
        return m_width;
    }

    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int value) {
        m_width = value;
    }
}
