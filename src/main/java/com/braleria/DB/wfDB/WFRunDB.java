package com.braleria.DB.wfDB;

public class WFRunDB {
    public static String getUserName(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
