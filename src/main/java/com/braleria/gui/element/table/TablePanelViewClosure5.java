package com.braleria.gui.element.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TablePanelViewClosure5 extends MouseMotionAdapter {
    private final TablePanelView view;

    TablePanelViewClosure5(TablePanelView view) {
        this.view = view;
    }

    public void mouseMoved(MouseEvent evt) {
        view.jPanelReportMouseMoved(evt);
    }
}
