/*
 * Edits the field mapping rows of one business item and turns them into BusinessField objects. The
 * constructor passes the item's keyID to the RowTableModel superclass as the row filter, then
 * fills m_ids from two field lists: the head fields of the item's source bill and the parameter
 * fields of its process. getValue and setValue use m_ids to show a process parameter by name while
 * storing its field number. The item's bill type and process ID must be set before the model is
 * built, because the name map is filled only here.
 */
package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.right.RowTableModel;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 一个业务流程的栏目对应 (表 BusinessField, 按 orderNo): getFields() 是它的各行 (BusinessField);
 * 作表格编辑时 (单据业务流程字段联系设置) 列出本单字段, 参照字段, 处理参数 (显示名称, 存字段编号) 和目标字段
 */
public class BusinessFieldModel extends RowTableModel {
    private BusinessItem m_item;
    /** 本单表头字段和处理参数: 名称 -> 编号, 编号 -> 名称 */
    private Hashtable m_ids = new Hashtable();

    public BusinessFieldModel(BusinessItem item) {
        // Stored row order: 0 editFieldName, 1 refFieldName, 2 processFieldID, 3 toEditField, 4
        // editFieldID, 5 orderNo; the title list names four columns.
        super("BusinessField", "editFieldName, refFieldName, processFieldID, toEditField, editFieldID, orderNo",
                "本单字段,参照字段,处理参数,目标字段", "businessID", item.getKeyID(), "orderNo");
        m_item = item;
        // Both calls run only to fill m_ids, and their returned name lists are discarded; until
        // they run, column 2 shows null.
        getFormBillField();
        getProcessField();
    }

    /**
     * 表单字段的名称 (join 连接出 x.keyID = id 的表单 f.formID), 同时把名称和编号记入 ids
     */
    static Vector fields(String join, int id, Hashtable ids) {
        Vector names = new Vector();
        try {
            // join is pasted into the SQL and must alias the joined table as x; id is bound as a
            // parameter.
            Vector rows = DBConnect.query("SELECT f.name, f.keyID FROM EditField f JOIN " + join + " WHERE x.keyID = ?"
                    + " ORDER BY f.orderNo", id);
            for (int i = 0; i < rows.size(); i++) {
                Object[] r = (Object[]) rows.get(i);
                names.add(r[0]);
                ids.put(r[0], DBConnect.toInt(r[1]));
                ids.put(DBConnect.toInt(r[1]), r[0]);
            }
        } catch (Exception ex) {
            // A failure is logged and the names collected before it are returned, so callers get
            // an empty or partial list rather than an exception.
            Log.error("BusinessFieldModel", ex);
        }
        return names;
    }

    /** 参照 idRef 的栏目名称 */
    static Vector refNames(int idRef) {
        Vector names = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT name FROM RefColumnModel WHERE refID = ? ORDER BY orderNo", idRef);
            for (int i = 0; i < rows.size(); i++)
                names.add(((Object[]) rows.get(i))[0]);
        } catch (Exception ex) {
            Log.error("refNames", ex);
        }
        return names;
    }

    public Vector getFields() {
        Vector fields = new Vector();
        for (int i = 0; i < m_all.size(); i++) {
            Object[] r = (Object[]) m_all.get(i);
            // Reorders the stored row into BusinessField's constructor order; for example, stored
            // {"Qty", "Amount", 12, "Num", 7, 1} becomes {7, "Qty", 12, "Amount", "Num"}.
            fields.add(new BusinessField(new Object[] { r[4], r[0], r[2], r[1], r[3] }));
        }
        return fields;
    }

    public void addNew() {
        // A new row has null names, 0 for both numbers, and orderNo one past the current count, so
        // with 3 rows it gets 4.
        addRow(null, null, 0, null, 0, getRowCount() + 1);
    }

    /** 本单 (来源单据) 表头的字段 */
    public Vector getFormBillField() {
        return fields("BillModel x ON f.formID = x.headID", m_item.getTypeBillIDForm(), m_ids);
    }

    /** 生成单据的处理过程的参数字段 */
    public Vector getProcessField() {
        return fields("ProcessMode x ON f.formID = x.formID", m_item.getProcessID(), m_ids);
    }

    /** 明细参照的栏目 */
    public Vector getRefField() {
        return refNames(m_item.getRefItemID());
    }

    /** 本单明细的栏目 (选单时放入参照的值) */
    public Vector getToBillField() {
        // A fresh Hashtable keeps body column names out of m_ids.
        return fields("BillModel x ON f.formID = x.bodyID", m_item.getTypeBillIDForm(), new Hashtable());
    }

    protected Object getValue(Object[] row, int col) {
        // Column 2 holds a field number and shows its name; a number with no entry in m_ids shows
        // as null.
        return 2 == col ? m_ids.get(DBConnect.toInt(row[2])) : row[col];
    }

    /** 本单字段和处理参数按名称记下字段编号 */
    protected void setValue(Object[] row, int col, Object value) {
        // Choosing "Qty" in column 0 when m_ids maps it to 7 stores "Qty" and sets row[4] to 7;
        // choosing it in column 2 stores 7. An unknown name stores 0 in both cases.
        Object id = null == value ? null : m_ids.get(value);
        if (0 == col)
            row[4] = null == id ? 0 : id;
        row[col] = 2 == col ? (null == id ? 0 : id) : value;
    }

    public void saveItem() throws Exception {
        save();
    }
}
