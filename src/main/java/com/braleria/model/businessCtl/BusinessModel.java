/*
 * Table model that lists the business items of one source bill for editing. setCurTypeBill loads
 * the rows, each holding the COLUMNS values plus a copy of keyID at index 19. getValue and
 * setValue map table column c to row index COLS[c] and convert the business type, the flags and
 * the IDs to display form using the static title map. getCurField wraps the selected row in a
 * BusinessItem that writes into the same array. saveItem passes pending item edits through the
 * table, saves, and then copies index 19 into index 0.
 */
package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.right.RowTableModel;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 单据的业务流程 (表 BusinessItem). 作表格编辑时 (单据业务流程控制设置) 列出当前单据 (typeBillIDForm) 的业务流程,
 * 表格第 c 列是行中第 COLS[c] 个值 (行按 BusinessItem.COLUMNS, 末尾是 keyID); 单据, 参照和处理显示标题
 */
public class BusinessModel extends RowTableModel {
    /**
     * Nineteen entries for nineteen titles; for example, column 1 (target bill) reads row[4]
     * (typeBillIDTo), and column 18 reads row[0] (keyID).
     */
    private static final int[] COLS = { 2, 4, 17, 18, 6, 7, 10, 13, 8, 12, 15, 16, 9, 5, 11, 14, 1, 3, 0 };
    /**
     * A type's position in this list is what gets stored: position 1 is stored as -7 and any other
     * as -8.
     */
    private static final Vector TYPES = new Vector(Arrays.asList(BundleData.getString("业务关联"), BundleData.getString("主键关联")));
    /** 单据 (B), 参照 (R), 处理 (P) 的标题, 键为前缀加编号 */
    static Hashtable m_titles = new Hashtable();
    private int m_idBill;
    private int m_idSystem;
    private int m_curRow = -1;
    private boolean m_isSetting;
    private BusinessItem m_cur;

    private BusinessModel() {
        super("BusinessItem", BusinessItem.COLUMNS, "业务类型,目标单据,显示目标单据,只选一张单据,来源字段,关联栏目,单据参照,明细参照,"
                + "参照单据栏目,单据参照条件,明细参照条件,处理过程,换算表达式,目标系统,参照系统,明细参照系统,系统,单据,编号", null, null,
                "keyID");
        titles("B", "SELECT keyID, title FROM BillModel");
        titles("R", "SELECT keyID, title FROM ReferenceModel");
        titles("P", "SELECT p.keyID, f.title FROM ProcessMode p JOIN FormModel f ON f.keyID = p.formID");
    }

    private static void titles(String prefix, String sql) {
        try {
            Vector rows = DBConnect.query(sql);
            for (int i = 0; i < rows.size(); i++)
                m_titles.put(prefix + ((Object[]) rows.get(i))[0], ((Object[]) rows.get(i))[1]);
        } catch (Exception ex) {
            Log.error("BusinessModel", ex);
        }
    }

    /**
     * 业务流程 idBusiness (系统 idSystem), 没有时为 null
     */
    public static BusinessItem getFieldID(int idBusiness, int idSystem) {
        try {
            Vector rows = DBConnect.query("SELECT " + BusinessItem.COLUMNS + " FROM BusinessItem WHERE keyID = ? AND systemID = ?",
                    idBusiness, idSystem);
            // Only the first matching row is used.
            return rows.isEmpty() ? null : new BusinessItem((Object[]) rows.get(0));
        } catch (Exception ex) {
            Log.error("getFieldID", ex);
            return null;
        }
    }

    /** 业务流程设置, 每次重新装入 */
    public static BusinessModel getMy() {
        // A new instance is built on each call, so titles are re-queried; it has no rows until
        // setCurTypeBill is called.
        return new BusinessModel();
    }

    public void addNew() {
        // The new row follows COLUMNS order: the current system, type -8, the current bill as
        // source, valueExpress "@VALUE@", and 0 for the other numbers and flags.
        addRow(null, m_idSystem, -8, m_idBill, 0, 0, null, null, null, "@VALUE@", 0, 0, null, 0, 0, null, 0, 0, 0);
    }

    public Vector getBusinessTypes() {
        return TYPES;
    }

    /** 当前行的业务流程 (改动写回该行) */
    public BusinessItem getCurField() {
        // m_curRow is -1 after setCurTypeBill, which yields null until a row is selected.
        if (m_curRow < 0 || m_curRow >= getRowCount())
            return null;
        Object[] row = getRow(m_curRow);
        // Arrays are compared by identity, so the wrapper and its m_state survive while the same
        // row stays selected; choosing another row builds a fresh wrapper with state 0.
        if (null == m_cur || m_cur.m_row != row)
            m_cur = new BusinessItem(row);
        return m_cur;
    }

    /** 当前单据表头的字段 */
    public Vector getFromBillField() {
        return BusinessFieldModel.fields("BillModel x ON f.formID = x.headID", m_idBill, new Hashtable());
    }

    /** 当前单据明细的栏目 */
    public Vector getLnkBillField() {
        return BusinessFieldModel.fields("BillModel x ON f.formID = x.bodyID", m_idBill, new Hashtable());
    }

    /** 当前行处理过程的参数字段 */
    public Vector getProcessField() {
        BusinessItem item = getCurField();
        return null == item ? new Vector() : BusinessFieldModel.fields("ProcessMode x ON f.formID = x.formID", item.getProcessID(),
                new Hashtable());
    }

    /** 当前行明细参照的栏目 */
    public Vector getReferenceField() {
        BusinessItem item = getCurField();
        return null == item ? new Vector() : BusinessFieldModel.refNames(item.getRefItemID());
    }

    public Object getSystemID() {
        return m_idSystem;
    }

    public void saveItem() throws Exception {
        if (null != m_cur && 1 == m_cur.m_state) {
            // BusinessItem setters write into the array directly; setting column 12 (row[9],
            // valueExpress) to its own value sends this row through setValueAt before save().
            int row = m_all.indexOf(m_cur.m_row);
            setValueAt(getValueAt(row, 12), row, 12);
            m_cur.m_state = 0;
        }
        save();
        for (int i = 0; i < m_all.size(); i++) {
            Object[] row = (Object[]) m_all.get(i);
            // After saving, each row's index 0 takes the value held in its trailing keyID column.
            row[0] = row[19];
        }
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    /** 列出单据 idBill (系统 idSystem) 的业务流程 */
    public void setCurTypeBill(int idBill, int idSystem) {
        m_idBill = idBill;
        m_idSystem = idSystem;
        // The selection is reset because the row arrays are being replaced.
        m_curRow = -1;
        m_all.clear();
        try {
            // The extra keyID makes each row 20 values long; index 19 is read back in saveItem.
            m_all.addAll(DBConnect.query("SELECT " + BusinessItem.COLUMNS + ", keyID FROM BusinessItem WHERE typeBillIDForm = ?"
                    + " ORDER BY keyID", idBill));
        } catch (Exception ex) {
            Log.error("setCurTypeBill", ex);
        }
        fireTableDataChanged();
    }

    /** 不是设置时 (只显示目标单据等前 4 列) 只能改目标单据和两个选项 */
    public void setSetting(boolean value) {
        m_isSetting = value;
    }

    public boolean isCellEditable(int row, int col) {
        // Columns 13 and later are never editable. When setting is off, only columns 1 to 3
        // (target bill and the two flags) can be edited, so column 0 needs setting on.
        return col < 13 && (m_isSetting || col > 0 && col < 4);
    }

    public Class getColumnClass(int col) {
        return 2 == col || 3 == col ? Boolean.class : Object.class;
    }

    protected Object getValue(Object[] row, int col) {
        Object value = row[COLS[col]];
        if (0 == col)
            return TYPES.get(-7 == DBConnect.toInt(value) ? 1 : 0);
        if (2 == col || 3 == col)
            return Boolean.valueOf(DBConnect.toInt(value) != 0);
        String prefix = 1 == col ? "B" : 6 == col || 7 == col ? "R" : 11 == col ? "P" : null;
        // Column 1 looks up "B", columns 6 and 7 "R", and column 11 "P"; when there is no title,
        // the raw value is shown.
        return null == prefix || null == m_titles.get(prefix + value) ? value : m_titles.get(prefix + value);
    }

    /** 单据, 参照和处理由参照框选择 (BusinessItem 的 set 方法), 这里只接受编号 */
    protected void setValue(Object[] row, int col, Object value) {
        // These conversions reverse getValue. In the ID columns, any value that is not a Number is
        // ignored, so a title typed into such a cell changes nothing.
        if (0 == col)
            value = TYPES.indexOf(value) == 1 ? -7 : -8;
        else if (2 == col || 3 == col)
            value = Boolean.TRUE.equals(value) ? 1 : 0;
        else if ((1 == col || 6 == col || 7 == col || 11 == col) && !(value instanceof Number))
            return;
        row[COLS[col]] = value;
    }
}
