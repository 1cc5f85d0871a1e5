package com.braleria.model.baseModel;

import pv.jfcx.PVNode;

public class AType extends PVNode {
    private String m_memo;
    private String m_name;
    private int m_systemID;
    private String m_typeCode;

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMemo() {
        return m_memo;
    }

    public String getMyCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        return m_name;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemID(int value) {
        m_systemID = value;
    }

    public void setTypeCode(String value) {
        m_typeCode = value;
    }
}
