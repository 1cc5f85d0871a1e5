package com.braleria.model.Util;

public class BundleData {
    public static String getSetString(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getString(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getUserString(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
