package com.braleria.model.wfActivity;

public class ATTrgerItem {
    public int getTypeOperation() {
        throw new UnsupportedOperationException("not written yet");
    }
}
