package com.braleria.gui.mainEdit;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class EditPanel2 extends EditPanel {
    public EditPanel2(GuiFrom p0, int p1) {
        super(p0, p1);
    }

    public void MouseMoved(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void MousePressed(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void jPanelReportKeyPressed(KeyEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void jPanelReportMouseDragged(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void jPanelReportMouseMoved(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void jPanelReportMousePressed(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void jPanelReportMouseReleased(MouseEvent p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeLine(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWorkFlowProperty() {
        throw new UnsupportedOperationException("not written yet");
    }
}
