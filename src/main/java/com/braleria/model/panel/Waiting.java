package com.braleria.model.panel;

import javax.swing.JWindow;

public class Waiting extends JWindow {
    public Waiting(IWindow p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTitle(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
