package com.braleria.thirdModel.sms;

import java.util.Vector;

public class SmsRequestModel {
    public SmsRequestModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
