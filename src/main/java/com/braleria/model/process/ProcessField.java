package com.braleria.model.process;

public class ProcessField {
    public Object getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
