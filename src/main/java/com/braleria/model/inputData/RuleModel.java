/*
 * Holds one import rule as a Swing table model. The header row from m_table lives in m_head as
 * column-to-value pairs, and the detail rows from m_itemTable fill the table. initModel reads both
 * by keyID. Cell edits pass through store, flag the row as modified and notify the registered
 * window. save inserts or updates the header and so fixes keyID, which saveItem writes into each
 * detail as ruleID, so a new rule must be saved before its details. Subclasses supply newItem and
 * may override show and store.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.IWindow;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 导入规则的共同部分: 规则表的一行 (m_head: 栏目 → 值) 和它的明细表格
 * (m_items, 每行 Object[]: 明细栏目的值, keyID, 状态 1 为已修改)
 */
abstract class RuleModel extends AbstractTableModel {
    private final String m_table;
    /**
     * Header columns in SELECT, INSERT and UPDATE order; the source string must be separated by
     * exactly a comma and a space, so "name, memo" gives two names.
     */
    private final String[] m_headCols;
    private final String m_itemTable;
    private final String[] m_itemCols;
    private final String[] m_titles;
    protected Hashtable m_head = new Hashtable();
    /**
     * Each detail row is an Object[] of length n+2 for n item columns: values at 0..n-1, the
     * detail keyID at n (null until inserted) and the modified flag at n+1.
     */
    protected Vector m_items = new Vector();
    private int m_curRow = -1;
    /**
     * Nonzero marks the header as edited; save skips an already stored rule while this is 0 and
     * resets it to 0 after writing.
     */
    private int m_state = 0;
    private IWindow m_window = null;

    /**
     * @param headCols 规则表 table 的栏目; itemCols 明细表 itemTable 的栏目 (依次为表格的列, 明细的 ruleID 指向规则)
     */
    RuleModel(String table, String headCols, String itemTable, String itemCols, String titles) {
        m_table = table;
        m_headCols = headCols.split(", ");
        m_itemTable = itemTable;
        m_itemCols = itemCols.split(", ");
        m_titles = titles.split(",");
    }

    /** 新明细行的值 (含 keyID 和状态) */
    abstract Object[] newItem();

    Object get(String col) {
        return m_head.get(col);
    }

    String getString(String col) {
        Object value = m_head.get(col);
        return null == value ? "" : value.toString();
    }

    int getInt(String col) {
        return DBConnect.toInt(m_head.get(col));
    }

    /**
     * Hashtable rejects null values, so null clears the column; a later save then passes null for
     * it because get returns null.
     */
    void set(String col, Object value) {
        if (null == value)
            m_head.remove(col);
        else
            m_head.put(col, value);
    }

    /** 查询 sql 的第一列 (出错时记入日志, 为空) */
    static Vector firstColumn(String sql, Object... args) {
        // Returns element 0 of each result row; on SQLException the error is logged and the vector
        // comes back empty.
        Vector values = new Vector();
        try {
            Vector rows = DBConnect.query(sql, args);
            for (int i = 0; i < rows.size(); i++)
                values.add(((Object[]) rows.get(i))[0]);
        } catch (SQLException ex) {
            Log.error("firstColumn", ex);
        }
        return values;
    }

    /**
     * A keyID of 0 or less marks a rule not yet stored; save then inserts instead of updating.
     */
    public int getKeyID() {
        return getInt("keyID");
    }

    public void setKeyID(int value) {
        set("keyID", value);
    }

    public int getSystemID() {
        return getInt("systemID");
    }

    public void setSystemID(int value) {
        set("systemID", value);
    }

    public String getName() {
        return getString("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public String getMemo() {
        return getString("memo");
    }

    public void setMemo(String value) {
        set("memo", value);
    }

    public String getTableName() {
        return getString("tableName");
    }

    public void setTableName(String value) {
        set("tableName", value);
    }

    public String getFileUrl() {
        return getString("fileUrl");
    }

    public void setFileUrl(String value) {
        set("fileUrl", value);
    }

    public int getBarcodeLen() {
        return getInt("barcodeLen");
    }

    public void setBarcodeLen(int value) {
        set("barcodeLen", value);
    }

    /** 所属菜单 (目录的标题) */
    public Object getTypeName() {
        return get("typeName");
    }

    public void setTypeMenu(Object value) {
        set("typeName", null == value ? null : value.toString());
    }

    /** 可选的所属菜单: 菜单目录的标题 */
    public Vector getTypeMenus() {
        return firstColumn("SELECT title FROM MainListItem WHERE isType = 1 ORDER BY typeCode");
    }

    /** 规则的数据库表的栏目 */
    public Vector getColumns() {
        return firstColumn("SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()"
                + " AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION", getTableName());
    }

    /** 数据库连接的名称 (当前连接的数据库) */
    public String getConnName() {
        return DBConnect.getConnObject().getDBName();
    }

    public void setState(int value) {
        m_state = value;
    }

    public void addUpdateDataListener(IWindow window) {
        m_window = window;
    }

    /**
     * 读入规则 getKeyID() 和它的明细
     */
    public void initModel() {
        try {
            // Header values are matched to m_headCols by position; when no row has this keyID the
            // loop does not run and m_head keeps its values.
            Vector rows = DBConnect.query("SELECT " + String.join(", ", m_headCols) + " FROM " + m_table + " WHERE keyID = ?",
                    getKeyID());
            for (int i = 0; i < m_headCols.length && rows.size() > 0; i++)
                set(m_headCols[i], ((Object[]) rows.get(0))[i]);
            // Appending keyID and the constant 0 gives each loaded row the n+2 layout with the
            // modified flag cleared.
            rows = DBConnect.query("SELECT " + String.join(", ", m_itemCols) + ", keyID, 0 FROM " + m_itemTable
                    + " WHERE ruleID = ? ORDER BY orderNo, keyID", getKeyID());
            m_items = rows;
        } catch (SQLException ex) {
            Log.error("initModel", ex);
        }
        fireTableDataChanged();
    }

    /**
     * 保存规则 (新规则时增加)
     */
    public void save() throws SQLException {
        // A new rule (keyID of 0 or less) is always written; an unchanged stored rule is not.
        if (0 == m_state && getKeyID() > 0)
            return;
        Object[] args = new Object[m_headCols.length + 1];
        for (int i = 0; i < m_headCols.length; i++)
            args[i] = get(m_headCols[i]);
        args[m_headCols.length] = getKeyID();
        String cols = String.join(", ", m_headCols);
        // For header columns "name, memo" the UPDATE becomes "SET name = ?, memo = ? WHERE keyID =
        // ?". The INSERT repeats "?, " length-1 times plus "?", one placeholder per column, and
        // stores the generated key as keyID.
        if (getKeyID() > 0)
            DBConnect.update("UPDATE " + m_table + " SET " + cols.replace(",", " = ?,") + " = ? WHERE keyID = ?", args);
        else
            setKeyID(DBConnect.insert("INSERT INTO " + m_table + " (" + cols + ") VALUES (" + "?, ".repeat(m_headCols.length - 1)
                    + "?)", java.util.Arrays.copyOf(args, m_headCols.length)));
        m_state = 0;
        fireTableRowsUpdated(0, 0);
    }

    /**
     * 保存新增和修改过的明细
     */
    public void saveItem() throws SQLException {
        int n = m_itemCols.length;
        // For item columns "a, b" the UPDATE becomes SET a = ?, b = ?, ruleID = ?, orderNo = ?
        // WHERE keyID = ?, fed by [a, b, rule keyID, row index i, detail keyID].
        String cols = String.join(", ", m_itemCols) + ", ruleID, orderNo";
        for (int i = 0; i < m_items.size(); i++) {
            Object[] row = (Object[]) m_items.get(i);
            Object[] args = java.util.Arrays.copyOf(row, n + 3);
            args[n] = getKeyID();
            args[n + 1] = i;
            args[n + 2] = row[n];
            // A null detail keyID means an unsaved row: it is inserted with the first n+2
            // arguments and the generated key is kept at index n; stored rows are updated only
            // when flagged 1.
            if (null == row[n])
                row[n] = DBConnect.insert("INSERT INTO " + m_itemTable + " (" + cols + ") VALUES (" + "?, ".repeat(n + 1) + "?)",
                        java.util.Arrays.copyOf(args, n + 2));
            else if (DBConnect.toInt(row[n + 1]) == 1)
                DBConnect.update("UPDATE " + m_itemTable + " SET " + cols.replace(",", " = ?,") + " = ? WHERE keyID = ?", args);
            // Clearing the flag stops the next saveItem from rewriting the row; if a statement
            // throws, the rows before it are already written and cleared.
            row[n + 1] = 0;
        }
    }

    /** 增加一行明细 */
    public void addNew() {
        // saveItem inserts this row only if newItem leaves its keyID slot, index n, null.
        m_items.add(newItem());
        fireTableRowsInserted(m_items.size() - 1, m_items.size() - 1);
        changed();
    }

    /** 删除当前明细 (已保存的同时从数据库删除) */
    public void delete() throws SQLException {
        if (m_curRow < 0 || m_curRow >= m_items.size())
            return;
        Object key = ((Object[]) m_items.get(m_curRow))[m_itemCols.length];
        if (null != key)
            DBConnect.update("DELETE FROM " + m_itemTable + " WHERE keyID = ?", key);
        m_items.remove(m_curRow);
        fireTableRowsDeleted(m_curRow, m_curRow);
        // Selection is cleared so a repeated delete does not remove the row that moved into this
        // position.
        m_curRow = -1;
    }

    /** 删除规则和它的明细 */
    void deleteRule() throws SQLException {
        DBConnect.update("DELETE FROM " + m_itemTable + " WHERE ruleID = ?", getKeyID());
        DBConnect.update("DELETE FROM " + m_table + " WHERE keyID = ?", getKeyID());
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    private void changed() {
        if (null != m_window)
            m_window.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", null, Integer.valueOf(1)));
    }

    public int getRowCount() {
        return m_items.size();
    }

    /**
     * Column count comes from the titles, not from m_itemCols, so show and getValueAt index rows
     * by table column.
     */
    public int getColumnCount() {
        return m_titles.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(m_titles[col]);
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /** 明细的值在表格中显示的样子 */
    Object show(Object[] row, int col) {
        return row[col];
    }

    /** 表格中输入的值存为明细的值 */
    Object store(int col, Object value) {
        return value;
    }

    public Object getValueAt(int row, int col) {
        return show((Object[]) m_items.get(row), col);
    }

    public void setValueAt(Object value, int row, int col) {
        Object[] values = (Object[]) m_items.get(row);
        // store converts the entered value before it replaces the cell; the flag at n+1 then makes
        // saveItem update the row.
        values[col] = store(col, value);
        values[m_itemCols.length + 1] = 1;
        fireTableRowsUpdated(row, row);
        changed();
    }
}
