package com.braleria.model.extOther;

public class RefActionItem {
    public int getEditFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEditFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
