/*
 * Exactly two clicks call setSelectData(false, false), the same call Enter makes. Single clicks
 * are left to the component, and a third rapid click does nothing.
 */
package com.braleria.gui.refence;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * the data table: a double click selects the row
 */
class RefenceDialogDataMouseListener extends MouseAdapter {
    private final RefenceDialog dialog;

    RefenceDialogDataMouseListener(RefenceDialog dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            dialog.setSelectData(false, false);
        }
    }
}
