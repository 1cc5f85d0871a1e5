package com.braleria.model.Util;

public abstract class SwingWorker extends Thread {
    public SwingWorker() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object construct() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void finished() {
        throw new UnsupportedOperationException("not written yet");
    }
}
