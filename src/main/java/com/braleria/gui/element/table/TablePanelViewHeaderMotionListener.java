/*
 * Forwards each mouse move to the TablePanelView's jPanelReportMouseMoved, so the view holds the
 * handling and any state it needs.
 */
package com.braleria.gui.element.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TablePanelViewHeaderMotionListener extends MouseMotionAdapter {
    private final TablePanelView view;

    TablePanelViewHeaderMotionListener(TablePanelView view) {
        this.view = view;
    }

    public void mouseMoved(MouseEvent evt) {
        view.jPanelReportMouseMoved(evt);
    }
}
