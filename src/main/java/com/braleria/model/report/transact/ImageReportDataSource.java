/*
 * Wraps a ReportDataSource that holds the grouped report rows and builds from them a cross table,
 * which this Swing table model exposes for the chart. A load runs the grouped query first, then
 * rebuilds the cross table, replacing its columns and rows and firing a structure change. Most
 * ITransactDataSource calls go straight to the grouped rows, so only the row and column counts,
 * column names and cell values come from the cross table.
 */
package com.braleria.model.report.transact;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportField;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 图形报表的数据源: 报表按 分组2 / 分组1 分组合计后的行 (getDataTableModel) 和由它们得到的交叉表 (本表格模型,
 * 图形的数据): 第 0 列为 分组2 的值, 其余每列是 分组1 的一个值, 单元格为第一个合计栏目的合计 (没有合计栏目时为行数)
 */
public class ImageReportDataSource extends AbstractTableModel implements ITransactDataSource {
    private ReportDataSource m_rows;
    /**
     * m_columns holds the cross table's column titles, and m_data holds one Vector per row label,
     * with the label at index 0.
     */
    private Vector m_columns = new Vector();
    private Vector m_data = new Vector();
    private int m_selectRow = -1;

    public ImageReportDataSource(ReportDataSource rows) {
        m_rows = rows;
    }

    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        m_rows.loadDataSource(isFind, waiter);
        crossData();
    }

    /**
     * 由分组后的行生成交叉表
     */
    private void crossData() {
        // The last column flagged as cross and the last flagged as group win; the value column is
        // the first with totalModel above 0, and -1 means none.
        int cross = -1, group = -1, value = -1;
        for (int i = 0; i < m_rows.getFieldCount(); i++) {
            reportField field = (reportField) m_rows.getField(i);
            cross = field.getImageCross() > 0 ? i : cross;
            group = field.getImageGroup() > 0 ? i : group;
            value = value < 0 && field.getTotalModel() > 0 ? i : value;
        }
        String valueTitle = value < 0 ? "" : m_rows.getField(value).getTitle();
        m_columns = new Vector();
        m_columns.add(group < 0 ? valueTitle : m_rows.getField(group).getTitle());
        m_data = new Vector();
        Vector rows = m_rows.getDataSourceVector();
        for (int r = 0; r < rows.size(); r++) {
            Vector row = (Vector) rows.get(r);
            String label = group < 0 ? valueTitle : String.valueOf(row.get(group));
            String colName = cross < 0 ? valueTitle : String.valueOf(row.get(cross));
            // The search starts at index 1, so a cross value equal to the column-0 title still
            // gets its own column.
            int col = m_columns.indexOf(colName, 1);
            if (col < 0) {
                m_columns.add(colName);
                col = m_columns.size() - 1;
            }
            Vector line = null;
            // Rows are matched by label with a linear search, and a new label appends a new row.
            for (int i = 0; i < m_data.size() && null == line; i++) {
                line = label.equals(((Vector) m_data.get(i)).get(0)) ? (Vector) m_data.get(i) : null;
            }
            if (null == line) {
                line = new Vector();
                line.add(label);
                m_data.add(line);
            }
            // Rows can be shorter than the column list; setSize pads with null, and getValueAt
            // treats missing cells as null.
            if (line.size() <= col) {
                line.setSize(col + 1);
            }
            // Without a value column each grouped row counts as 1. Cells add up as BigDecimal, and
            // a null value leaves the cell as it was, or zero if it was empty. For rows (East, Q1,
            // 10), (East, Q2, 5) and (West, Q1, 7), the columns become [Region, Q1, Q2] and the
            // rows [East, 10, 5] and [West, 7].
            Object v = value < 0 ? BigDecimal.ONE : row.get(value);
            BigDecimal old = null == line.get(col) ? BigDecimal.ZERO : (BigDecimal) line.get(col);
            line.set(col, null == v ? old : old.add(new BigDecimal(v.toString())));
        }
        // A structure change is fired because the number and names of the columns can differ after
        // each load.
        fireTableStructureChanged();
    }

    /**
     * 分组合计后的行 (窗口下方的表格)
     */
    public TableModel getDataTableModel() {
        return m_rows;
    }

    /**
     * 记住表格中选中的行
     */
    public void setSelectRow(int row) {
        m_selectRow = row;
    }

    public int getRowCount() {
        return m_data.size();
    }

    public int getColumnCount() {
        return m_columns.size();
    }

    /**
     * 列名; 图形报表取列标题时会多取一列, 超出时同 AbstractTableModel
     */
    public String getColumnName(int col) {
        // Past the last column the AbstractTableModel default applies, which gives letter names
        // such as A and B.
        return col < m_columns.size() ? String.valueOf(m_columns.get(col)) : super.getColumnName(col);
    }

    public Object getValueAt(int row, int col) {
        Vector line = (Vector) m_data.get(row);
        return col < line.size() ? line.get(col) : null;
    }

    public void clearData() {
        m_rows.clearData();
        // The column titles are kept; only the rows are cleared until the next load.
        m_data = new Vector();
        fireTableDataChanged();
    }

    public Object cloneMe() {
        return m_rows.cloneMe();
    }

    public Vector getAllDataVector() {
        return m_rows.getAllDataVector();
    }

    public Vector getColumns(boolean isShow) {
        return m_rows.getColumns(isShow);
    }

    public Object getCurConnect() {
        return m_rows.getCurConnect();
    }

    public Vector getDataSourceVector(boolean isShow) {
        return m_rows.getDataSourceVector(isShow);
    }

    public Vector getFields() {
        return m_rows.getFields();
    }

    public FindModel getFindCondition() {
        return m_rows.getFindCondition();
    }

    /**
     * The cross table reports no fixed columns and a single-line title.
     */
    public int getFix() {
        return 0;
    }

    public Object getGroupName() {
        return m_rows.getGroupName();
    }

    public Map getParamters() {
        return m_rows.getParamters();
    }

    public Vector getPrintDataVector() {
        return m_rows.getPrintDataVector();
    }

    public Vector getTitles(boolean isShow) {
        return m_rows.getTitles(isShow);
    }

    public IVisit getVisit() {
        return m_rows.getVisit();
    }

    public boolean isComplexTitle() {
        return false;
    }

    public void setFields(Vector fields) {
        m_rows.setFields(fields);
    }
}
