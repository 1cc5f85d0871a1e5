package com.braleria.model.listModel;

public class AListMultLnkModel {
    public AListMultLnkItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }
}
