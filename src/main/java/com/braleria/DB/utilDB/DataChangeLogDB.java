package com.braleria.DB.utilDB;

public class DataChangeLogDB {
    public static void deleteLog(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
