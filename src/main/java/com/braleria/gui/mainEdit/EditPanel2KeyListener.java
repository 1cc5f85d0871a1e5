/*
 * Passes key-press events to EditPanel2's jPanelReportKeyPressed; typed and released keys fall to
 * the adapter's empty defaults.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditPanel2KeyListener extends KeyAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2KeyListener(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void keyPressed(KeyEvent evt) {
        this.editPanel2.jPanelReportKeyPressed(evt);
    }
}
