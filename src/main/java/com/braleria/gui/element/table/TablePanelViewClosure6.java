package com.braleria.gui.element.table;

import pv.jfcx.JPVTable;

public class TablePanelViewClosure6 extends JPVTable {
    public TablePanelViewClosure6(TablePanelView p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
