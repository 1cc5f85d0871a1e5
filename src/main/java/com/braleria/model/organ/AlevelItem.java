package com.braleria.model.organ;

public class AlevelItem {
    public Object getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
