package com.braleria.model.ganttOther;

import java.util.Date;
import java.util.Vector;

public class CalendarModel {
    public CalendarModel(Vector p0, Vector p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public CalendarDate addNew(Date p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addRows(Vector p0, CalendarDate p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDatas() {
        throw new UnsupportedOperationException("not written yet");
    }

    public CalendarDate getDateItem(Date p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDateTime() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
