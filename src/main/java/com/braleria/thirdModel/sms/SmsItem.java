package com.braleria.thirdModel.sms;

public class SmsItem {
    public SmsItem() {
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompanyID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMemo(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setModile(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSms(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUserID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
