package com.braleria.DB.utilDB;

public class AOperationLogDB {
    public static void deleteLog(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveLog(String p0, Object p1, Object p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveLog(String p0, String p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("not written yet");
    }
}
