package com.braleria.model.baseModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.util.Map;
import java.util.Vector;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class threeModelDataSource extends ListDataSource {
    public void addTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllDataVector() {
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

    public Vector getColumns(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FindModel getFindCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getGroupName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Map getParamters() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getPrintDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FilterTableModel getTitleModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public TableModel getTotalModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isComplexTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadDataSource(boolean p0, Waiting p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object loadDataSource(boolean p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFields(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
