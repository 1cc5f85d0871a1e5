/*
 * Edits the rows of one database table in a small Swing table. Each row is kept as an Object[] of
 * the listed columns followed by keyID, which stays null until save inserts the row. m_all holds
 * every loaded row, m_rows holds the filtered view (the same vector when unfiltered), and
 * m_changed holds the rows waiting for save. All three hold the same array objects, so an edit in
 * the view reaches all of them. Deletes go to the database at once, while additions and edits wait
 * for save.
 */
package com.braleria.model.right;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * <h1>一张表的行作小表格编辑</h1>
 * 读入表 m_table 的列 m_cols (每行一个 Object[], 末尾是 keyID, 新行为 null); 增行, 改值, 保存新增和改过的行,
 * 删除 (立即删除数据库中的行), 按列过滤. 权限等级, 权限组, 系统参数及其分类和版本列表共用.
 */
public class RowTableModel extends AbstractTableModel {
    private String m_table;
    private String[] m_cols;
    private String[] m_titles;
    private String m_fixCol;
    private Object m_fixValue;
    protected Vector m_all = new Vector();
    /**
     * Starts as the same object as m_all; addRow checks that identity, and FilterTable resets to
     * it.
     */
    private Vector m_rows = m_all;
    protected Vector m_changed = new Vector();
    private int m_curRow = -1;
    private PropertyChangeListener m_listener;

    /**
     * @param cols   表的列, 逗号分隔 (依次为表格的列)
     * @param fixCol 所有行相同的列 (如 companyID, 值 fixValue): 读入的条件, 新行的值; null 时没有
     * @param order  读入的顺序
     */
    public RowTableModel(String table, String cols, String titles, String fixCol, Object fixValue, String order) {
        m_table = table;
        // Column names are split with surrounding spaces trimmed. Titles are split on plain commas
        // and set the table's column count, which subclasses can map to row indices through
        // getValue.
        m_cols = cols.split("\\s*,\\s*");
        m_titles = titles.split(",");
        m_fixCol = fixCol;
        m_fixValue = fixValue;
        try {
            // keyID is selected last, so it lands at index m_cols.length of each row; with fixCol
            // set, only rows with the fixed value load. A failed query leaves the table empty.
            m_all.addAll(DBConnect.query("SELECT " + cols + ", keyID FROM " + table
                    + (fixCol == null ? "" : " WHERE " + fixCol + " = ?") + " ORDER BY " + order,
                    fixCol == null ? new Object[0] : new Object[] { fixValue }));
        } catch (SQLException ex) {
            Log.error(table, ex);
        }
    }

    public void addUpdateDataListener(PropertyChangeListener listener) {
        m_listener = listener;
    }

    /** 只留下读入的行中第 col 列 (整数) 为 value 的 */
    protected void retainRows(int col, int value) {
        // Removes from the end so indices stay valid; it fires no table event.
        for (int i = m_all.size() - 1; i >= 0; i--)
            if (DBConnect.toInt(((Object[]) m_all.get(i))[col]) != value)
                m_all.remove(i);
    }

    /** 表格中的第 row 行 */
    protected Object[] getRow(int row) {
        return (Object[]) m_rows.get(row);
    }

    /**
     * 在末尾增加一行 (值 values, 不含 keyID), 未保存
     */
    protected void addRow(Object... values) {
        Object[] row = new Object[m_cols.length + 1];
        // Values fill the row from the front, and the rest, including keyID, stay null, so save
        // inserts the row.
        System.arraycopy(values, 0, row, 0, values.length);
        m_all.add(row);
        // In a filtered view the new row is also shown, whether or not it matches the filter.
        if (m_rows != m_all)
            m_rows.add(row);
        m_changed.add(row);
        fireTableRowsInserted(m_rows.size() - 1, m_rows.size() - 1);
        changed();
    }

    private void changed() {
        // The single listener is told the data changed, with property "#DATACHANGED#" and value 1.
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", null, Integer.valueOf(1)));
    }

    /**
     * 保存新增和改过的行
     */
    public void save() throws SQLException {
        int n = m_cols.length;
        String cols = String.join(", ", m_cols);
        for (int i = 0; i < m_changed.size(); i++) {
            Object[] row = (Object[]) m_changed.get(i);
            if (row[n] != null) {
                // Replacing each comma turns "name, level" into "name = ?, level = ? WHERE keyID =
                // ?", and the whole row array binds in that order with the key last. The fixed
                // column is not updated.
                DBConnect.update("UPDATE " + m_table + " SET " + cols.replace(",", " = ?,") + " = ? WHERE keyID = ?",
                        row);
                continue;
            }
            // Inserts bind the row's values plus the fixed value; with two columns and a fix
            // column the statement has three placeholders.
            Object[] args = Arrays.copyOf(row, m_fixCol == null ? n : n + 1);
            if (m_fixCol != null)
                args[n] = m_fixValue;
            // The new key is stored in the row, and m_changed is cleared only after every row is
            // written, so a retry after a later failure updates this row instead of inserting it
            // twice.
            row[n] = DBConnect.insert("INSERT INTO " + m_table + " (" + cols + (m_fixCol == null ? "" : ", " + m_fixCol)
                    + ") VALUES (" + "?, ".repeat(args.length - 1) + "?)", args);
        }
        m_changed.removeAllElements();
    }

    /**
     * 删除表格中的第 row 行 (已保存的同时从数据库删除)
     */
    public void delete(int row) throws SQLException {
        if (row < 0 || row >= m_rows.size())
            return;
        Object[] values = getRow(row);
        // Only saved rows are deleted from the database; if that delete fails, the lists are left
        // untouched.
        if (values[m_cols.length] != null)
            DBConnect.update("DELETE FROM " + m_table + " WHERE keyID = ?", values[m_cols.length]);
        m_all.remove(values);
        m_rows.remove(values);
        // Arrays compare by identity, so exactly this row leaves each list.
        m_changed.remove(values);
        m_curRow = -1;
        fireTableRowsDeleted(row, row);
    }

    /**
     * 只显示 cols 中某一列与 value 匹配的行 (匹配方式见 AhTableModel.isMatch); value 为空时显示所有行
     */
    public void FilterTable(Vector cols, String value, int machingModel) {
        // Each call filters from all rows, so filters do not stack; a null or empty value shows
        // every row.
        m_rows = m_all;
        if (null != value && value.length() > 0) {
            m_rows = new Vector();
            for (int i = 0; i < m_all.size(); i++) {
                for (int c = 0; c < cols.size(); c++) {
                    // Columns are given as Number indices and matched on the displayed value; the
                    // break adds a row once even when several columns match.
                    if (AhTableModel.isMatch(getValue((Object[]) m_all.get(i), ((Number) cols.get(c)).intValue()),
                            value, machingModel)) {
                        m_rows.add(m_all.get(i));
                        break;
                    }
                }
            }
        }
        m_curRow = -1;
        fireTableDataChanged();
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    /** 当前行第 col 列的值, 没有当前行时为 none */
    protected Object curValue(int col, Object none) {
        // A current row that is unset or out of range gives none.
        return m_curRow >= 0 && m_curRow < m_rows.size() ? getRow(m_curRow)[col] : none;
    }

    /** 一行在第 col 列显示的值 */
    protected Object getValue(Object[] row, int col) {
        // Subclasses override getValue and setValue to change how table columns map to the row
        // array.
        return row[col];
    }

    /** 第 col 列输入了 value */
    protected void setValue(Object[] row, int col, Object value) {
        row[col] = value;
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public int getColumnCount() {
        return m_titles.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(m_titles[col]);
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    public Object getValueAt(int row, int col) {
        return getValue(getRow(row), col);
    }

    public void setValueAt(Object value, int row, int col) {
        Object[] values = getRow(row);
        setValue(values, col, value);
        // A row is queued for save once, however many of its cells change.
        if (!m_changed.contains(values))
            m_changed.add(values);
        fireTableRowsUpdated(row, row);
        changed();
    }
}
