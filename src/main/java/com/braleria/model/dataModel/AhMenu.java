package com.braleria.model.dataModel;

public class AhMenu {
    public AhMenu(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBarcodeID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEditID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getListID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngHome() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getReportID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSourceSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeOperation() {
        throw new UnsupportedOperationException("not written yet");
    }
}
