package com.braleria.model.refAndFind;

public class RefenceField {
    public int getFilterField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFilterFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMathModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFilterLocal(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
