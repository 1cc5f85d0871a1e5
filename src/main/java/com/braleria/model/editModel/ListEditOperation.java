package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ListEditOperation implements IEditOperation, TableModel {
    public void addBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(ListEditDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IListPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void batchAdd(AhTableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void cancelOperation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkDelBodyValue(int p0) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkDelValue(int p0) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean checkEditFieldValue(EditField p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkListExit(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void checkSaveValue(int p0, int p1) throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void copyData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRow() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteSelectRow(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void disposeBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String editSaveButID(int p0, int p1) {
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

    public int getCurEditBillKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormModel getEditModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListModel getListModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReadlyRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValueAt(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getlistRows(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getlistRows(int p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCellEditable(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void removeTableModelListener(TableModelListener p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveEditData() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBatchCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCtx(Properties p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(ListDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDatas(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDate(Date p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditFieldValue(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(FormEditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setExtendCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMoveOut(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNotFreeze(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectEditValue(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueAt(Object p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void vetoableChange(PropertyChangeEvent p0) throws PropertyVetoException {
        throw new UnsupportedOperationException("not written yet");
    }
}
