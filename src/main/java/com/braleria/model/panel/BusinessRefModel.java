package com.braleria.model.panel;

import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.lInterface.IEditOperation;
import java.util.Vector;

public abstract class BusinessRefModel {
    public BusinessRefModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static IEditOperation getBillEditModel(int p0, Object p1, String p2, boolean p3, int p4, boolean p5, String p6, int p7, Object p8) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getCondition(BillBaseOperationModel p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isExists(String p0, Vector p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
