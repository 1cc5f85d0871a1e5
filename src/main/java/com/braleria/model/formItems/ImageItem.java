package com.braleria.model.formItems;

import javax.swing.JPanel;

public class ImageItem extends JPanel {
    private String m_condition;
    private String m_imageFile;
    private int m_tabIndex;

    public ImageItem() {
    }

    public String getCondition() {
        return m_condition;
    }

    public String getImageFile() {
        return m_imageFile;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setCondition(String value) {
        m_condition = value;
    }

    public void setFieldGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setImageFile(String value) {
        m_imageFile = value;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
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
