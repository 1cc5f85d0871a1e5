/*
 * Forwards press and release events to EditPanel's handlers; clicks, entries and exits reach only
 * the adapter's empty defaults.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditPanelMouseListener extends MouseAdapter {
    private final EditPanel editPanel;

    EditPanelMouseListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    public void mousePressed(MouseEvent evt) {
        this.editPanel.jPanelReportMousePressed(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        this.editPanel.jPanelReportMouseReleased(evt);
    }
}
