package com.braleria.model.extOther;

import com.braleria.gui.action.actionGui.AttachmentDialog;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class AttachmentModel implements TableModel {
    public AttachmentModel(int p0, int p1, int p2, int p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AttachmentItem addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AttachmentDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Class getColumnClass(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumnCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getColumnName(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AttachmentItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refurbishModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
