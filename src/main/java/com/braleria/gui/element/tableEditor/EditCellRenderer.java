package com.braleria.gui.element.tableEditor;

import java.awt.Component;
import java.util.EventObject;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class EditCellRenderer implements TableCellEditor {
    public EditCellRenderer(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditCellRenderer(Component p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Component m_comp;

    public void addCellEditorListener(CellEditorListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void cancelCellEditing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCellEditorValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Component getTableCellEditorComponent(JTable p0, Object p1, boolean p2, int p3, int p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(EventObject p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeCellEditorListener(CellEditorListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean shouldSelectCell(EventObject p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean stopCellEditing() {
        throw new UnsupportedOperationException("not written yet");
    }
}
