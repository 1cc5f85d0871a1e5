package com.braleria.model.formItems;

import com.braleria.model.wfModel.ConnItem;

public class ConnLineGuiModel {
    public ConnLineGuiModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ConnItem getModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFromName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNewModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setToName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setX(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setX2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setY(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setY2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
