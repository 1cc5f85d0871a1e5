package com.braleria.model.wfActivity;

public class ATButtonItem {
    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object isExists() {
        throw new UnsupportedOperationException("not written yet");
    }
}
