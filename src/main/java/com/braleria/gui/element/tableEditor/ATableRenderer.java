package com.braleria.gui.element.tableEditor;

import javax.swing.table.DefaultTableCellRenderer;

public class ATableRenderer extends DefaultTableCellRenderer {
    public ATableRenderer(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
