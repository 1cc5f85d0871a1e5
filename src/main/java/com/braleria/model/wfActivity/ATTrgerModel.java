package com.braleria.model.wfActivity;

public class ATTrgerModel {
    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ATTrgerItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessId() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
