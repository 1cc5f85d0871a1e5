package com.braleria.model.listModel;

public class AListmultlModel {
    public AListmultItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListMultLnkModel getLnkModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurField(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
