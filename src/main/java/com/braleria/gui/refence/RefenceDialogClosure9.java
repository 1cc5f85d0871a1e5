package com.braleria.gui.refence;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class RefenceDialogClosure9 implements MouseListener {
    public RefenceDialogClosure9(RefenceDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseClicked(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseEntered(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseExited(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mousePressed(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseReleased(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
