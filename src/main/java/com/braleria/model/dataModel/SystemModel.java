package com.braleria.model.dataModel;

public class SystemModel {
    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
