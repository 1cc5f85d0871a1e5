package com.braleria.gui.element.table;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class TablePanelViewClosure implements ComponentListener {
    public TablePanelViewClosure(TablePanelView p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void componentHidden(ComponentEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void componentMoved(ComponentEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void componentResized(ComponentEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void componentShown(ComponentEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
