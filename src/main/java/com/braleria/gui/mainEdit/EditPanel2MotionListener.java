/*
 * Sends drag and move events to two separate EditPanel2 handlers, so motion with a button held is
 * told apart from plain motion.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditPanel2MotionListener extends MouseMotionAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2MotionListener(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void mouseDragged(MouseEvent evt) {
        this.editPanel2.jPanelReportMouseDragged(evt);
    }

    public void mouseMoved(MouseEvent evt) {
        this.editPanel2.jPanelReportMouseMoved(evt);
    }
}
