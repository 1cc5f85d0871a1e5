/*
 * Passes clicks, presses and releases to the matching jPanelReport methods of the TablePanelView
 * it was built with. The view holds all the logic, so this adapter keeps no state of its own.
 */
package com.braleria.gui.element.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePanelViewHeaderMouseListener extends MouseAdapter {
    private final TablePanelView view;

    TablePanelViewHeaderMouseListener(TablePanelView view) {
        this.view = view;
    }

    public void mouseClicked(MouseEvent evt) {
        view.jPanelReportMouseClick(evt);
    }

    public void mousePressed(MouseEvent evt) {
        view.jPanelReportMousePressed(evt);
    }

    public void mouseReleased(MouseEvent evt) {
        view.jPanelReportMouseReleased(evt);
    }
}
