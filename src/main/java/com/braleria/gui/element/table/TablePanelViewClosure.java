package com.braleria.gui.element.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TablePanelViewClosure extends ComponentAdapter {
    private final TablePanelView view;

    TablePanelViewClosure(TablePanelView view) {
        this.view = view;
    }

    public void componentResized(ComponentEvent evt) {
        view.jPanelReportComponentResized();
    }
}
