package com.braleria.model.businessCtl;

import com.braleria.gui.action.billAndRefGui.BusinessFieldDialog;
import java.util.Vector;

public class BusinessFieldModel {
    public BusinessFieldModel(BusinessItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(BusinessFieldDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFormBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getProcessField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getRefField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getToBillField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getbuts() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
