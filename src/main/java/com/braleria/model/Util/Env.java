package com.braleria.model.Util;

public class Env {
    public static void putValue(Object p0, String p1, Object p2, int p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setContext(Object p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
