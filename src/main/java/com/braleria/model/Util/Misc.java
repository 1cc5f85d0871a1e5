package com.braleria.model.Util;

public class Misc {
    public static void exitSystem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getCrf() {
        return "\r\n";
    }

    public static String getStringFromHtml(String p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void inSystem() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 异常的提示文字
     */
    public static String message(Exception ex) {
        String text = ex.getMessage();
        return null == text || text.trim().length() == 0 ? ex.toString() : text;
    }

    public static void setPLAF(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
