package com.braleria.model.dataModel;

import com.braleria.model.baseModel.AhTableModel;
import javax.swing.event.TableModelListener;

public class AhTableAll extends AhTableModel {
    public AhTableAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableAll(boolean p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addRow(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Class getColumnClass(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getColumnName(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowIDReadly(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSelect(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSelectValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
