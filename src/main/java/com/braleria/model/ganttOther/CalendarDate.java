package com.braleria.model.ganttOther;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

public class CalendarDate {
    public void addItem(CalendarItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Color getColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getContext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDatas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Date getDate() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getItems() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExist(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
