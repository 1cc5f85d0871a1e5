/*
 * Loads one record of the form's table into the form's fields and saves it back. The constructor
 * selects the field columns in field order, filtered by key or by condition, and copies the first
 * row into the fields by position. With no row it marks the record as new and fills the defaults,
 * and saveEditData then inserts or updates according to that state.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormDialog;
import com.braleria.model.Util.Log;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IVisit;
import java.util.Vector;

/**
 * 单个编辑表单 (菜单类型 6, FormDialog): 表单的表中的一条记录 (keyID > 0 时按主键, 否则按条件的第一条;
 * 没有记录时是新记录, 字段取缺省值), 确定时检查并保存.
 */
public class EditOperaion extends EditFormOperation {
    public EditOperaion(int idSystem, int idEdit, Object visit, int keyID, String condition) {
        super(new FormModel(idEdit, idSystem, (IVisit) visit));
        Vector fields = m_formModel.getFields();
        // With keyID 12 and key field id the filter is "id = 12"; the condition is used only when
        // keyID is zero or less.
        String where = keyID > 0 ? m_formModel.getKeyField().getName() + " = " + keyID : condition;
        try {
            Vector rows = DBConnect.query("SELECT " + fieldNames(fields) + " FROM " + m_formModel.getTableName()
                    + (where.trim().length() > 0 ? " WHERE " + where : "") + " LIMIT 1");
            if (rows.isEmpty()) {
                m_state = 0;
                m_formModel.newValues();
            } else {
                // Column n of the row belongs to field n because fieldNames lists the selected
                // columns in the same field order.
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
        m_listeners.add(dialog);
    }

    /** 保存: 新记录插入, 否则修改 (去掉修改时加的锁); 之后是修改状态 */
    public void saveEditData() throws SQLStatementException {
        m_formModel.saveValues(m_state == 0, false);
        unlock();
        // State 1 makes the next save an update instead of a second insert.
        m_state = 1;
    }
}
