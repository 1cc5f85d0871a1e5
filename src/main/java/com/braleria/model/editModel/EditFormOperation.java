/*
 * Drives form editing of list records. setEditFieldValue loads a data-source row into the form
 * model, or defaults for a new record. vetoableChange stores each typed value and locks a record
 * that is being modified. saveEditData and deleteSelectRow write to the database first and then
 * patch the list rows in place. m_state tells a new record (0) from an existing one (1) and
 * decides insert versus update. setDataSource must be called before any method that reads rows.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.Env;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.other.DataRowModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

/**
 * 列表记录的表单编辑: 选中的行放进编辑表单的字段, 新增 (状态 0) / 复制 / 修改 (状态 1) / 保存 / 取消 / 删除,
 * 字段规则和保存/删除检查, 按钮的状态修改; 修改中的记录加锁. 编辑窗口中可以在列表的行之间移动.
 */
public abstract class EditFormOperation implements IEditOperation {
    protected AListModel m_listModel;
    protected FormModel m_formModel;
    protected ListDataSource m_dataSource;
    protected FormEditPanel m_editPanel;
    /**
     * Windows registered by addUpdateDataListener; only those that are also
     * PropertyChangeListeners receive data-changed events.
     */
    protected Vector m_listeners = new Vector();
    protected Properties m_ctx;
    protected DataRowModel m_dataRef;
    /**
     * Index of the loaded row in the data source, or -1 when there is none; loading a new record
     * leaves it unchanged.
     */
    protected int m_curRow = -1;
    /**
     * 0 for a new record, 1 for an existing one; saveEditData inserts only in state 0.
     */
    protected int m_state = 1;
    /** 当前记录中用户已输入过值 (表单放进一行或新记录时清除) */
    private boolean m_entered;
    /**
     * One lock per operation: lock takes the table name and the current key, unlock takes only the
     * table name.
     */
    private final RecordLock m_lock = new RecordLock();
    /**
     * Set before a button runs and cleared by editSaveButID, so it applies to one call only.
     */
    private String m_updateCol;
    private String m_updateValue;
    private boolean m_notFreeze;
    private boolean m_moveOut;

    /**
     * The data source is not set here; setDataSource has to follow before any row is read.
     */
    protected EditFormOperation(AListModel model) {
        m_listModel = model;
        m_formModel = model.getEditFormModel();
    }

    /** 不属于列表的表单 (单个编辑表单) */
    protected EditFormOperation(FormModel form) {
        // m_listModel stays null for a form that is not part of a list.
        m_formModel = form;
    }

    public void MoveBottom() {
        // On an empty list this passes -1, so the form switches to a new record.
        setEditFieldValue(getListSize() - 1, false);
    }

    public void MoveNext() {
        // Clamped to the last row: at row 9 of 10 it stays at 9, and from -1 (a new record) it
        // goes to row 0.
        setEditFieldValue(Math.min(m_curRow + 1, getListSize() - 1), false);
    }

    public void MovePre() {
        // Clamped to row 0: from row 0, and from -1, max gives 0.
        setEditFieldValue(Math.max(m_curRow - 1, 0), false);
    }

    public void MoveTop() {
        setEditFieldValue(0, false);
    }

    public int getCurRow() {
        return m_curRow;
    }

    public int getListSize() {
        return m_dataSource.getRowCount();
    }

    /** 列表没有表体行: 表体的操作不做任何事 */
    public void addBodyRow() {
    }

    public void copyBodyRow() {
    }

    public void deleteBodyRow() {
    }

    public void updateBodyRow() {
    }

    public void checkDelBodyValue(int checkNo) {
    }

    public void disposeBill() {
    }

    /**
     * 新记录: 字段取缺省值
     */
    public void addNew() {
        setEditFieldValue(-1, true);
    }

    /**
     * 复制当前记录: 除主键外的值不变, 作为新记录
     */
    public void copyData() {
        // The copy is no longer the locked record, so the lock is released first. State 0 and a
        // null key then make the next save an insert.
        unlock();
        m_state = 0;
        m_formModel.getKeyField().setValue(null);
        fillPanel(false);
    }

    /**
     * 修改当前记录, 记录加锁
     */
    public void updateData() {
        m_state = 1;
        lock();
    }

    /** 数据改变时通知的窗口 */
    public void addUpdateDataListener(IListPanel listener) {
        if (!m_listeners.contains(listener))
            m_listeners.add(listener);
    }

    /** 通知各窗口数据是否已改变 (1 改变, 0 已保存或取消) */
    protected void fireDataChanged(int value) {
        // The old value is the opposite of the new one: value 1 gives old 0 and new 1.
        for (int i = 0; i < m_listeners.size(); i++)
            if (m_listeners.get(i) instanceof PropertyChangeListener)
                ((PropertyChangeListener) m_listeners.get(i)).propertyChange(new PropertyChangeEvent(this,
                        "#DATACHANGED#", 1 - value, value));
    }

    /**
     * 取消编辑: 去掉锁, 字段回到当前行的值
     */
    public void cancelOperation() {
        // Reloading m_curRow releases the lock and restores its values; when m_curRow is -1 the
        // form resets to a new record instead.
        setEditFieldValue(m_curRow, false);
        fireDataChanged(0);
    }

    public void checkDelValue(int checkNo) throws SQLStatementException {
        m_formModel.runChecks(1, -1, checkNo);
    }

    /** 离开编辑框时的字段检查, 只在用户输入中的记录上做 (没有输入过值的记录在保存时检查) */
    public boolean checkEditFieldValue(EditField field, Object value) {
        // Until something is typed every value passes, so loading or defaulting a record never
        // fails here.
        return !m_entered || m_formModel.checkField(field, value);
    }

    /** 退出列表前的检查 (表 FormCheck 中 checkType 2) */
    public void checkListExit(int row, int checkNo) throws SQLStatementException {
        m_formModel.runChecks(2, row, checkNo);
    }

    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        m_formModel.checkSave(row, checkNo);
    }

    /**
     * 保存: 新记录插入, 否则修改; 保存后的值写回列表中的行, 去掉锁, 成为修改状态
     */
    public void saveEditData() throws SQLStatementException {
        boolean isNew = m_state == 0;
        // The database write comes first, so if it throws, the lock is kept and the list is left
        // untouched.
        m_formModel.saveValues(isNew, m_listModel.isSaveLog());
        unlock();
        Vector row;
        // A new record, or a current row no longer in range, gets an appended row: fieldCount
        // nulls plus one trailing Boolean.FALSE. m_curRow becomes its index in the filter vector,
        // or -1 if the filter vector does not hold it.
        if (isNew || m_curRow < 0 || m_curRow >= m_dataSource.getRowCount()) {
            row = new Vector(m_dataSource.getFieldCount() + 1);
            row.setSize(m_dataSource.getFieldCount());
            row.add(Boolean.FALSE);
            m_dataSource.addDataRow(row);
            m_curRow = m_dataSource.getFilterVector().indexOf(row);
        } else {
            row = (Vector) m_dataSource.getRow(m_curRow);
        }
        for (int i = 0; i < m_dataSource.getFieldCount(); i++) {
            // Values are copied by column name; a column with no form field keeps its old value,
            // which is null in an appended row.
            EditField field = m_formModel.getField(m_dataSource.getField(i).getName());
            if (null != field)
                row.set(i, field.getValue());
        }
        // After saving, the record counts as existing, so a second save updates it.
        m_state = 1;
        m_dataSource.fireTableDataChanged();
        fireDataChanged(0);
    }

    /**
     * 删除当前记录 (数据库和列表中的行)
     */
    public void deleteSelectRow() throws SQLStatementException {
        // A failed delete leaves the lock and the list as they were.
        m_formModel.deleteData(m_formModel.getKeyField().getValue());
        unlock();
        // Only a loaded existing row has a list row to remove.
        if (m_state == 1 && m_curRow >= 0 && m_curRow < m_dataSource.getRowCount()) {
            Object row = m_dataSource.getRow(m_curRow);
            // The row is taken out of both the full and the filtered vectors, so it disappears
            // whatever the filter is.
            m_dataSource.getDataSourceVector().remove(row);
            m_dataSource.getFilterVector().remove(row);
            m_dataSource.fireTableDataChanged();
        }
        m_curRow = -1;
        setEditFieldValue(-1, false);
    }

    /** 按钮发来的栏目和值 {updateCol, updateValue}; 没有栏目时为按钮 butID 自己的定义 */
    static Object[] buttonUpdate(String col, Object value, int butID, int idSystem) throws java.sql.SQLException {
        // A blank column, or the literal text "null", falls back to the button's stored
        // definition.
        if (null != col && col.trim().length() > 0 && !"null".equals(col))
            return new Object[] {col, value};
        Vector rows = DBConnect.query("SELECT updateCol, updateValue FROM AButtonModel WHERE keyID = ? AND systemID = ?",
                butID, idSystem);
        // When no button row matches, two nulls come back, and editSaveButID treats that as
        // nothing to do.
        return rows.isEmpty() ? new Object[2] : (Object[]) rows.get(0);
    }

    /**
     * 按钮把栏目 updateCol 改为 updateValue: 栏目和值是按钮发来的 (状态修改, 取消禁用), 没有时取按钮 butID 自己的定义.
     * 取消禁用时改选择的行, 否则改当前记录. 没有要修改的栏目时返回空
     */
    public String editSaveButID(int butID, int idSystem) {
        String col = m_updateCol;
        // Cleared before use so that a later button without its own column cannot reuse it;
        // m_updateValue is not cleared.
        m_updateCol = null;
        try {
            Object[] update = buttonUpdate(col, m_updateValue, butID, idSystem);
            col = (String) update[0];
            Object value = update[1];
            if (null == col || col.trim().length() == 0)
                return "";
            // With m_notFreeze set, the selected rows' key condition is used. Otherwise the
            // current key is used: key 42 on field id gives "id = 42", and key A1 gives "id =
            // 'A1'".
            String where = m_notFreeze ? m_dataSource.getSelectKeyCol() : "";
            Object key = m_formModel.getKeyField().getValue();
            if (!m_notFreeze && null != key)
                where = m_formModel.getKeyField().getName() + " = " + (key instanceof Number ? key : "'" + key + "'");
            // An empty condition, from no selection or from a null key without m_notFreeze,
            // updates nothing.
            if (where.length() == 0)
                return "";
            // The value text "null" is sent as SQL null.
            return String.valueOf(m_formModel.updateColumn(col, "null".equals(value) ? null : value, where));
        } catch (Exception ex) {
            // Checked failures, including SQLException, surface as IllegalStateException.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public int getCurEditBillKeyID() {
        Object key = m_formModel.getKeyField().getValue();
        // A null or non-numeric key gives 0.
        return key instanceof Number ? ((Number) key).intValue() : 0;
    }

    public FormModel getEditModel() {
        return m_formModel;
    }

    public AListModel getListModel() {
        return m_listModel;
    }

    public int getReadlyRowCount() {
        return m_dataSource.getRowCount();
    }

    public int getState() {
        return m_state;
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
        m_formModel.setCtx(ctx);
    }

    public void setDataRef(DataRowModel dataRef) {
        m_dataRef = dataRef;
    }

    public void setDataSource(ListDataSource dataSource) {
        m_dataSource = dataSource;
    }

    /**
     * 第 row 行的值放进表单字段 (修改状态); row 小于 0 时是新记录, 字段取缺省值 (当前行不变, 取消时回到它)
     */
    public void setEditFieldValue(int row, boolean isStart) {
        // The previous record's lock is released and the typed flag is cleared before anything is
        // loaded.
        unlock();
        m_entered = false;
        if (row >= 0)
            m_curRow = row;
        if (row < 0) {
            m_state = 0;
            m_formModel.newValues();
        } else {
            m_state = 1;
            m_formModel.setFieldValues(m_dataSource, row);
        }
        fillPanel(isStart);
    }

    protected void fillPanel(boolean isStart) {
        if (null != m_editPanel)
            m_editPanel.fillEditValue(m_formModel, isStart);
    }

    public void setEditPanel(FormEditPanel editPanel) {
        m_editPanel = editPanel;
        fillPanel(false);
    }

    /** 按钮的附加条件成为列表的附加条件 */
    public void setExtendCondition(String value) {
        m_listModel.setExtendCondition(value);
    }

    public void setMoveOut(boolean value) {
        m_moveOut = value;
    }

    public void setNotFreeze(boolean value) {
        m_notFreeze = value;
    }

    public void setUpdateCol(String value) {
        m_updateCol = value;
    }

    public void setUpdateValue(String value) {
        m_updateValue = value;
    }

    /**
     * 编辑框的值改变: 记入字段和环境, 修改状态下给记录加锁, 通知窗口数据已改变
     */
    public void vetoableChange(PropertyChangeEvent evt) {
        EditField field = m_formModel.getField(evt.getPropertyName());
        // Values are compared as trimmed display text, so setting "abc " over "abc" changes
        // nothing, takes no lock and fires no event.
        if (null == field || text(evt.getNewValue()).equals(text(field.getValue())))
            return;
        field.setValue(evt.getNewValue());
        m_entered = true;
        Env.putValue(m_ctx, field.getName(), field.getValue(), field.getDisplayType());
        // A new record has no stored row to lock, so only state 1 takes the lock.
        if (m_state == 1)
            lock();
        fireDataChanged(1);
    }

    private static String text(Object value) {
        // Null becomes empty text, so it compares equal to an empty or blank value.
        return null == value ? "" : EditType.getDisplayValue(value).toString().trim();
    }

    private void lock() {
        m_lock.lock(m_formModel.getTableName(), m_formModel.getKeyField().getValue());
    }

    protected void unlock() {
        m_lock.unlock(m_formModel.getTableName());
    }
}
