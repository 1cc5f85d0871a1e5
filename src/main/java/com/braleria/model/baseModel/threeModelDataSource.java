/*
 * Wraps another list data source so that a report with layered column titles can be shown as three
 * table models: title rows, data rows and one total row. Loading goes through the wrapped source,
 * and its row vector becomes this model's data. Title layers are split on "|", and totals add up
 * the Number cells of columns whose total model is 1 or 2.
 */
package com.braleria.model.baseModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.panel.Waiting;
import java.math.BigDecimal;
import java.util.Vector;
import javax.swing.table.TableModel;

/**
 * 多行标题报表的数据源, 三个表格模型: 标题行 (栏目标题按 | 分层, 如 "10月|数量"), 数据行 (本模型, 由另一个数据源
 * 装入) 和合计行 (合计栏目的和, 报表有合计时)
 */
public class threeModelDataSource extends ListDataSource {
    private ListDataSource m_data;

    /**
     * Takes the run data source and the field definitions of the source it wraps, so titles and
     * totals follow the same columns.
     */
    public threeModelDataSource(ListDataSource data) {
        m_data = data;
        setRunDataSource(data.getRunDataSource());
        setFields(data.getFields());
    }

    /**
     * 由装入数据的数据源查询, 数据行为它的行
     */
    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        m_data.loadDataSource(isFind, waiter);
        // The data rows are whatever the wrapped source loaded; this model runs no query of its
        // own.
        setDataSourceVector(m_data.getDataSourceVector());
    }

    /**
     * 标题行: 第 k 行为各栏目标题的第 k 层, 层数少的栏目取它的最后一层 (表格按列合并)
     */
    public FilterTableModel getTitleModel() {
        // The depth is the largest number of "|" parts. For the titles "Oct|Qty" and "Name" the
        // depth is 2, giving the rows ["Oct", "Name"] and ["Qty", "Name"].
        int depth = 1;
        for (int c = 0; c < getFieldCount(); c++) {
            depth = Math.max(depth, getField(c).getTitle().split("\\|").length);
        }
        Vector rows = new Vector(depth);
        for (int k = 0; k < depth; k++) {
            Vector row = new Vector(getFieldCount());
            for (int c = 0; c < getFieldCount(); c++) {
                String[] parts = getField(c).getTitle().split("\\|");
                // A title with fewer parts repeats its last part in the deeper rows, so equal
                // neighbouring cells can be merged by the table.
                row.add(parts[Math.min(k, parts.length - 1)]);
            }
            rows.add(row);
        }
        FilterTableModel titles = new FilterTableModel();
        titles.setFields(getFields());
        titles.setDataSourceVector(rows);
        return titles;
    }

    /**
     * 合计行: 合计 (1) 和计数 (2) 栏目为显示的行的和, 第一列为"合计"; 报表没有合计时没有行
     */
    public TableModel getTotalModel() {
        AhTableModel total = new AhTableModel();
        total.setFields(getFields());
        // An empty model (no rows) is returned when there is no run source, totals are off, or
        // there are no data rows.
        if (null == getRunDataSource() || !getRunDataSource().isHaveTotal() || getRowCount() == 0) {
            return total;
        }
        Vector row = new Vector(getFieldCount());
        for (int c = 0; c < getFieldCount(); c++) {
            IDataSourceField field = getField(c);
            BigDecimal sum = BigDecimal.ZERO;
            for (int r = 0; r < getRowCount(); r++) {
                Object value = ((Vector) getRow(r)).get(c);
                // Cells that are not Numbers are skipped. Each number is converted through its
                // decimal string, so 0.1 + 0.2 adds up to exactly 0.3.
                sum = value instanceof Number ? sum.add(new BigDecimal(value.toString())) : sum;
            }
            // Columns whose total model is not 1 or 2 stay empty (null) in the total row.
            row.add(field.getTotalModel() == 1 || field.getTotalModel() == 2 ? sum : null);
        }
        // The first cell is overwritten by the localized label even if that column has a total.
        row.set(0, BundleData.getString("合计"));
        total.getDataSourceVector().add(row);
        return total;
    }

    public boolean isComplexTitle() {
        return true;
    }
}
