package com.braleria.model.wfRun;

import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.organ.AUserItem;

public class WFRunFunction {
    public static void RunEndWorkItem(int p0, WFInstance p1, WFActivityRunItem p2, int p3, Object p4, Object p5, Object p6, AUserItem p7, Object p8) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void RunRollback(WFActivityRunItem p0, int p1, Object p2, String p3, boolean p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static WFInstance createWF(int p0, int p1, boolean p2, Object p3, int p4, int p5, AUserItem p6, Object p7) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static WFInstance createWF(Object p0, int p1, boolean p2, Object p3, int p4, int p5, AUserItem p6, Object p7) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static BillBaseOperationModel getBillEditModel(WFInstance p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int repProcess(int p0, String p1, Object p2, boolean p3, int p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveActivity(WFInstance p0, BillBaseOperationModel p1, int p2, AUserItem p3, int p4, Object p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveMessage(WFMessageItem p0, WFInstance p1, BillBaseOperationModel p2, String p3, AUserItem p4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
