package com.braleria.gui.mainEdit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditPanel2Closure2 extends MouseMotionAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2Closure2(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void mouseDragged(MouseEvent evt) {
        this.editPanel2.jPanelReportMouseDragged(evt);
    }

    public void mouseMoved(MouseEvent evt) {
        this.editPanel2.jPanelReportMouseMoved(evt);
    }
}
