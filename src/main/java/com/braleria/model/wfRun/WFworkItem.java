package com.braleria.model.wfRun;

public class WFworkItem {
    public WFworkItem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getActivityRunID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurrentStateID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcesssRunID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveAssign(Object p0, String p1, String p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMemo(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
