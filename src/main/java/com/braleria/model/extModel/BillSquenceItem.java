package com.braleria.model.extModel;

public class BillSquenceItem {
    private boolean m_auto;
    private String m_code;
    private String m_condtion;
    private int m_dataFormat;
    private String m_editColName;
    private int m_lngStream;
    private String m_lnkSign;
    private String m_memo;
    private String m_prefix;
    private String m_suffix;

    public String getCode() {
        return m_code;
    }

    public String getCondtion() {
        return m_condtion;
    }

    public int getDataFormat() {
        return m_dataFormat;
    }

    public String getEditColName() {
        return m_editColName;
    }

    public int getLngStream() {
        return m_lngStream;
    }

    public String getLnkSign() {
        return m_lnkSign;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getPrefix() {
        return m_prefix;
    }

    public String getSuffix() {
        return m_suffix;
    }

    public boolean isAuto() {
        return m_auto;
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAuto(boolean value) {
        m_auto = value;
    }

    public void setBillID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setColName(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCondtion(String value) {
        m_condtion = value;
    }

    public void setDataFormat(int value) {
        m_dataFormat = value;
    }

    public void setEditColName(String value) {
        m_editColName = value;
    }

    public void setFieldID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLngStream(int value) {
        m_lngStream = value;
    }

    public void setLnkSign(String value) {
        m_lnkSign = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setPrefix(String value) {
        m_prefix = value;
    }

    public void setSuffix(String value) {
        m_suffix = value;
    }

    public void setTableName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
