package com.braleria.model.wfRun;

public class WFActivityRunItem {
    public WFActivityRunItem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeActivitID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveAbort(Object p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveRollback(Object p0, String p1, boolean p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActive(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMyWf(WFInstance p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOperationType(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRollback(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void start(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void suspended(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getWorkItemID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
