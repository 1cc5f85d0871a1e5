package com.braleria.model.refAndFind;

import java.util.Vector;

public class RefColumnModel {
    public int Change(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SelectAll(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLayerFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveColumnSetting() {
        throw new UnsupportedOperationException("not written yet");
    }
}
