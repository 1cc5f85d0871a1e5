package com.braleria.model.billModel;

public class BillEditField {
    public String getRefFieldBatch() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
