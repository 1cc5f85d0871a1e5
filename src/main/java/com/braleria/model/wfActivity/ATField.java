package com.braleria.model.wfActivity;

public class ATField {
    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShow() {
        throw new UnsupportedOperationException("not written yet");
    }
}
