package com.braleria.model.organ;

import com.braleria.gui.right.AGroupDialog;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class AGroupModel implements TableModel {
    public AGroupModel(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Object getTypeGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTypeGroups() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AGroupItem addField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AGroupDialog p0) {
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

    public AGroupItem getCurField(int p0) {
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

    public void refuishTable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void remove(AGroupItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
