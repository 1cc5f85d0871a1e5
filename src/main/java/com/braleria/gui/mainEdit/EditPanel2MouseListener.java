/*
 * Forwards press and release events to EditPanel2's jPanelReport handlers; clicks, entries and
 * exits are ignored through the adapter's empty defaults.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditPanel2MouseListener extends MouseAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2MouseListener(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void mousePressed(MouseEvent evt) {
        this.editPanel2.jPanelReportMousePressed(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        this.editPanel2.jPanelReportMouseReleased(evt);
    }
}
