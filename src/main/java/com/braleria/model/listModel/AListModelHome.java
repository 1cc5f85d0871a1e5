package com.braleria.model.listModel;

public class AListModelHome {
    public static AListModel initHome(int p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
