package com.braleria.model.other;

public class AhComboxModel {
    public Object getElementAt(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSize() {
        throw new UnsupportedOperationException("not written yet");
    }
}
