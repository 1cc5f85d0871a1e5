package com.braleria.DB.extend;

public class DataUtil {
    public static Object exeSQL(String p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
