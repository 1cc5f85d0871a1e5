package com.braleria.model.panel;

import com.braleria.model.refAndFind.ReferenceModel;

public class lookupDataManger {
    public static lookupDataManger getMyObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void repeatLoadData(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void TimeTask() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel getModel(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6, Object p7) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel getModelFocus(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ReferenceModel loadData(ReferenceModel p0, int p1, String p2, String p3, boolean p4, int p5, int p6, boolean p7, int p8, Object p9, boolean p10) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void remove(ReferenceModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
