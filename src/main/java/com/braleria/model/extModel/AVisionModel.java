package com.braleria.model.extModel;

import com.braleria.gui.right.AVisonDailog;

public class AVisionModel {
    public AVisionModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AVisonDailog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }
}
