/*
 * Holds one linked action, and also serves as the Swing table model for editing its field pairs.
 * The constructor reads a row of ints in COLUMNS order. The pairs, one RefActionItem each, are
 * loaded lazily by loadItem and written back by saveItem, which deletes them all and inserts them
 * again, then clears the RefActionModels cache. Each column decides, through FROM_COLS, whether it
 * edits the source field or the target field of a pair. The names helpers feed the dropdowns from
 * the field tables of the source and target lists, bills, reports and processes.
 */
package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.billAndRefGui.RefActionItemDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 一个关联动作 (表 RefActionModel 的一行). refTypeAction: 1 报表, 2 列表, 3 单据, 4 处理
 */
public class RefActionModel extends AbstractTableModel {
    /**
     * The column order must match the field assignments in the constructor; RefActionModels uses
     * it to load every action.
     */
    static final String COLUMNS = "keyID, systemID, refTypeAction, listID, listTargetID, billID, billTargetID,"
            + " billFormList, reportID, reportTarget, processID, processTarget, systemIDTo";

    private int m_keyID;
    private int m_systemID;
    private int m_refTypeAction;
    private int m_listID;
    private int m_listTargetID;
    private int m_billID;
    private int m_billTargetID;
    private int m_billFormList;
    private int m_reportID;
    private int m_reportTarget;
    private int m_processID;
    private int m_processTarget;
    private int m_systemIDTo;
    /**
     * Null until loadItem runs; getRowCount returns 0 until then.
     */
    private Vector m_items = null;
    private int m_curRow = -1;
    private PropertyChangeListener m_listener;
    /** 关联字段设置的各列: 来源栏目 (报表, 列表, 单据, 处理) 存 listField, 其余 (目标的查询栏目和字段) 存 targetFindField */
    private static final String[] TITLES = { "报表栏目", "列表栏目", "查询栏目", "单据字段", "处理字段", "目标查询栏目",
            "目标单据字段", "目标新单据字段", "目标处理字段" };
    /**
     * Column numbers, as digits, that edit the source field: columns 0, 1, 3 and 4.
     */
    private static final String FROM_COLS = "0134";
    /**
     * Prefix for the queries that list EditField names; the callers add a subquery that returns
     * the formID.
     */
    private static final String FIELDS = "SELECT name FROM EditField WHERE formID = ";

    /** 按 COLUMNS 的顺序由一行数据建立 */
    RefActionModel(Object[] row) {
        // Null columns become 0, so every id field is 0 when it is not set.
        int[] v = new int[row.length];
        for (int i = 0; i < row.length; i++) {
            v[i] = row[i] == null ? 0 : ((Number) row[i]).intValue();
        }
        m_keyID = v[0];
        m_systemID = v[1];
        m_refTypeAction = v[2];
        m_listID = v[3];
        m_listTargetID = v[4];
        m_billID = v[5];
        m_billTargetID = v[6];
        m_billFormList = v[7];
        m_reportID = v[8];
        m_reportTarget = v[9];
        m_processID = v[10];
        m_processTarget = v[11];
        m_systemIDTo = v[12];
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public void addNew() {
        // The saved pairs are loaded first, so the new row is added after them and does not stop
        // them from loading.
        loadItem();
        // A new pair starts with both names null.
        m_items.add(new RefActionItem(new Object[2]));
        fireTableRowsInserted(m_items.size() - 1, m_items.size() - 1);
        changed();
    }

    public void addUpdateDataListener(RefActionItemDialog p0) {
        m_listener = p0;
    }

    public void delete(int p0) {
        if (p0 >= 0 && p0 < m_items.size()) {
            m_items.remove(p0);
            fireTableRowsDeleted(p0, p0);
            changed();
        }
    }

    public int getBillFormList() {
        return m_billFormList;
    }

    public int getBillID() {
        return m_billID;
    }

    public int getBillTargetID() {
        return m_billTargetID;
    }

    public Vector getEditFields() {
        // Names of the header fields of the source bill's head form.
        return names(FIELDS + "(SELECT headID FROM BillModel WHERE keyID = ?)", m_billID);
    }

    public Vector getFindFields() {
        // Search fields of both the target list's and the target report's search form; when one
        // target is 0, its subquery normally matches nothing.
        return names("SELECT name FROM FindFieldModel WHERE findID IN (SELECT findID FROM AListModel WHERE keyID = ?"
                + " UNION SELECT findID FROM reportModel WHERE keyID = ?) ORDER BY orderNo", m_listTargetID, m_reportTarget);
    }

    /**
     * 目标是处理过程参数 processFieldID (EditField.keyID) 的对应字段, 没有时为 null. 它的来源栏目在来源列表中的序号
     * (ListField.orderNo) 和在来源单据表头中的字段编号 (EditField.keyID) 随之取出, 不是列表或单据的栏目时为 0
     */
    public RefActionItem getFromProcessField(Object processFieldID) {
        loadItem();
        try {
            // The process parameter's field name is looked up once; if it is not found, the loop
            // does not run and null is returned.
            Object name = DBConnect.queryValue("SELECT name FROM EditField WHERE keyID = ?", processFieldID);
            for (int i = 0; null != name && i < m_items.size(); i++) {
                RefActionItem item = (RefActionItem) m_items.get(i);
                // The match ignores case, so "Qty" and "QTY" count as the same field.
                if (name.toString().equalsIgnoreCase(item.getTargetFindField())) {
                    // One query with two scalar subqueries returns a single row: the source
                    // column's orderNo in the source list and its EditField keyID in the source
                    // bill's head.
                    Object[] ids = (Object[]) DBConnect.query("SELECT (SELECT orderNo FROM ListField WHERE listID = ?"
                            + " AND systemID = ? AND name = ?), (SELECT e.keyID FROM EditField e JOIN BillModel b"
                            + " ON e.formID = b.headID WHERE b.keyID = ? AND b.systemID = ? AND e.name = ?)", m_listID,
                            m_systemID, item.getListField(), m_billID, m_systemID, item.getListField()).get(0);
                    // The ids are stored on the pair, so later calls to getListFieldID and
                    // getEditFieldID return them.
                    item.setFieldID(DBConnect.toInt(ids[0]), DBConnect.toInt(ids[1]));
                    return item;
                }
            }
        } catch (SQLException ex) {
            Log.error("getFromProcessField", ex);
        }
        return null;
    }

    public Vector getListFields() {
        return names("SELECT name FROM ListField WHERE listID = ? ORDER BY orderNo", m_listID);
    }

    public int getListID() {
        return m_listID;
    }

    public int getListTargetID() {
        return m_listTargetID;
    }

    public Vector getProcessFields() {
        return names(FIELDS + "(SELECT formID FROM ProcessMode WHERE keyID = ?)", m_processID);
    }

    public int getProcessID() {
        return m_processID;
    }

    public int getProcessTarget() {
        return m_processTarget;
    }

    public int getRefTypeAction() {
        return m_refTypeAction;
    }

    public Vector getReportFields() {
        return names("SELECT name FROM reportField WHERE reportID = ? AND systemID = ? ORDER BY orderNo", m_reportID,
                m_systemID);
    }

    public int getReportID() {
        return m_reportID;
    }

    public int getReportTarget() {
        return m_reportTarget;
    }

    public int getSystemIDTo() {
        return m_systemIDTo;
    }

    public Vector getTargetBillEditFields() {
        return names(FIELDS + "(SELECT headID FROM BillModel WHERE keyID = ?)", m_billTargetID);
    }

    public Vector getTargetEditFields() {
        return names(FIELDS + "(SELECT editID FROM AListModel WHERE keyID = ?)", m_listTargetID);
    }

    public Vector getTargetFindFields() {
        // Same query as getFindFields, because both use the target list and report.
        return getFindFields();
    }

    public Vector getTargetProcesssFields() {
        return names(FIELDS + "(SELECT formID FROM ProcessMode WHERE keyID = ?)", m_processTarget);
    }

    /**
     * 从表 RefActionItem 装入对应字段 (只装一次)
     */
    public void loadItem() {
        // Loads only once; later changes live only in memory until saveItem.
        if (null != m_items) {
            return;
        }
        // On a query error the list stays empty but not null, so later calls do not retry.
        m_items = new Vector(2);
        try {
            Vector rows = DBConnect.query("SELECT listField, targetFindField FROM RefActionItem"
                    + " WHERE refActionID=? AND systemID=? ORDER BY orderNo", m_keyID, m_systemID);
            for (int i = 0; i < rows.size(); i++) {
                m_items.add(new RefActionItem((Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("loadItem", ex);
        }
    }

    /** 对应字段 (RefActionItem), 先 loadItem() */
    public Vector getItems() {
        return m_items;
    }

    public void save() throws SQLException {
        // Only the four target ids are written; the type, the sources and the system are not
        // changed here.
        DBConnect.update("UPDATE RefActionModel SET listTargetID = ?, reportTarget = ?, processTarget = ?, billTargetID = ?"
                + " WHERE keyID = ? AND systemID = ?", m_listTargetID, m_reportTarget, m_processTarget, m_billTargetID,
                m_keyID, m_systemID);
    }

    public void saveItem() throws SQLException {
        // Replaces the full set, so deleted rows disappear and orderNo is renumbered 1, 2, 3 in
        // list order.
        DBConnect.update("DELETE FROM RefActionItem WHERE refActionID = ? AND systemID = ?", m_keyID, m_systemID);
        for (int i = 0; i < m_items.size(); i++) {
            RefActionItem item = (RefActionItem) m_items.get(i);
            DBConnect.update("INSERT INTO RefActionItem (refActionID, systemID, orderNo, listField, targetFindField)"
                    + " VALUES (?, ?, ?, ?, ?)", m_keyID, m_systemID, i + 1, item.getListField(), item.getTargetFindField());
        }
        // The cached RefActionModels are rebuilt on the next lookup, so readers see the saved
        // pairs.
        RefActionModels.clearCache();
    }

    public void setCurRow(int p0) {
        m_curRow = p0;
    }

    /** 字段名的列表 (下拉框的项) */
    private static Vector names(String sql, Object... args) {
        // Collects the first column of each row; if the query fails, the error is logged and the
        // list is empty.
        Vector names = new Vector();
        try {
            Vector rows = DBConnect.query(sql, args);
            for (int i = 0; i < rows.size(); i++)
                names.add(((Object[]) rows.get(i))[0]);
        } catch (SQLException ex) {
            Log.error("RefActionModel", ex);
        }
        return names;
    }

    private void changed() {
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", null, Integer.valueOf(1)));
    }

    public int getRowCount() {
        return null == m_items ? 0 : m_items.size();
    }

    public int getColumnCount() {
        return TITLES.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(TITLES[col]);
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    public Object getValueAt(int row, int col) {
        RefActionItem item = (RefActionItem) m_items.get(row);
        // '0' + col is a char code, so col 3 finds '3' and shows the source field, while col 2 or
        // 5 shows the target field.
        return FROM_COLS.indexOf('0' + col) >= 0 ? item.getListField() : item.getTargetFindField();
    }

    public void setValueAt(Object value, int row, int col) {
        ((RefActionItem) m_items.get(row)).set(FROM_COLS.indexOf('0' + col) >= 0, null == value ? null : value.toString());
        fireTableRowsUpdated(row, row);
        changed();
    }
}
