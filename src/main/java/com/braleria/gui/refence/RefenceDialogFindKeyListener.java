/*
 * Works on key release, when the field's text already includes the typed character. Enter calls
 * setSelectData(false, true). Every other key, arrows and Shift included, runs dialog.search with
 * the current text and the dialog's intfindModel and isFilter.
 */
package com.braleria.gui.refence;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.text.JTextComponent;

/**
 * the find field: Enter loads or selects, other keys search as typed
 */
class RefenceDialogFindKeyListener extends KeyAdapter {
    private final RefenceDialog dialog;

    RefenceDialogFindKeyListener(RefenceDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.setSelectData(false, true);
        } else {
            String value = ((JTextComponent) evt.getSource()).getText();
            dialog.search(value, dialog.intfindModel, dialog.isFilter);
        }
    }
}
