package com.braleria.model.mainModel;

import javax.swing.Icon;

public class MainListItem {
    private boolean m_select;

    public int getBillID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Icon getIcon() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMemo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMyCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getShortTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveSub() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelect() {
        return m_select;
    }

    public boolean isType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelect(boolean value) {
        m_select = value;
    }
}
