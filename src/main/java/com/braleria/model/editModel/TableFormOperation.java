/*
 * Shows the form's fields as a two-column Swing table model, with the name in column 0 and the
 * value in column 1; the record operations are inherited from EditFormOperation. Registered
 * listeners get a whole-table change whenever fillPanel runs. Any JTable among them first has its
 * cell editing stopped or cancelled. Cell edits go through vetoableChange, just as edit boxes do.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.listModel.AListModel;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * 表格编辑列表 (列表类型 1) 的编辑: 编辑窗口 (TableEditDialog) 中每个字段一行, 第 0 列字段名, 第 1 列值.
 * 记录的新增/保存/取消/删除/移动, 值改变时通知列表和编辑窗口同 EditFormOperation.
 */
public class TableFormOperation extends EditFormOperation implements TableModel, ITableModel {
    private Vector m_tableListeners = new Vector(2);

    public TableFormOperation(AListModel model) {
        super(model);
    }

    /** 编辑表格第 row 行的字段 */
    public EditField getField(int row) {
        return m_formModel.getField2(row);
    }

    /**
     * 字段的值放进表格 (放弃正在进行的单元格编辑)
     */
    protected void fillPanel(boolean isStart) {
        // A pending cell edit is dropped, so the table shows the fields' loaded values rather than
        // half-typed input.
        stopEditing(false);
        TableModelEvent e = new TableModelEvent(this);
        for (int i = 0; i < m_tableListeners.size(); i++)
            ((TableModelListener) m_tableListeners.get(i)).tableChanged(e);
    }

    /** 检查前结束单元格编辑, 输入的值进入字段 */
    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        // Commits any open cell first; otherwise the value still being typed would not reach its
        // field before the checks run.
        stopEditing(true);
        super.checkSaveValue(row, checkNo);
    }

    /** 结束表格中正在进行的单元格编辑: isSave 时保留输入的值, 否则放弃 */
    private void stopEditing(boolean isSave) {
        for (int i = 0; i < m_tableListeners.size(); i++) {
            Object l = m_tableListeners.get(i);
            // Only JTable listeners have a cell editor to stop; other listeners are skipped.
            if (l instanceof JTable && ((JTable) l).isEditing()) {
                if (isSave)
                    ((JTable) l).getCellEditor().stopCellEditing();
                else
                    ((JTable) l).getCellEditor().cancelCellEditing();
            }
        }
    }

    public int getRowCount() {
        // 0 rows until a form model exists.
        return null == m_formModel ? 0 : m_formModel.getFieldCount();
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        return BundleData.getString(col == 0 ? "字段" : "值");
    }

    public Class getColumnClass(int col) {
        return Object.class;
    }

    public boolean isCellEditable(int row, int col) {
        // Only the value column of fields not marked read-only can be edited.
        return col == 1 && !getField(row).isReadOnly();
    }

    public Object getValueAt(int row, int col) {
        return col == 0 ? BundleData.getUserString(getField(row).getTitle()) : getField(row).getValue();
    }

    /** 单元格编辑结束: 同编辑框的值改变 */
    public void setValueAt(Object value, int row, int col) {
        // The field name is used as the property name, so the inherited vetoableChange finds the
        // field.
        vetoableChange(new PropertyChangeEvent(this, getField(row).getName(), null, value));
    }

    public void addTableModelListener(TableModelListener l) {
        m_tableListeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        m_tableListeners.remove(l);
    }
}
