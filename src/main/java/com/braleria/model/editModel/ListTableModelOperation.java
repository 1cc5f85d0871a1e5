package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.util.Map;
import java.util.Vector;

public class ListTableModelOperation extends ListDataSource {
    public void ClearSelectCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addRow(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearFilter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRow(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRows() {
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

    public Object getCurConnect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataSourceVector(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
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

    public AhTableModel getSelectModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTitles(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IVisit getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isComplexTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadDataSource(boolean p0, Waiting p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object loadDataSource(boolean p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveCalendar(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveEditData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAllSelect(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFields(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHaveSelect(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectCol(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTreeCondition(AhTableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateState(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
