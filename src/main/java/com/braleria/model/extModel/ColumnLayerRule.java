package com.braleria.model.extModel;

public class ColumnLayerRule {
    private String m_condtion;
    private int m_fiveLength;
    private int m_fourLength;
    private int m_maxLayer;
    private int m_maxLength;
    private String m_memo;
    private String m_name;
    private int m_oneLength;
    private int m_singleLayerMaxLen;
    private int m_sixLength;
    private int m_threeLength;
    private int m_twoLength;

    public String getCondtion() {
        return m_condtion;
    }

    public Object getFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFiveLength() {
        return m_fiveLength;
    }

    public int getFourLength() {
        return m_fourLength;
    }

    public int getMaxLayer() {
        return m_maxLayer;
    }

    public int getMaxLength() {
        return m_maxLength;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public int getOneLength() {
        return m_oneLength;
    }

    public int getSingleLayerMaxLen() {
        return m_singleLayerMaxLen;
    }

    public int getSixLength() {
        return m_sixLength;
    }

    public int getThreeLength() {
        return m_threeLength;
    }

    public int getTwoLength() {
        return m_twoLength;
    }

    public boolean isAuto() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAutoCode(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCondtion(String value) {
        m_condtion = value;
    }

    public void setField(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFiveLength(int value) {
        m_fiveLength = value;
    }

    public void setFourLength(int value) {
        m_fourLength = value;
    }

    public void setMaxLayer(int value) {
        m_maxLayer = value;
    }

    public void setMaxLength(int value) {
        m_maxLength = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setOneLength(int value) {
        m_oneLength = value;
    }

    public void setSingleLayerMaxLen(int value) {
        m_singleLayerMaxLen = value;
    }

    public void setSixLength(int value) {
        m_sixLength = value;
    }

    public void setThreeLength(int value) {
        m_threeLength = value;
    }

    public void setTwoLength(int value) {
        m_twoLength = value;
    }
}
