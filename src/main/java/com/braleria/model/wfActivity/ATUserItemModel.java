package com.braleria.model.wfActivity;

public class ATUserItemModel {
    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ATUserItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
