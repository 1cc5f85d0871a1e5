package com.braleria.report.ioUtil;

import java.util.Map;
import java.util.Vector;
import javax.swing.JDialog;

public class ReportDelegator {
    public static String ReportExport(String p0, Map p1, Object p2, JDialog p3, Object p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String ReportExport(String p0, Map p1, Vector p2, Vector p3, Object p4, int p5, Vector p6, Vector p7, String p8, boolean p9, boolean p10) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void ReportPrint(String p0, Map p1, Object p2, JDialog p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void ReportPrint(String p0, Map p1, Vector p2, Vector p3, Object p4, int p5, Vector p6) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void ReportViewer(String p0, Map p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void ReportViewer(String p0, Map p1, Vector p2, Vector p3, Object p4, int p5, Vector p6) {
        throw new UnsupportedOperationException("not written yet");
    }
}
