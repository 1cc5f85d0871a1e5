/*
 * Calls the TablePanelView's jPanelReportComponentResized on each resize of the component it
 * listens to, without passing the event on.
 */
package com.braleria.gui.element.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TablePanelViewResizeListener extends ComponentAdapter {
    private final TablePanelView view;

    TablePanelViewResizeListener(TablePanelView view) {
        this.view = view;
    }

    public void componentResized(ComponentEvent evt) {
        view.jPanelReportComponentResized();
    }
}
