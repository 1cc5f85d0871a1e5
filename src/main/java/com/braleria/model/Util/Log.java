package com.braleria.model.Util;

public class Log {
    public static void error(String p0, Exception p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setOutput() {
        throw new UnsupportedOperationException("not written yet");
    }
}
