package com.braleria.model.baseModel;

import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;
import javax.swing.event.TableModelListener;
import pv.jfcx.PVTableModel;

public class AhTableModel extends PVTableModel {
    private Vector m_dataSourceVector;
    private Vector m_fields;
    private int m_lngRefGroup;

    public AhTableModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int FilterTableValue(int p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addField(IDataSourceField p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addRow(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public DataRowModel changeDataRowModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearDataSource() {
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

    public Vector getDataSourceVector() {
        return m_dataSourceVector;
    }

    public int getFieldCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getFieldModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IDataSourceField getFieldName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        return m_fields;
    }

    public int getLngRefGroup() {
        return m_lngRefGroup;
    }

    public Object getRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue(int p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSourceVector(Vector value) {
        m_dataSourceVector = value;
    }

    public void setFields(Vector value) {
        m_fields = value;
    }

    public void setKeyID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLngRefGroup(int value) {
        m_lngRefGroup = value;
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
