/*
 * Relays drag and move events to EditPanel's two motion handlers.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditPanelMotionListener extends MouseMotionAdapter {
    private final EditPanel editPanel;

    EditPanelMotionListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    /**
     * Drag events report motion while a button is held, so they arrive between a press and its
     * release.
     */
    public void mouseDragged(MouseEvent evt) {
        this.editPanel.jPanelReportMouseDragged(evt);
    }

    public void mouseMoved(MouseEvent evt) {
        this.editPanel.jPanelReportMouseMoved(evt);
    }
}
