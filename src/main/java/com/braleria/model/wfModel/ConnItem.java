package com.braleria.model.wfModel;

public class ConnItem {
    private String m_conditiion;
    private String m_memo;
    private String m_title;

    public String getConditiion() {
        return m_conditiion;
    }

    public String getFromName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMemo() {
        return m_memo;
    }

    public int getPriorityID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        return m_title;
    }

    public String getToName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDefualt() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setConditiion(String value) {
        m_conditiion = value;
    }

    public void setDefault(Boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setPriorityID(Integer p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
