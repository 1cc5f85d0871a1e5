package com.braleria.DB.wfDB;

public class WFProcessDefDB {
    public static String getDepartmentCondition(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isSelfRepRun(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
