package com.braleria.model.organ;

public class AGroupItem {
    private String m_code;
    private String m_memo;
    private String m_name;
    private String m_netIP;
    private int m_typeGroup;

    public String getCode() {
        return m_code;
    }

    public int getCompanyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurCompanyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public String getNetIP() {
        return m_netIP;
    }

    public int getTypeGroup() {
        return m_typeGroup;
    }

    public boolean isGroup() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setNetIP(String value) {
        m_netIP = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeGroup(int value) {
        m_typeGroup = value;
    }
}
