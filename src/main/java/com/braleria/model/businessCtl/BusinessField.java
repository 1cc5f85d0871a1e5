package com.braleria.model.businessCtl;

public class BusinessField {
    public int getEditFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getEditFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getProcessFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getRefFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getToEditField() {
        throw new UnsupportedOperationException("not written yet");
    }
}
