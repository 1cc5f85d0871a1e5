package com.braleria.model.baseModel;

public class EditType {
    public static String getDateDisplayValue(int p0, Object p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Object getDisplayValue(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getEditType(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getEditTypeName(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getNumberFormat(int p0, Object p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isBoolean(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isDateType(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isImage(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isLookUp(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isNumericType(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isString(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
