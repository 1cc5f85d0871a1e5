package com.braleria.model.define;

public class SystemDefFile {
    public static SystemDefFile getMyObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SaveData(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getData(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public SystemDefModel getModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public SystemDefModel getModel(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
