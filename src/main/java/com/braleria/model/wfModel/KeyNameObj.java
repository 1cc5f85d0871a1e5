package com.braleria.model.wfModel;

public class KeyNameObj {
    public Object getColumnID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
