package com.braleria.model.inputData;

public class BarcodeItem {
    private int m_endPlace;
    private String m_format;
    private int m_lngCol;
    private int m_startPlace;

    public String getColumTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDataType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEndPlace() {
        return m_endPlace;
    }

    public String getFormat() {
        return m_format;
    }

    public int getLngCol() {
        return m_lngCol;
    }

    public int getStartPlace() {
        return m_startPlace;
    }

    public void setEndPlace(int value) {
        m_endPlace = value;
    }

    public void setFormat(String value) {
        m_format = value;
    }

    public void setLngCol(int value) {
        m_lngCol = value;
    }

    public void setStartPlace(int value) {
        m_startPlace = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
