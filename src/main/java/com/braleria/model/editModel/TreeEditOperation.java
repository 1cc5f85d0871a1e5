package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.Util.Env;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * 树形列表 (TreePanel) 的编辑: 树的结点是列表的行, 选中结点时把行的值放进编辑表单的字段并显示在右边的表单上.
 * 状态 1 = 修改 (选中的结点直接在表单上修改).
 */
public class TreeEditOperation implements IEditOperation {
    private boolean m_allChildNode;
    private AListModel m_listModel;
    private FormModel m_formModel;
    private ListDataSource m_dataSource;
    private FormEditPanel m_editPanel;
    private IListPanel m_listener;
    private Properties m_ctx;
    private DataRowModel m_dataRef;
    private int m_curRow = -1;
    private int m_state = 1;

    public TreeEditOperation(AListModel model) {
        m_listModel = model;
        m_formModel = model.getEditFormModel();
    }

    private static String text(Object value) {
        return null == value ? "" : value.toString().trim();
    }

    public void addBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IListPanel listener) {
        m_listener = listener;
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

    public void disposeBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String editSaveButID(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurEditBillKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCurSelectRow() {
        return m_curRow;
    }

    public FormModel getEditModel() {
        return m_formModel;
    }

    public int getFieldCode(String typeCode) {
        for (int i = 0; i < m_dataSource.getRowCount(); i++) {
            if (m_dataSource.getDataRowModel(i).getTypeCode().equals(typeCode))
                return i;
        }
        return -1;
    }

    public int getFieldRow(int keyID) {
        for (int i = 0; i < m_dataSource.getRowCount(); i++) {
            if (m_dataSource.getDataRowModel(i).getKeyID() == keyID)
                return i;
        }
        return -1;
    }

    public AListModel getListModel() {
        return m_listModel;
    }

    public int getReadlyRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getState() {
        return m_state;
    }

    public boolean isAllChildNode() {
        return m_allChildNode;
    }

    public void saveEditData() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAllChildNode(boolean value) {
        m_allChildNode = value;
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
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

    public void setEditFieldValue(int row, boolean isStart) {
        m_curRow = row;
        m_formModel.setFieldValues(m_dataSource, row);
        if (null != m_editPanel)
            m_editPanel.fillEditValue(m_formModel, isStart);
    }

    public void setEditPanel(FormEditPanel editPanel) {
        m_editPanel = editPanel;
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

    public void setUpdateCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpperCode(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateData() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        EditField field = m_formModel.getField(evt.getPropertyName());
        if (null == field || text(evt.getNewValue()).equals(text(field.getValue())))
            return;
        field.setValue(evt.getNewValue());
        Env.putValue(m_ctx, field.getName(), field.getValue(), field.getDisplayType());
        if (m_listener instanceof PropertyChangeListener)
            ((PropertyChangeListener) m_listener).propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", 0, 1));
    }
}
