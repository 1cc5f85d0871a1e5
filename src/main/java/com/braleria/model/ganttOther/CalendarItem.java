package com.braleria.model.ganttOther;

import java.awt.Color;
import java.util.Date;

public class CalendarItem {
    private Color m_color;
    private Date m_date;

    public CalendarItem() {
    }

    public void delete() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Color getColor() {
        return m_color;
    }

    public String getContext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Date getDate() {
        return m_date;
    }

    public int getKeyValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLenMinute() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRows() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color value) {
        m_color = value;
    }

    public void setDate(Date value) {
        m_date = value;
    }

    public void setLen(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
