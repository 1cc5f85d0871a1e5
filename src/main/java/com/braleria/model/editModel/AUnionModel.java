/*
 * Merges other rows of a list into one chosen target row. It queries edit-field metadata for every
 * column whose reference leads to a list over the same table as the list's edit form. For each
 * non-target row, those columns are repointed in place from that row's value to the target's
 * value, and the row is then deleted through the form. SQLException becomes SQLStatementException.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.listModel.AListModel;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 数据合并: 选择的重复记录合并到其中打勾的一行. 引用这些记录的表 (编辑字段的参考后面是同一表的列表) 改为引用目标记录,
 * 然后删除被合并的记录.
 */
public class AUnionModel {
    private AListModel m_model;
    private ListTableModelOperation m_rows;

    public AUnionModel(AListModel model, ListTableModelOperation rows, int butID) {
        m_model = model;
        m_rows = rows;
    }

    /**
     * 合并: 没有打勾的行或打勾的不止一行时不合并
     */
    public void unionAllData() throws SQLStatementException {
        Vector select = m_rows.getSelectRows();
        if (select.size() != 1)
            throw new IllegalArgumentException(BundleData.getString("请选择合并到的一条数据!"));
        // The single selected entry is read as the target row index; every other row of m_rows,
        // checked or not, is merged into it.
        int target = ((Number) select.get(0)).intValue();
        FormModel form = m_model.getEditFormModel();
        String key = form.getKeyField().getName();
        try {
            Vector refs = DBConnect.query("SELECT f.tableName, e.name, e.refFieldName FROM EditField e JOIN FormModel f"
                    + " ON f.keyID = e.formID AND f.systemID = e.systemID JOIN ReferenceModel r ON r.keyID = e.refID"
                    + " AND r.systemID = e.systemIDRef JOIN AListModel l ON l.keyID = r.listID AND l.systemID = r.systemIDList"
                    + " WHERE l.tableName = ?", form.getTableName());
            for (int r = 0; r < m_rows.getRowCount(); r++) {
                if (r == target)
                    continue;
                for (int i = 0; i < refs.size(); i++) {
                    Object[] ref = (Object[]) refs.get(i);
                    // When the reference names no field, the referencing column holds the row's
                    // key value, so the key column is compared and written.
                    String col = null == ref[2] ? key : (String) ref[2];
                    DBConnect.update("UPDATE " + ref[0] + " SET " + ref[1] + " = ? WHERE " + ref[1] + " = ?",
                            m_rows.getValue(target, col), m_rows.getValue(r, col));
                }
                // The row is deleted only after all referencing columns have been moved to the
                // target's value.
                form.deleteData(m_rows.getValue(r, key));
            }
        } catch (SQLException ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }
}
