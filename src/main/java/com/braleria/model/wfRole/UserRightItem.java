package com.braleria.model.wfRole;

public class UserRightItem {
    private boolean m_edit;

    public UserRightItem(int p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEdit() {
        return m_edit;
    }

    public boolean isSeeMessage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEdit(boolean value) {
        m_edit = value;
    }
}
