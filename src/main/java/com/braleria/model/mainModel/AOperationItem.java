package com.braleria.model.mainModel;

public class AOperationItem {
    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getMenuName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getmoduleName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
