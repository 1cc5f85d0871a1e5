package com.braleria.model.report;

public class reportField {
    private int m_imageCross;
    private int m_imageGroup;

    public int getImageCross() {
        return m_imageCross;
    }

    public int getImageGroup() {
        return m_imageGroup;
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setImageCross(int value) {
        m_imageCross = value;
    }

    public void setImageGroup(int value) {
        m_imageGroup = value;
    }
}
