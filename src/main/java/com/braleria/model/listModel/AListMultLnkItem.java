package com.braleria.model.listModel;

public class AListMultLnkItem {
    public Object getFindField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFindFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldIDTo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFromID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTargetListID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
