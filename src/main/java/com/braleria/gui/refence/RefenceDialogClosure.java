package com.braleria.gui.refence;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class RefenceDialogClosure implements KeyListener {
    public RefenceDialogClosure(RefenceDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void keyPressed(KeyEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void keyReleased(KeyEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void keyTyped(KeyEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
