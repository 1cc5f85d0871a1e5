/*
 * Loads list rows through a prepared query into vectors of field values, each followed by a
 * Boolean selection flag, and shows them in a JTable with an optional leading checkbox column. Two
 * row vectors are kept: all loaded rows, and the displayed rows in dataVector, which filtering can
 * narrow. Selection, key conditions and print data work on the displayed rows. Selected keys can
 * be remembered before a reload so that queryRows marks the same rows again, and a tree built from
 * all rows is cached until clearTreeModel.
 */
package com.braleria.model.baseModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import javax.swing.SwingUtilities;

/**
 * 列表的数据源: 按列表 (IRunDataSource) 的查询装入数据行. 每行的值按栏目顺序存放, 最后一项是选择标记
 * (Boolean). getDataSourceVector() 为装入的所有行, 表格显示的行 (dataVector) 可以是其中一部分 (过滤).
 * 有选择列时表格的第 0 列是选择标记.
 */
public class ListDataSource extends AhTableModel implements ITransactDataSource {
    /** 最多装入的行数 */
    public static final int MAX_ROWS = 20000;
    /**
     * All loaded rows; dataVector is either this same vector or a subset of its rows.
     */
    private Vector m_dataSourceVector = new Vector();
    private boolean m_haveSelect;
    private IRunDataSource m_runDataSource;
    /**
     * Keys saved by setSelectKeyValues; queryRows checks each new row's key against them to
     * restore its flag.
     */
    private Vector m_selectKeys = new Vector();
    /**
     * Built lazily by changeTreeModel and kept until clearTreeModel.
     */
    private AhTreeModel m_treeModel;
    protected PropertyChangeSupport m_propertyChange = new PropertyChangeSupport(this);

    public void setRunDataSource(IRunDataSource value) {
        m_runDataSource = value;
    }

    public IRunDataSource getRunDataSource() {
        return m_runDataSource;
    }

    /**
     * 装入数据的查询语句, 缺省为列表的查询
     */
    protected String getSelectSQL(boolean isFind) {
        // Casts the run data source to AListModel, so a subclass backed by another kind must
        // override this.
        return ((AListModel) m_runDataSource).getSelectSQL(isFind);
    }

    /**
     * 把条件 (非空时) 用 AND 接到 where 后面
     */
    public static void addCondition(StringBuffer where, String condition) {
        // Example: an empty where plus "a=1" gives "(a=1)"; adding "b=2" then gives "(a=1) AND
        // (b=2)". Null or blank conditions are skipped.
        if (null != condition && condition.trim().length() > 0) {
            where.append(where.length() > 0 ? " AND (" : "(").append(condition).append(")");
        }
    }

    /**
     * 按栏目的排序次序 (lngOrder > 0, isDesc 降序) 得到的 ORDER BY 内容, 没有排序栏目时为空
     */
    public static String getOrderBy(Vector fields) {
        // Works on a copy so the caller's field order is untouched; fields with lngOrder 0 or less
        // are dropped.
        Vector sorts = new Vector(fields);
        for (int i = sorts.size() - 1; i >= 0; i--)
            if (((IDataSourceField) sorts.get(i)).getLngOrder() <= 0)
                sorts.remove(i);
        Collections.sort(sorts, new Comparator() {
            public int compare(Object a, Object b) {
                return ((IDataSourceField) a).getLngOrder() - ((IDataSourceField) b).getLngOrder();
            }
        });
        StringBuffer order = new StringBuffer();
        for (int i = 0; i < sorts.size(); i++) {
            IDataSourceField field = (IDataSourceField) sorts.get(i);
            // Example: A (order 2, desc), B (order 0) and C (order 1) give "C, A DESC".
            order.append(i > 0 ? ", " : "").append(field.getName()).append(field.isDesc() ? " DESC" : "");
        }
        return order.toString();
    }

    /**
     * 执行查询, 装入数据行 (最多 MAX_ROWS 行); 查询出错时抛出带数据库信息的 SQLStatementException
     */
    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        try {
            // setDataSourceVector replaces both vectors, so any filter is gone after a reload.
            setDataSourceVector(queryRows(getSelectSQL(isFind)));
        } catch (Exception ex) {
            // Every failure, including one from the event-thread hand-off, is rewrapped with only
            // its message and zero positions.
            throw new SQLStatementException(ex.getMessage(), 0, 0, 0);
        }
    }

    /**
     * 执行查询, 结果的每行按栏目次序成为一个 Vector (最后是选择标记); 最多 MAX_ROWS 行
     */
    public Vector queryRows(String sql, Object... args) throws SQLException {
        Vector rows = new Vector();
        try (PreparedStatement stmt = DBConnect.getConn().prepareStatement(sql)) {
            // The driver stops at MAX_ROWS, so larger results are cut without notice.
            stmt.setMaxRows(MAX_ROWS);
            for (int i = 0; i < args.length; i++) {
                // Parameters are bound by position starting at 1, in the order of args.
                stmt.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = stmt.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                int fields = getFieldCount();
                int[] cols = new int[fields];
                for (int i = 0; i < fields; i++) {
                    String name = ((IDataSourceField) getFields().get(i)).getName();
                    // Columns are matched to fields by label, ignoring case. If two labels match,
                    // the later column wins; a field with no column keeps 0 and reads null.
                    for (int c = 1; c <= meta.getColumnCount(); c++) {
                        if (meta.getColumnLabel(c).equalsIgnoreCase(name)) {
                            cols[i] = c;
                        }
                    }
                }
                int keyCol = getKeyCol();
                while (rs.next()) {
                    Vector row = new Vector(fields + 1);
                    for (int i = 0; i < fields; i++) {
                        row.add(cols[i] > 0 ? rs.getObject(cols[i]) : null);
                    }
                    // The flag is true only when a key column exists and its key was remembered;
                    // it is always the row's last item.
                    row.add(keyCol >= 0 && m_selectKeys.contains(row.get(keyCol)));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * 选择标记所在的位置 (栏目数)
     */
    private int getSelectIndex() {
        // The flag sits right after the field values, so with 3 fields it is item 3.
        return getFieldCount();
    }

    private boolean isSelected(Object row) {
        Vector r = (Vector) row;
        // Rows without a flag, such as the empty rows from changeDataRowModel, count as not
        // selected.
        return r.size() > getSelectIndex() && Boolean.TRUE.equals(r.get(getSelectIndex()));
    }

    private void setSelected(Object row, boolean value) {
        Vector r = (Vector) row;
        // Pads short rows with FALSE so the flag index exists before it is set.
        while (r.size() <= getSelectIndex()) {
            r.add(Boolean.FALSE);
        }
        r.set(getSelectIndex(), value);
    }

    /**
     * 清除所有行的选择
     */
    public void ClearSelectCol() {
        // Clears the flags on all loaded rows, hidden ones included, while SelectAllCol marks only
        // the displayed rows.
        for (int i = 0; i < m_dataSourceVector.size(); i++) {
            setSelected(m_dataSourceVector.get(i), false);
        }
        fireSelectChanged();
    }

    /**
     * 选择显示的所有行
     */
    public void SelectAllCol() {
        for (int i = 0; i < getRowCount(); i++) {
            setSelected(getRow(i), true);
        }
        fireSelectChanged();
    }

    /**
     * 选择标记改变: 通知表格重画各行 (不清除表格中选中的行)
     */
    private void fireSelectChanged() {
        if (getRowCount() > 0) {
            // Nothing is fired for an empty table, where the range 0 to -1 would be invalid.
            fireTableRowsUpdated(0, getRowCount() - 1);
        }
    }

    public void addUpdateDataListener(PropertyChangeListener listener) {
        m_propertyChange.addPropertyChangeListener(listener);
    }

    /**
     * 树形列表的树: 结点是所有行, 按 typeCode / upperCode 分层, name 为结点名称
     */
    public ITreeModel changeTreeModel() {
        if (null == m_treeModel) {
            // Nodes come from all loaded rows, not just the displayed ones. The cached tree keeps
            // the rows it was built from until clearTreeModel.
            Vector nodes = new Vector(m_dataSourceVector.size());
            for (int i = 0; i < m_dataSourceVector.size(); i++) {
                nodes.add(newDataRowModel((Vector) m_dataSourceVector.get(i)));
            }
            m_treeModel = new AhTreeModel(null == m_runDataSource ? "" : m_runDataSource.getTitle(), nodes);
        }
        return m_treeModel;
    }

    private DataRowModel newDataRowModel(Vector row) {
        int keyCol = getKeyCol();
        // Without a key column the row model gets a null key name.
        return new DataRowModel(getFields(), row, "typeCode", "upperCode", "name",
                keyCol < 0 ? null : getField(keyCol).getName());
    }

    /**
     * 第 row 行的数据; row 不小于行数时是一个新的空行
     */
    public DataRowModel changeDataRowModel(int row) {
        if (row >= 0 && row < getRowCount()) {
            return newDataRowModel((Vector) getRow(row));
        }
        // The new row has only null field values and no selection flag.
        Vector empty = new Vector(getFieldCount() + 1);
        empty.setSize(getFieldCount());
        return newDataRowModel(empty);
    }

    public void clearData() {
        setDataSourceVector(new Vector());
    }

    /**
     * 取消过滤, 显示所有行
     */
    public void clearFilter() {
        // Pointing back at the same vector means later addDataRow calls add each row once, not
        // twice.
        dataVector = m_dataSourceVector;
        fireTableDataChanged();
    }

    public void clearTreeModel() {
        m_treeModel = null;
    }

    /**
     * 同一列表的另一个 (还没有数据的) 数据源
     */
    public Object cloneMe() {
        // Shares the run data source and the field list but starts with no rows; the copy is a
        // FilterTableModel, so it can be filtered.
        FilterTableModel copy = new FilterTableModel();
        copy.setRunDataSource(m_runDataSource);
        copy.setFields(getFields());
        copy.setHaveSelect(m_haveSelect);
        return copy;
    }

    public String editSaveButID(int p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    public Vector getAllDataVector() {
        return m_dataSourceVector;
    }

    public Class getColumnClass(int col) {
        // The Boolean class lets JTable draw the first column as a checkbox.
        return m_haveSelect && col == 0 ? Boolean.class : Object.class;
    }

    public int getColumnCount() {
        // With the selection column present, every column index past 0 is shifted by one, here and
        // in getColumnName, getValueAt and setValueAt.
        return super.getColumnCount() + (m_haveSelect ? 1 : 0);
    }

    public String getColumnName(int col) {
        if (m_haveSelect) {
            return col == 0 ? "" : super.getColumnName(col - 1);
        }
        return super.getColumnName(col);
    }

    /**
     * 栏目名称; isShow 为 true 时只取显示的栏目
     */
    public Vector getColumns(boolean isShow) {
        Vector names = new Vector(getFieldCount());
        for (int i = 0; i < getFieldCount(); i++) {
            IDataSourceField field = (IDataSourceField) getFields().get(i);
            if (!isShow || field.isShow()) {
                names.add(field.getName());
            }
        }
        return names;
    }

    /**
     * 数据源使用的数据库连接: 只有程序的连接 (0)
     */
    public int getConnID() {
        return 0;
    }

    /**
     * 报表自己取数时用的连接: 程序的连接
     */
    public Object getCurConnect() {
        return DBConnect.getConn();
    }

    public DataRowModel getDataRowModel(int row) {
        return changeDataRowModel(row);
    }

    public Vector getDataSourceVector() {
        return m_dataSourceVector;
    }

    /**
     * 数据行: isShow 为 true 时是显示的行, 否则是所有行
     */
    public Vector getDataSourceVector(boolean isShow) {
        // The shown rows and all rows are the same vector unless a filter is active.
        return isShow ? dataVector : m_dataSourceVector;
    }

    public IDataSourceField getField(int index) {
        return (IDataSourceField) getFields().get(index);
    }

    /**
     * 显示的行
     */
    public Vector getFilterVector() {
        return dataVector;
    }

    public FindModel getFindCondition() {
        return null == m_runDataSource ? null : m_runDataSource.getFindCondition();
    }

    /**
     * 锁定的列数
     */
    public int getFix() {
        return m_runDataSource instanceof AListModel ? ((AListModel) m_runDataSource).getFix() : 0;
    }

    /**
     * 打印分组的栏目名称: lngGroupBy 最小 (> 0) 的栏目, 不分组时为 null
     */
    public Object getGroupName() {
        IDataSourceField group = null;
        for (int i = 0; i < getFieldCount(); i++) {
            int no = getField(i).getLngGroupBy();
            // Example: fields with lngGroupBy 2, 1 and 0 give the one with 1; on a tie the first
            // field is kept.
            if (no > 0 && (null == group || no < group.getLngGroupBy())) {
                group = getField(i);
            }
        }
        return null == group ? null : group.getName();
    }

    /**
     * 主键栏目的序号, 没有时为 -1
     */
    public int getKeyCol() {
        // Only an AListModel names a key field; any other run data source gives -1.
        return m_runDataSource instanceof AListModel ? getFieldIndex(((AListModel) m_runDataSource).getKeyField()) : -1;
    }

    /**
     * 报表参数: 列表标题和有值的查找栏目
     */
    public Map getParamters() {
        Map map = new HashMap();
        if (null != m_runDataSource) {
            map.put("TITLE", m_runDataSource.getTitle());
        }
        FindModel find = getFindCondition();
        for (int i = 0; null != find && i < find.getFieldCount(); i++) {
            // Only find fields with a non-null value become parameters, keyed by field name,
            // beside TITLE.
            if (null != find.getField2(i).getValue()) {
                map.put(find.getField2(i).getName(), find.getField2(i).getValue());
            }
        }
        return map;
    }

    public Vector getPrintDataVector() {
        return dataVector;
    }

    public int getRowCount() {
        // A null dataVector counts as zero rows.
        return null == dataVector ? 0 : dataVector.size();
    }

    /**
     * 选择的行的主键条件, 如 keyID IN (1,2); 没有选择时为空
     */
    public String getSelectKeyCol() {
        int keyCol = getKeyCol();
        if (keyCol < 0) {
            return "";
        }
        StringBuffer keys = new StringBuffer();
        for (int i = 0; i < getRowCount(); i++) {
            if (isSelected(getRow(i))) {
                Object key = ((Vector) getRow(i)).get(keyCol);
                // Numbers go in bare and other keys are quoted: keys 1 and 2 give "keyID IN
                // (1,2)", and key A gives 'A'. Only displayed rows are checked.
                keys.append(keys.length() > 0 ? "," : "").append(key instanceof Number ? key.toString() : "'" + key + "'");
            }
        }
        return keys.length() == 0 ? "" : getField(keyCol).getName() + " IN (" + keys + ")";
    }

    /**
     * 选择的行组成的表格模型
     */
    public AhTableModel getSelectModel() {
        AhTableModel model = new AhTableModel();
        model.setFields(getFields());
        for (int i = 0; i < getRowCount(); i++) {
            if (isSelected(getRow(i))) {
                // The new model receives the same row vectors, not copies.
                model.getDataSourceVector().add(getRow(i));
            }
        }
        return model;
    }

    /**
     * 只有第 row 行的表格模型
     */
    public AhTableModel getSelectModel(int row) {
        AhTableModel model = new AhTableModel();
        model.setFields(getFields());
        model.getDataSourceVector().add(getRow(row));
        return model;
    }

    /**
     * 选择的行 (行的序号)
     */
    public Vector getSelectRows() {
        Vector rows = new Vector();
        for (int i = 0; i < getRowCount(); i++) {
            if (isSelected(getRow(i))) {
                // Indexes are positions in the displayed rows.
                rows.add(i);
            }
        }
        return rows;
    }

    /**
     * 栏目标题; isShow 为 true 时只取显示的栏目
     */
    public Vector getTitles(boolean isShow) {
        Vector titles = new Vector(getFieldCount());
        for (int i = 0; i < getFieldCount(); i++) {
            IDataSourceField field = (IDataSourceField) getFields().get(i);
            if (!isShow || field.isShow()) {
                titles.add(field.getTitle());
            }
        }
        return titles;
    }

    public Object getValueAt(int row, int col) {
        if (m_haveSelect) {
            // Column 0 reports the flag; any other column reads field col - 1.
            return col == 0 ? isSelected(getRow(row)) : super.getValueAt(row, col - 1);
        }
        return super.getValueAt(row, col);
    }

    public boolean isCellEditable(int row, int col) {
        // Only the checkbox can be edited in the table; field values change through setValueAt by
        // name.
        return m_haveSelect && col == 0;
    }

    public void setValueAt(Object value, int row, int col) {
        if (m_haveSelect && col == 0) {
            // Anything but Boolean.TRUE clears the flag.
            setSelected(getRow(row), Boolean.TRUE.equals(value));
            fireTableCellUpdated(row, col);
        } else {
            super.setValueAt(value, row, m_haveSelect ? col - 1 : col);
        }
    }

    /**
     * 显示的第 row 行中栏目 name 的值改为 value (关联动作把处理过程的输出值写回选中的行); 没有这一行或栏目时不变
     */
    public void setValueAt(Object value, int row, String name) {
        int col = getFieldIndex(name);
        // Here row indexes the displayed rows and the column is a field index, with no checkbox
        // shift.
        if (col >= 0 && row >= 0 && row < getRowCount()) {
            ((Vector) getRow(row)).set(col, value);
            fireTableRowsUpdated(row, row);
        }
    }

    public IVisit getVisit() {
        return null == m_runDataSource ? null : m_runDataSource.getVisit();
    }

    public boolean isComplexTitle() {
        return false;
    }

    public boolean isHaveSelect() {
        return m_haveSelect;
    }

    /**
     * 加一行: 在所有的行中, 过滤时也在显示的行中
     */
    public void addDataRow(Vector row) {
        m_dataSourceVector.add(row);
        // When not filtered, both names point at one vector, so the row is added once. Under a
        // filter the row is shown even if it does not match.
        if (dataVector != m_dataSourceVector) {
            dataVector.add(row);
        }
    }

    /** 换上所有的行; 在后台线程中装入时, 在事件线程中换上并通知表格 */
    public void setDataSourceVector(final Vector value) {
        // Off the event thread, the method calls itself through invokeAndWait and waits, so the
        // vectors and table events change only on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        setDataSourceVector(value);
                    }
                });
            } catch (Exception ex) {
                // An interruption or a failure inside the event-thread call surfaces as
                // IllegalStateException.
                throw new IllegalStateException(ex.getMessage(), ex);
            }
            return;
        }
        m_dataSourceVector = value;
        // Showing the new vector itself ends any filter.
        dataVector = value;
        fireTableDataChanged();
    }

    public void setHaveSelect(boolean value) {
        m_haveSelect = value;
        // The checkbox column adds or removes a column, so the table must rebuild its columns.
        fireTableStructureChanged();
    }

    /**
     * 选择显示的第 row 行
     */
    public void setSelectCol(int row) {
        // Out-of-range rows are ignored, and no table event is fired here.
        if (row >= 0 && row < getRowCount()) {
            setSelected(getRow(row), true);
        }
    }

    /**
     * 选择显示的这些行 (行的序号), 其它行不选
     */
    public void setSelectCol(Vector rows) {
        // Clears every loaded row first, so the listed display indexes become the only selection.
        ClearSelectCol();
        for (int i = 0; i < rows.size(); i++) {
            setSelectCol(((Number) rows.get(i)).intValue());
        }
    }

    /**
     * 记住选择的行的主键, 重新装入数据后这些行仍被选择
     */
    public void setSelectKeyValues() {
        m_selectKeys.clear();
        int keyCol = getKeyCol();
        // Remembers keys from displayed selected rows only; without a key column the list stays
        // empty.
        for (int i = 0; keyCol >= 0 && i < getRowCount(); i++) {
            if (isSelected(getRow(i))) {
                m_selectKeys.add(((Vector) getRow(i)).get(keyCol));
            }
        }
    }

    public void setSelectRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
