package com.braleria.netModel.ServerRun;

public class ServerMain {
    public ServerMain() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void start() {
        throw new UnsupportedOperationException("not written yet");
    }
}
