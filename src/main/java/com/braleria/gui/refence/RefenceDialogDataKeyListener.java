/*
 * Enter in the data table is consumed, then setSelectData(false, false) is called on the dialog.
 * Consuming keeps the component's own Enter binding from also running.
 */
package com.braleria.gui.refence;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * the data table: Enter selects the current row
 */
class RefenceDialogDataKeyListener extends KeyAdapter {
    private final RefenceDialog dialog;

    RefenceDialogDataKeyListener(RefenceDialog dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
            dialog.setSelectData(false, false);
        }
    }
}
