package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormDialog;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

/**
 * 单个编辑表单 (菜单类型 6, FormDialog): 表单的表中的一条记录 (keyID > 0 时按主键, 否则按条件的第一条;
 * 没有记录时是新记录, 字段取缺省值), 确定时检查并保存.
 */
public class EditOperaion implements IEditOperation {
    private FormModel m_formModel;
    private FormDialog m_dialog;
    private Properties m_ctx;
    private int m_state = 1;

    public EditOperaion(int idSystem, int idEdit, Object visit, int keyID, String condition) {
        m_formModel = new FormModel(idEdit, idSystem, (IVisit) visit);
        Vector fields = m_formModel.getFields();
        String where = keyID > 0 ? m_formModel.getKeyField().getName() + " = " + keyID : condition;
        try {
            Vector rows = DBConnect.query("SELECT " + fieldNames(fields) + " FROM " + m_formModel.getTableName()
                    + (where.trim().length() > 0 ? " WHERE " + where : "") + " LIMIT 1");
            if (rows.isEmpty()) {
                m_state = 0;
                m_formModel.newValues();
            } else {
                for (int n = 0; n < fields.size(); n++)
                    ((EditField) fields.get(n)).setValue(((Object[]) rows.get(0))[n]);
            }
        } catch (Exception ex) {
            Log.error("EditOperaion", ex);
        }
    }

    private static String fieldNames(Vector fields) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < fields.size(); i++)
            names.append(i > 0 ? ", " : "").append(((EditField) fields.get(i)).getName());
        return names.toString();
    }

    public void addUpdateDataListener(FormDialog dialog) {
        m_dialog = dialog;
    }

    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        m_formModel.checkSave(row, checkNo);
    }

    public FormModel getEditModel() {
        return m_formModel;
    }

    /** 保存: 新记录插入, 否则修改; 之后是修改状态 */
    public void saveEditData() throws SQLStatementException {
        m_formModel.saveValues(m_state == 0, false);
        m_state = 1;
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
        m_formModel.setCtx(ctx);
    }

    public void setEditPanel(FormEditPanel panel) {
        panel.fillEditValue(m_formModel, true);
    }

    public int getState() {
        return m_state;
    }

    /**
     * 编辑框的值改变: 记入字段和环境, 通知窗口数据已改变
     */
    public void vetoableChange(PropertyChangeEvent evt) {
        EditField field = m_formModel.getField(evt.getPropertyName());
        if (null == field)
            return;
        field.setValue(evt.getNewValue());
        Env.putValue(m_ctx, field.getName(), field.getValue(), field.getDisplayType());
        if (null != m_dialog)
            m_dialog.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", 0, 1));
    }

    public void addBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IListPanel p0) {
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

    public AListModel getListModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReadlyRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(ListDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditFieldValue(int p0, boolean p1) {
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

    public void setUpdateCol(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdateValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateBodyRow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void updateData() {
        throw new UnsupportedOperationException("not written yet");
    }
}
