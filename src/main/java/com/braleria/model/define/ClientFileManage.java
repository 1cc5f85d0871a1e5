package com.braleria.model.define;

public class ClientFileManage {
    public static ClientFileManage getMyObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkReg(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void createClientFile(String p0, ClientDef p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ClientFileModel getClientFileModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getRunString() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadClientFile(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void regFile(String p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
