package com.braleria.model.wfRun;

import com.braleria.model.wfModel.ActivityItem;

public class WFInstance {
    public WFInstance(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void abort(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillKeyValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ActivityItem getCurActivity() {
        throw new UnsupportedOperationException("not written yet");
    }

    public WFActivityRunItem getCurRunActivity() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDepartmentID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getItems() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getProcessID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessID_parent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRunActivityID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isContinute() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDepartmentFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveStart(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRunActivityID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void start(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void suspended(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
