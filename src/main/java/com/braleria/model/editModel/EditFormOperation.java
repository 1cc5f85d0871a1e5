package com.braleria.model.editModel;

public class EditFormOperation {
    public void MoveBottom() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MoveNext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MovePre() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MoveTop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListSize() {
        throw new UnsupportedOperationException("not written yet");
    }
}
