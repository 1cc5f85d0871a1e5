package com.braleria.model.wfActivity;

import java.util.Vector;

public class ATButtonModel {
    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
