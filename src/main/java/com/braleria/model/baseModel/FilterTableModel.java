/*
 * Narrows the displayed rows to those matching a text, searches forward in a JTable for the next
 * match, and copies the source with a leading empty row. Each filter is rebuilt from all loaded
 * rows, so filters do not stack, and clearFilter restores the full set.
 */
package com.braleria.model.baseModel;

import com.braleria.model.editModel.ListTableModelOperation;
import com.braleria.model.iDataSource.IDataSourceField;
import java.util.Vector;
import javax.swing.JTable;

/**
 * 可以过滤和查找的数据源: 表格只显示与过滤值匹配的行 (匹配方式见 AhTableModel.isMatch)
 */
public class FilterTableModel extends ListTableModelOperation {
    /**
     * 只显示 cols 中某一栏目的值以 value 开头的行 (过滤树的编码过滤)
     */
    public void FilterTable(Vector cols, String value) {
        // Passes matching mode 1, which this method's contract treats as the prefix match.
        FilterTable(cols, value, 1);
    }

    /**
     * 只显示 cols (栏目或表格列号) 中某一列与 value 匹配的行; value 为空时显示所有行
     */
    public void FilterTable(Vector cols, String value, int machingModel) {
        if (null == value || value.length() == 0) {
            clearFilter();
            return;
        }
        Vector all = getDataSourceVector();
        Vector rows = new Vector(all.size());
        // The loop reads rows by index over all rows, so the display points at all rows first;
        // otherwise an earlier filter would make index i read the wrong row.
        dataVector = all;
        for (int i = 0; i < all.size(); i++) {
            for (int c = 0; c < cols.size(); c++) {
                if (AhTableModel.isMatch(getColValue(i, cols.get(c)), value, machingModel)) {
                    rows.add(all.get(i));
                    // One matching column is enough; break keeps a row from being added twice.
                    break;
                }
            }
        }
        dataVector = rows;
        fireTableDataChanged();
    }

    private Object getColValue(int row, Object col) {
        if (col instanceof IDataSourceField) {
            return getValue(row, ((IDataSourceField) col).getName());
        }
        // Plain numbers are table column indexes, which include the selection column when there is
        // one.
        return getValueAt(row, ((Number) col).intValue());
    }

    /**
     * 在表格中选中 cols 中某一列与 value 匹配的下一行 (从选中行的下一行开始, 到末尾后从头开始)
     */
    public void SearchTable(Vector cols, String value, int machingModel, JTable table) {
        int count = getRowCount();
        int start = table.getSelectedRow() + 1;
        for (int n = 0; n < count; n++) {
            // Wraps around: with 5 rows and row 3 selected the order is 4, 0, 1, 2, 3. With no
            // selection (-1) it starts at 0, and zero rows skips the loop.
            int i = (start + n) % count;
            for (int c = 0; c < cols.size(); c++) {
                if (AhTableModel.isMatch(getColValue(i, cols.get(c)), value, machingModel)) {
                    table.changeSelection(table.convertRowIndexToView(i), 0, false, false);
                    return;
                }
            }
        }
    }

    /**
     * 显示的第 row 行的数据行; 没有这一行时为 null
     */
    public Vector getRealRow(int row) {
        return row < 0 || row >= getRowCount() ? null : (Vector) getRow(row);
    }

    /**
     * 复制本数据源, 第一行为空行 (用来清除参考值)
     */
    public FilterTableModel colneMeHaveNullRow() {
        FilterTableModel model = new FilterTableModel();
        model.setRunDataSource(getRunDataSource());
        model.setFields(getFields());
        model.setHaveSelect(isHaveSelect());
        Vector rows = new Vector(getDataSourceVector().size() + 1);
        Vector empty = new Vector(getFieldCount() + 1);
        empty.setSize(getFieldCount());
        // The empty row has null field values followed by a FALSE selection flag, matching the
        // normal row layout.
        empty.add(Boolean.FALSE);
        rows.add(empty);
        // The existing row vectors are added as references, so both models share them.
        rows.addAll(getDataSourceVector());
        model.setDataSourceVector(rows);
        return model;
    }
}
