package com.braleria.DB;

public class DBInOutConnect {
    public static DBInOutConnect getConnObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void InOutDate() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDBName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHost(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPWD(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPort(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUserName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Exception testDatabase() {
        throw new UnsupportedOperationException("not written yet");
    }
}
