package com.braleria.model.extOther;

import com.braleria.gui.action.billAndRefGui.RefActionDialog;
import java.util.Vector;

public class RefActionModels {
    public RefActionModels(int p0, int p1, int p2, int p3, int p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static RefActionModel getRefActionModel(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(RefActionDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBills() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefActionModel getCurField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getLists() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessS() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRefType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReports() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
