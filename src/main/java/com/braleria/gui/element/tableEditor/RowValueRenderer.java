package com.braleria.gui.element.tableEditor;

import com.braleria.gui.find.FindAdvancePanel;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class RowValueRenderer implements TableCellRenderer {
    public RowValueRenderer(FindAdvancePanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Component getTableCellRendererComponent(JTable p0, Object p1, boolean p2, boolean p3, int p4, int p5) {
        throw new UnsupportedOperationException("not written yet");
    }
}
