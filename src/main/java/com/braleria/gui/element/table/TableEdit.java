package com.braleria.gui.element.table;

import java.awt.Component;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import pv.jfcx.JPVTable;

public class TableEdit extends JPanel implements ITableDisplay {
    private JPVTable m_table;

    public TableEdit() {
    }

    public TableEdit(IReportPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void InitTable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTablePropertyListener(PropertyChangeListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITableDisplay cloneMe() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public JPVTable getEditTable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public JTable getJTable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getSelectData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getSelectRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSelectedRowOld() {
        throw new UnsupportedOperationException("not written yet");
    }

    public JPVTable getTable() {
        return m_table;
    }

    public void setColumnType(int p0, int p1, Component p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurDataSource(IRunDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditable(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEnableSortData(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIWindow(IWindow p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIsData(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setListEdit(ListEditDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setListener() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLockedColumns(int p0) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setModel(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setModel(TableModel p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPopupMenu(JPopupMenu p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTable(JPVTable value) {
        m_table = value;
    }

    public void stopEditor(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void uniteTableCell() {
        throw new UnsupportedOperationException("not written yet");
    }
}
