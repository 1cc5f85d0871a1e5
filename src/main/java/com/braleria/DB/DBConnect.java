package com.braleria.DB;

public class DBConnect {
    public static Object getConn() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static DBConObject getConnObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setDesign() {
        throw new UnsupportedOperationException("not written yet");
    }
}
