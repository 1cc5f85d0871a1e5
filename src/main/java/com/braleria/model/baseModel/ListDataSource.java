package com.braleria.model.baseModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Vector;

public class ListDataSource extends AhTableModel implements ITransactDataSource {
    private Vector m_dataSourceVector;
    private Vector m_fields;
    private boolean m_haveSelect;

    public void ClearSelectCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void SelectAllCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(PropertyChangeListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public ITreeModel changeTreeModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearTreeModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object cloneMe() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String editSaveButID(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fireTableDataChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getColumnCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getColumns(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getConnID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public DataRowModel getDataRowModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector() {
        return m_dataSourceVector;
    }

    public Vector getDataSourceVector(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        return m_fields;
    }

    public Vector getFilterVector() {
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

    public int getKeyCol() {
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

    public String getSelectKeyCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getSelectModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getSelectModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getSelectRows() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue(int p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isComplexTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveSelect() {
        return m_haveSelect;
    }

    public void loadDataSource(boolean p0, Waiting p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object loadDataSource(boolean p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSourceVector(Vector value) {
        m_dataSourceVector = value;
    }

    public void setFields(Vector value) {
        m_fields = value;
    }

    public void setHaveSelect(boolean value) {
        m_haveSelect = value;
    }

    public void setSelectCol(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectCol(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectKeyValues() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

}
