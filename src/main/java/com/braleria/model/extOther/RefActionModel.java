package com.braleria.model.extOther;

import com.braleria.gui.action.billAndRefGui.RefActionItemDialog;
import java.util.Vector;

public class RefActionModel {
    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(RefActionItemDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillFormList() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillTargetID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFindFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefActionItem getFromProcessField(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getListFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListTargetID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessTarget() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefTypeAction() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReportFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReportID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReportTarget() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemIDTo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetBillEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetFindFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetProcesssFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
