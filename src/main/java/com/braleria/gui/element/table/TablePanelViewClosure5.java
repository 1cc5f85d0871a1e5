package com.braleria.gui.element.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class TablePanelViewClosure5 implements MouseMotionListener {
    public TablePanelViewClosure5(TablePanelView p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseDragged(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseMoved(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
