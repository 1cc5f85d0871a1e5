/*
 * Base Swing table model for the activity property tables. Rows are Object[] in column-list order;
 * they are loaded by one query and saved by deleting every row for the given keys and inserting
 * the current rows again. m_options tags each column as plain (null), yes/no (an empty array) or
 * choice (its option texts), and load, getValueAt, setValueAt, addNew and getColumnClass all
 * branch on that tag.
 */
package com.braleria.model.wfActivity;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 活动属性页上的表格 (执行者, 字段, 按钮, 触发事件): 行为 Object[] (按 cols 的次序), 栏目名后加 "?" 的是是否栏目;
 * m_options 中有选项的栏目保存序号, 显示选项文字. 保存时先删除同一活动 (或流程) 的行再全部增加.
 */
abstract class ATTableModel extends AbstractTableModel {
    private String m_table;
    private String[] m_cols;
    private String[] m_titles;
    String[][] m_options;
    Vector m_rows = new Vector();
    /**
     * Read by ATUserItemModel.getCurField; it stays -1 until setCurRow is called.
     */
    int m_curRow = -1;

    ATTableModel(String table, String cols, String titles) {
        m_table = table;
        // For example, "name,title,isExists?" gives the columns name, title and isExists, and the
        // loop below marks only column 2 as yes/no.
        m_cols = cols.replace("?", "").split(",");
        m_titles = titles.split(",");
        m_options = new String[m_cols.length][];
        String[] c = cols.split(",");
        for (int i = 0; i < c.length; i++)
            m_options[i] = c[i].endsWith("?") ? new String[0] : null;
    }

    /** 读入行, 是否栏目转为 Boolean */
    void load(String sql, Object... args) {
        try {
            m_rows = DBConnect.query(sql, args);
            for (int i = 0; i < m_rows.size(); i++) {
                Object[] row = (Object[]) m_rows.get(i);
                for (int j = 0; j < row.length; j++) {
                    // The query must return its columns in the same order as cols. Yes/no values
                    // become Boolean, and any nonzero number counts as true.
                    if (null != m_options[j] && m_options[j].length == 0)
                        row[j] = DBConnect.toInt(row[j]) != 0;
                }
            }
        } catch (Exception e) {
            // A failed query is only logged, and m_rows keeps its earlier contents; for a new
            // model that is the empty Vector.
            Log.error("load", e);
        }
    }

    /** 保存全部行, 键栏目 keyCols 的值为 keys */
    void save(String[] keyCols, Object... keys) throws Exception {
        DBConnect.update("DELETE FROM " + m_table + " WHERE " + String.join(" = ? AND ", keyCols) + " = ?", keys);
        String sql = "INSERT INTO " + m_table + " (" + String.join(", ", keyCols) + ", " + String.join(", ", m_cols)
                + ") VALUES (" + "?, ".repeat(keyCols.length + m_cols.length - 1) + "?)";
        for (int i = 0; i < m_rows.size(); i++) {
            // Each row is bound as the keys followed by the first m_cols.length values of the row.
            Object[] args = Arrays.copyOf(keys, keys.length + m_cols.length);
            System.arraycopy(m_rows.get(i), 0, args, keys.length, m_cols.length);
            DBConnect.update(sql, args);
        }
    }

    /** 增加一行: 数字栏目为 0, 是否栏目为 true */
    public void addNew() {
        Object[] row = new Object[m_cols.length];
        for (int i = 0; i < row.length; i++)
            row[i] = null == m_options[i] ? null : m_options[i].length == 0 ? (Object) Boolean.TRUE : (Object) 0;
        m_rows.add(row);
        fireTableRowsInserted(m_rows.size() - 1, m_rows.size() - 1);
    }

    public void delete(int row) {
        m_rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    Object[] getRow(int row) {
        return (Object[]) m_rows.get(row);
    }

    public Class getColumnClass(int col) {
        return null != m_options[col] && m_options[col].length == 0 ? Boolean.class : Object.class;
    }

    public int getColumnCount() {
        return m_titles.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(m_titles[col]);
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public Object getValueAt(int row, int col) {
        Object v = getRow(row)[col];
        String[] opts = m_options[col];
        if (null == opts || opts.length == 0)
            return v;
        int i = DBConnect.toInt(v);
        // An index past the end of the option list shows as null.
        return i < opts.length ? opts[i] : null;
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /** 选项栏目: 选中的文字转为序号 */
    public void setValueAt(Object value, int row, int col) {
        String[] opts = m_options[col];
        // Text that is not in the list is stored as 0, because indexOf returns -1 for it.
        getRow(row)[col] = null == opts || opts.length == 0 ? value : (Object) Math.max(0, Arrays.asList(opts).indexOf(value));
        fireTableCellUpdated(row, col);
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }
}
