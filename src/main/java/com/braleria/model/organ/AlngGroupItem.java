package com.braleria.model.organ;

public class AlngGroupItem {
    public Object getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
