/*
 * Shared base of the import result tables. Subclasses fill m_errors with one Object[] per failed
 * record, in title order, count successes in m_trueCount, and fire table events themselves; the
 * row count equals the error count.
 */
package com.braleria.model.inputData;

import com.braleria.model.Util.BundleData;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 导入结果的表格: 不正确的数据 (每行一个 Object[], 列为 titles) 和正确装入的行数
 */
abstract class ErrorTableModel extends AbstractTableModel {
    private final String[] m_titles;
    protected Vector m_errors = new Vector();
    protected int m_trueCount = 0;

    ErrorTableModel(String... titles) {
        m_titles = titles;
    }

    public int getFalseCount() {
        return m_errors.size();
    }

    public int getTrueCount() {
        return m_trueCount;
    }

    public int getRowCount() {
        return m_errors.size();
    }

    public int getColumnCount() {
        return m_titles.length;
    }

    public String getColumnName(int col) {
        // Titles are keys translated through BundleData.getString.
        return BundleData.getString(m_titles[col]);
    }

    public Object getValueAt(int row, int col) {
        return ((Object[]) m_errors.get(row))[col];
    }
}
