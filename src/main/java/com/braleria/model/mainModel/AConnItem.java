package com.braleria.model.mainModel;

public class AConnItem {
    public Object getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
