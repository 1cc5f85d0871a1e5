package com.braleria.model.wfModel;

import pv.jfcx.PVNode;

public class WFTypeItem extends PVNode {
    private String m_code;
    private String m_memo;
    private String m_name;
    private String m_typeCode;

    public String getCode() {
        return m_code;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public String getTypeCode() {
        return m_typeCode;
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

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeCode(String value) {
        m_typeCode = value;
    }
}
