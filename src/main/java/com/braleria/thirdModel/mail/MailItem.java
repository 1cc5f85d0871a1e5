package com.braleria.thirdModel.mail;

public class MailItem {
    public MailItem() {
    }

    public void exeAction() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAddress(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCompanyID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContext(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFilePath(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFromAddr(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMemo(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPWD(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTitle(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUserID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
