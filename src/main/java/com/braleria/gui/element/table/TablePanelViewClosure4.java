package com.braleria.gui.element.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TablePanelViewClosure4 implements MouseListener {
    public TablePanelViewClosure4(TablePanelView p0) {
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
