/*
 * Passes key-press events to EditPanel's jPanelReportKeyPressed; other key events reach only the
 * adapter's empty defaults.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditPanelKeyListener extends KeyAdapter {
    private final EditPanel editPanel;

    EditPanelKeyListener(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    public void keyPressed(KeyEvent evt) {
        this.editPanel.jPanelReportKeyPressed(evt);
    }
}
