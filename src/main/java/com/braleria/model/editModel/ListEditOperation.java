/*
 * Edit operation for a plain list that works in three ways. For a grid-edited list (type 4), the
 * body-row and check calls go to its ListTableModelOperation data source. After setDatas it is a
 * batch editor and itself a TableModel: the columns are the form fields, the rows are held in
 * m_rows, and added or edited rows are tracked in m_changed until saveEditData writes them.
 * Otherwise save, check and delete fall back to the single-record behaviour of EditFormOperation.
 * In batch mode m_curRow is an index into the batch table.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.EditLogicManger;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.listModel.AListModel;
import java.util.Date;
import java.util.Vector;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * 列表 (非树形) 的编辑: 选中列表的行时把行的值放进编辑表单的字段, 在编辑窗口 (FormEditDialog) 中修改;
 * 表格直接编辑的列表 (类型 4) 的行操作交给它的数据源 ListTableModelOperation.
 * 批量编辑的表单 (typeEdit 2) 在 ListEditDialog 的表格中编辑过滤出的各行: 表格的栏目是表单的字段.
 */
public class ListEditOperation extends EditFormOperation implements TableModel {
    /**
     * Batch table rows, each a Vector of values in form-field order. It is null until setDatas,
     * and that null selects the non-batch paths in save, check and delete.
     */
    private Vector m_rows;
    /**
     * Rows of m_rows that were added or edited and still need saving. It holds the same Vector
     * objects that m_rows holds.
     */
    private Vector m_changed = new Vector();
    private Vector m_tableListeners = new Vector();

    public ListEditOperation(AListModel model) {
        super(model);
    }

    /** 表格直接编辑的列表 (类型 4) 的数据源, 其它列表为空 */
    private ListTableModelOperation getGrid() {
        // The cast relies on a type 4 list's data source being a ListTableModelOperation.
        return m_listModel.getListType() == 4 ? (ListTableModelOperation) m_dataSource : null;
    }

    /** 表格中最近选中的行 (删行前表格的选择已清除) */
    private int getGridRow() {
        // Uses the first listener that is a list panel; with none, -1 makes the row actions below
        // do nothing.
        for (int i = 0; i < m_listeners.size(); i++)
            if (m_listeners.get(i) instanceof IListPanel)
                return ((IListPanel) m_listeners.get(i)).getTablePanel().getSelectedRowOld();
        return -1;
    }

    /** 表格直接编辑: 增行 (字段的缺省值) */
    public void addBodyRow() {
        if (null != getGrid())
            getGrid().addRow((Vector) null);
    }

    /** 表格直接编辑: 选中的行复制为新行 */
    public void copyBodyRow() {
        int row = getGridRow();
        if (null != getGrid() && row >= 0 && row < getGrid().getRowCount()) {
            Vector copy = new Vector((Vector) getGrid().getRow(row));
            // A null key makes the grid treat the copy as a new unsaved row, so it is inserted on
            // save.
            copy.set(getGrid().getKeyCol(), null);
            getGrid().addRow(copy);
        }
    }

    /** 表格直接编辑: 单元格可以修改 */
    public void updateBodyRow() {
        if (null != getGrid())
            getGrid().setUpdateState(true);
    }

    /** 表格直接编辑: 删除选中的行 */
    public void deleteBodyRow() {
        int row = getGridRow();
        if (null != getGrid() && row >= 0 && row < getGrid().getRowCount()) {
            try {
                getGrid().deleteSelectRow(new Vector(java.util.List.of(row)));
            } catch (SQLStatementException ex) {
                throw new IllegalStateException(ex.getMessage(), ex);
            }
        }
    }

    /** 保存检查; 表格直接编辑和批量编辑时从第 row 行起检查新增和改过的各行 (异常中有行号) */
    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        if (null != getGrid()) {
            getGrid().checkSaveValue(row, checkNo);
        } else if (null != m_rows) {
            for (int r = 0; r < m_changed.size(); r++) {
                // Row numbers here count from 1: the second row of m_rows gives index 2. Only
                // changed rows at or after row are checked, and only the row equal to row starts
                // at checkNo; the rest start at check 0.
                int index = m_rows.indexOf(m_changed.get(r)) + 1;
                if (index >= row) {
                    // The form's checks read the field values, so each changed row is loaded into
                    // the fields before it is checked.
                    setFieldValues((Vector) m_changed.get(r));
                    m_formModel.checkSave(index, index == row ? checkNo : 0);
                }
            }
        } else {
            super.checkSaveValue(row, checkNo);
        }
    }

    private void setFieldValues(Vector row) {
        // Position i of a row holds the value of field i, the same order getField and the table
        // columns use.
        for (int i = 0; i < getColumnCount(); i++)
            getField(i).setValue(row.get(i));
    }

    /**
     * 新记录; 批量编辑时在表格中加一行, 各字段取缺省值
     */
    public void addNew() {
        super.addNew();
        if (null != m_rows) {
            Vector row = new Vector();
            // The new table row copies whatever the fields hold after super.addNew, so the table
            // and the form start with the same values.
            for (int i = 0; i < getColumnCount(); i++)
                row.add(getField(i).getValue());
            m_rows.add(row);
            m_changed.add(row);
            m_curRow = m_rows.size() - 1;
            fireTableChanged();
        }
    }

    public void addTableModelListener(TableModelListener listener) {
        m_tableListeners.add(listener);
    }

    public void removeTableModelListener(TableModelListener listener) {
        m_tableListeners.remove(listener);
    }

    private void fireTableChanged() {
        for (int i = 0; i < m_tableListeners.size(); i++)
            ((TableModelListener) m_tableListeners.get(i)).tableChanged(new TableModelEvent(this));
    }

    public void addUpdateDataListener(ListEditDialog dialog) {
        super.addUpdateDataListener(dialog);
    }

    /**
     * 参考中选择的各行各成为一个新记录并保存: 参考本表单参考的字段取参考行中 refFieldName 的值,
     * 其它字段取参考行中同名栏目的值或缺省值
     */
    public void batchAdd(AhTableModel refRows) {
        EditField key = m_formModel.getKeyField();
        for (int r = 0; r < refRows.getRowCount(); r++) {
            m_formModel.newValues();
            for (int i = 0; i < m_formModel.getFieldCount(); i++) {
                EditField field = m_formModel.getField2(i);
                // A field that refers to the same reference as the form reads the reference row's
                // refFieldName column; other fields read the column of their own name. The key is
                // never copied, so each insert gets its own key, and fields without a matching
                // column keep the values set by newValues.
                String name = field.getRefID() > 0 && field.getRefID() == m_formModel.getRefID()
                        ? field.getRefFieldName() : field.getName();
                if (field != key && refRows.getFieldIndex(name) >= 0)
                    field.setValue(refRows.getValue(r, name));
            }
            try {
                m_formModel.saveValues(true, false);
                // After the insert the key field holds the new record's key, which is used to
                // fetch that record as the list query returns it and append it to the list.
                m_dataSource.addDataRow(getlistRows(((Number) key.getValue()).intValue()));
            } catch (SQLStatementException ex) {
                // A failing save stops the loop. Rows saved before it stay saved, and the final
                // table refresh is skipped.
                throw new IllegalStateException(ex.getMessage(), ex);
            }
        }
        m_dataSource.fireTableDataChanged();
    }

    /** 删除当前记录; 批量编辑时只删数据库中的记录, 表格的行由 deleteSelectRow(行号) 去掉 (当前行是表格的行号) */
    public void deleteSelectRow() throws SQLStatementException {
        if (null == m_rows)
            super.deleteSelectRow();
        else
            m_formModel.deleteData(m_formModel.getKeyField().getValue());
    }

    /**
     * 批量编辑的表格中删除这些行 (行号) 的记录
     */
    public void deleteSelectRow(Vector rows) {
        Vector remove = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            // The numbers index m_rows directly. A row without a key was never saved, so it is
            // only taken out of the table.
            Vector row = (Vector) m_rows.get(((Number) rows.get(i)).intValue());
            try {
                if (null != row.get(getKeyCol()))
                    m_formModel.deleteData(row.get(getKeyCol()));
            } catch (SQLStatementException ex) {
                throw new IllegalStateException(ex.getMessage(), ex);
            }
            remove.add(row);
        }
        // Removal waits until after the loop so the row numbers still index the right rows while
        // the loop runs.
        m_rows.removeAll(remove);
        m_changed.removeAll(remove);
        fireTableChanged();
    }

    /**
     * 保存; 批量编辑时保存表格中新增和改变了的各行
     */
    public void saveEditData() throws SQLStatementException {
        if (null == m_rows) {
            super.saveEditData();
            return;
        }
        for (int r = 0; r < m_changed.size(); r++) {
            Vector row = (Vector) m_changed.get(r);
            setFieldValues(row);
            // A row with no key is inserted, and the returned key is written into the row so a
            // later save updates it.
            row.set(getKeyCol(), m_formModel.saveValues(null == row.get(getKeyCol()), m_listModel.isSaveLog()));
        }
        m_changed.clear();
        // Fires 0 after saving, where setValueAt fires 1 after an edit.
        fireDataChanged(0);
    }

    /** 批量编辑前: 表单各字段的值放进环境, 参考条件中的 #名称# 可取到 */
    public void setBatchCondtion() {
        EditLogicManger.ValueTriggle(m_ctx, null, null, m_formModel, false, null, " ");
    }

    /**
     * 批量编辑这些列表的行: 表格的每行按表单的字段取值
     */
    public void setDatas(Vector listRows) {
        m_rows = new Vector();
        m_changed.clear();
        for (int r = 0; null != listRows && r < listRows.size(); r++) {
            Vector row = new Vector();
            for (int i = 0; i < getColumnCount(); i++) {
                // Columns are matched by field name: a form field named code takes the list column
                // code, and a field the list lacks gets null.
                int col = m_dataSource.getFieldIndex(getField(i).getName());
                row.add(col < 0 ? null : ((Vector) listRows.get(r)).get(col));
            }
            m_rows.add(row);
        }
        fireTableChanged();
    }

    /** 批量编辑的表格中选中第 row 行 */
    public void setSelectEditValue(int row) {
        // m_curRow is set even when row is out of range, and in that case the fields keep their
        // previous values.
        m_curRow = row;
        if (row >= 0 && row < m_rows.size())
            setFieldValues((Vector) m_rows.get(row));
    }

    /** 日历中选中的日子: 新记录的日期字段 (date) 缺省为这一天 */
    public void setDate(Date date) {
        EditField field = m_formModel.getField("date");
        if (null != field)
            field.setDefalut(EditType.getDisplayValue(date));
    }

    public Class getColumnClass(int col) {
        return Object.class;
    }

    public int getColumnCount() {
        return m_formModel.getFieldCount();
    }

    public String getColumnName(int col) {
        return getField(col).getTitle();
    }

    /** 批量编辑的表格中已保存 (有主键) 的行 */
    public Vector getDataVector() {
        // Works on a copy so m_rows is untouched, and goes backwards so removals do not shift rows
        // that are still unvisited. It returns null outside batch mode.
        Vector rows = null == m_rows ? null : new Vector(m_rows);
        for (int i = null == rows ? -1 : rows.size() - 1; i >= 0; i--)
            if (null == ((Vector) rows.get(i)).get(getKeyCol()))
                rows.remove(i);
        return rows;
    }

    public EditField getField(int col) {
        return m_formModel.getField2(col);
    }

    /** 主键字段在表格中的栏目 */
    public int getKeyCol() {
        return m_formModel.getFields().indexOf(m_formModel.getKeyField());
    }

    public int getRowCount() {
        return null == m_rows ? 0 : m_rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((Vector) m_rows.get(row)).get(col);
    }

    public boolean isCellEditable(int row, int col) {
        return !getField(col).isReadOnly();
    }

    public void setValueAt(Object value, int row, int col) {
        Vector data = (Vector) m_rows.get(row);
        data.set(col, value);
        // A row enters m_changed once however many of its cells change.
        if (!m_changed.contains(data))
            m_changed.add(data);
        fireDataChanged(1);
    }

    /**
     * 列表中主键为 key 的行 (重新从数据库取)
     */
    public Vector getlistRows(int key) {
        try {
            // The list's own SELECT is wrapped as subquery k and filtered on the list's key
            // column, so the row has the same columns as the list. It returns null when nothing
            // matches or the query fails (the failure is logged).
            Vector rows = m_dataSource.queryRows("SELECT * FROM (" + m_listModel.getSelectSQL(false) + ") k WHERE k."
                    + m_listModel.getKeyField() + " = ?", key);
            return rows.isEmpty() ? null : (Vector) rows.get(0);
        } catch (Exception ex) {
            Log.error("getlistRows", ex);
            return null;
        }
    }

    /**
     * 列表的行 row 换成数据库中主键为 key 的记录的当前值
     */
    public void getlistRows(int key, Object row) {
        Vector values = getlistRows(key);
        if (null != values) {
            ((Vector) row).clear();
            ((Vector) row).addAll(values);
        }
    }
}
