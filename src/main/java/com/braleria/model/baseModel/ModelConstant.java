package com.braleria.model.baseModel;

public class ModelConstant {
    public static String[] getCalendar() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getGantt() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getReportTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getReportTotalOther() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTypeMatch() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }
}
