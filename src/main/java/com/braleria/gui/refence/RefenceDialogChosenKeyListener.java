package com.braleria.gui.refence;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * the table of the chosen rows: Enter takes the choice and closes
 */
class RefenceDialogChosenKeyListener extends KeyAdapter {
    private final RefenceDialog dialog;

    RefenceDialogChosenKeyListener(RefenceDialog dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consumed so the table's own Enter handling does not run as well.
            evt.consume();
            dialog.setSelectData(true, false);
        }
    }
}
