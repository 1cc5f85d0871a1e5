package com.braleria.gui.refence;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * the table of the chosen rows: a double click takes the choice and closes
 */
class RefenceDialogChosenMouseListener extends MouseAdapter {
    private final RefenceDialog dialog;

    RefenceDialogChosenMouseListener(RefenceDialog dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent evt) {
        // Only a count of exactly two fires, so the third click of a triple does not take the
        // choice again.
        if (evt.getClickCount() == 2) {
            dialog.setSelectData(true, false);
        }
    }
}
