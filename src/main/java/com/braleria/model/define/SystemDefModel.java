package com.braleria.model.define;

public class SystemDefModel {
    public void addSystems(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ClientDef getClient() {
        throw new UnsupportedOperationException("not written yet");
    }
}
