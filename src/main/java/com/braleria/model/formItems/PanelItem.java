package com.braleria.model.formItems;

import java.util.Vector;
import javax.swing.JPanel;

public class PanelItem extends JPanel {
    private String m_imageFileName;
    private String m_title;

    public PanelItem() {
    }

    public void addObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delObject(JPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getImageFileName() {
        return m_imageFileName;
    }

    public Vector getObjects() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTabNo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        return m_title;
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setImageFileName(String value) {
        m_imageFileName = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
