package com.braleria.model.Util;

public class Misc {
    public static void exitSystem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getCrf() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getStringFromHtml(String p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void inSystem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String message(Exception p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setPLAF(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
