package com.braleria.model.wfPanel;

public class InfoGui {
    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
