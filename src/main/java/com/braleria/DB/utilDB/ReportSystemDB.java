package com.braleria.DB.utilDB;

public class ReportSystemDB {
    public static int getSystemReportID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
