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

/**
 * 列表 (非树形) 的编辑: 选中列表的行时把行的值放进编辑表单的字段; 打开编辑窗口时显示在表单上.
 * 状态 1 = 修改.
 */
public class ListEditOperation implements IEditOperation, TableModel {
    private AListModel m_listModel;
    private FormModel m_formModel;
    private ListDataSource m_dataSource;
    private FormEditPanel m_editPanel;
    private IListPanel m_listener;
    private DataRowModel m_dataRef;
    private int m_curRow = -1;
    private int m_state = 1;

    public ListEditOperation(AListModel model) {
        m_listModel = model;
        m_formModel = model.getEditFormModel();
    }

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

    public void addUpdateDataListener(IListPanel listener) {
        m_listener = listener;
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
        return m_formModel;
    }

    public IDataSourceField getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyCol() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AListModel getListModel() {
        return m_listModel;
    }

    public int getReadlyRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getState() {
        return m_state;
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

    public void setCtx(Properties ctx) {
        m_formModel.setCtx(ctx);
    }

    public void setDataRef(DataRowModel dataRef) {
        m_dataRef = dataRef;
    }

    public void setDataSource(ListDataSource dataSource) {
        m_dataSource = dataSource;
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

    public void setEditFieldValue(int row, boolean isStart) {
        m_curRow = row;
        m_formModel.setFieldValues(m_dataSource, row);
        if (null != m_editPanel)
            m_editPanel.fillEditValue(m_formModel, isStart);
    }

    public void setEditPanel(FormEditPanel editPanel) {
        m_editPanel = editPanel;
        setEditFieldValue(m_curRow, false);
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
