package com.braleria.model.define;

public class ClientFileModel {
    public ClientDef getClient() {
        throw new UnsupportedOperationException("not written yet");
    }
}
