/*
 * List data source whose rows can be edited in the grid. A row without a key is new, and a row
 * whose cell value changed goes into m_changed. checkSaveValue and saveEditData pass each such row
 * through the list's edit form by copying same-named columns into the form fields, and the key
 * returned by saving is written back into the row. A tree filter kept in m_treeField and
 * m_treeValue is applied again after every loadDataSource until clearFilter. The "#DATACHANGED#"
 * property goes to 1 when there are unsaved edits and to 0 after saving. The remaining
 * IEditOperation calls are forwarded to the list's own edit operation.
 */
package com.braleria.model.editModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.ganttOther.CalendarItem;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

/**
 * 可以在表格中编辑的列表数据源: 表格直接编辑的列表 (类型 4) 中增加行, 修改单元格, 删除行, 然后一起检查和保存
 * (新行插入, 改过的行修改); 全选/全清, 删除打勾或选中的行. 行的值按列表的编辑表单保存.
 * 列表左边过滤树选中的结点 (setTreeCondition / setDataRef) 在重新装入数据后仍然过滤显示的行.
 * 作为编辑操作 (IEditOperation) 时, 保存/检查/过滤树是本数据源的, 其余交给列表的编辑操作; 窗口可以接收本数据源的改变.
 */
public class ListTableModelOperation extends ListDataSource implements IEditOperation {
    /**
     * When true, a type 4 list allows cell edits beyond those the base class already allows.
     */
    private boolean m_updateState;
    /**
     * Rows whose cells were edited since the last save. They are Vectors taken from the data
     * source, and a new row (null key) counts as edited without being listed here.
     */
    private Vector m_changed = new Vector();
    /**
     * Name of the list column the tree filter compares; null means no tree filter is active, and
     * m_treeValue then has no effect.
     */
    private String m_treeField;
    private String m_treeValue;

    private FormModel getFormModel() {
        return ((AListModel) getRunDataSource()).getEditFormModel();
    }

    /** 没有主键的行 (新行) 和改过的行要保存 */
    private boolean isEdited(Vector row) {
        return null == row.get(getKeyCol()) || m_changed.contains(row);
    }

    /** 表单字段取数据行中同名栏目的值 */
    private void setFormValues(FormModel form, Vector row) {
        for (int i = 0; i < form.getFieldCount(); i++) {
            // Columns are matched by field name, and form fields with no list column get null.
            int col = getFieldIndex(form.getField2(i).getName());
            form.getField2(i).setValue(col < 0 ? null : row.get(col));
        }
    }

    private void fireDataChanged(int value) {
        // The old value is the opposite of the new one, 0 and 1 or 1 and 0. PropertyChangeSupport
        // skips events whose old and new values are equal, so the two must differ for the event to
        // fire.
        m_propertyChange.firePropertyChange("#DATACHANGED#", 1 - value, value);
    }

    /**
     * 加一行 (没有主键时是未保存的新记录, 可以编辑); row 为空时各栏目取编辑表单字段的缺省值
     */
    public void addRow(Vector row) {
        if (null == row) {
            FormModel form = getFormModel();
            form.newValues();
            // One slot beyond the list columns holds the trailing Boolean.FALSE added below.
            row = new Vector(getFieldCount() + 1);
            for (int i = 0; i < getFieldCount(); i++) {
                // A list column without a form field of the same name starts as null.
                EditField field = form.getField(getField(i).getName());
                row.add(null == field ? null : field.getValue());
            }
            row.add(Boolean.FALSE);
        }
        addDataRow(row);
        // Only a row with no key switches on update state and signals unsaved data; a row added
        // with a key is shown without being marked.
        if (null == row.get(getKeyCol())) {
            m_updateState = true;
            fireDataChanged(1);
        }
        fireTableDataChanged();
    }

    /**
     * 删除这些行 (显示的行号): 先做各行的删除检查 (表单的错误检查), 再删除数据库中的记录和表格中的行
     */
    public void deleteSelectRow(Vector rows) throws SQLStatementException {
        FormModel form = getFormModel();
        Vector remove = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            // Numbers are display rows, read through getRow, so they follow the current filter.
            Vector row = (Vector) getRow(((Number) rows.get(i)).intValue());
            setFormValues(form, row);
            try {
                if (null != row.get(getKeyCol()))
                    form.runChecks(1, ((Number) rows.get(i)).intValue(), 0);
            } catch (SQLStatementException ex) {
                // Phase one checks every saved row before anything is deleted. An exception with a
                // non-negative offset aborts the whole deletion, while any other check exception
                // is ignored and the row is still deleted.
                if (ex.offsetRequested() >= 0)
                    throw ex;
            }
            remove.add(row);
        }
        // Phase two deletes the saved records and drops each row from the full data, the filtered
        // view and m_changed, so no stale copy stays behind.
        for (int i = 0; i < remove.size(); i++) {
            Vector row = (Vector) remove.get(i);
            if (null != row.get(getKeyCol()))
                form.deleteData(row.get(getKeyCol()));
            getDataSourceVector().remove(row);
            getFilterVector().remove(row);
            m_changed.remove(row);
        }
        fireTableDataChanged();
    }

    /** 删除打勾的行 */
    public void deleteSelectRows() throws SQLStatementException {
        deleteSelectRow(getSelectRows());
    }

    /** 显示设置的各行, 都不打勾 (数据合并时选择目标) */
    public void loadData() {
        // Only clears the selection marks and repaints; nothing is reloaded.
        ClearSelectCol();
        fireTableDataChanged();
    }

    /**
     * 保存日历中一天的安排 (CalendarItem, 在日程表中编辑的): 表单的其它字段取安排的行中的值 (新安排取缺省值),
     * 删除了的安排从 items 中去掉; 然后重新装入数据
     */
    public void saveCalendar(Vector items) throws SQLStatementException {
        FormModel form = getFormModel();
        // Goes backwards so items.remove(i) does not shift items that are still unvisited.
        for (int i = items.size() - 1; i >= 0; i--) {
            CalendarItem item = (CalendarItem) items.get(i);
            if (null == item.getRows())
                form.newValues();
            else
                setFormValues(form, (Vector) item.getRows());
            // Items whose save returns true are removed from the caller's vector; the rest stay in
            // it.
            if (item.save(form, ((AListModel) getRunDataSource()).isSaveLog()))
                items.remove(i);
        }
        // The reload goes through the override below, so an active tree filter is applied again.
        loadDataSource(true, null);
    }

    /**
     * 保存前检查: 从显示的第 row 行起 (该行从检查 checkNo 起) 的新行和改过的行, 按编辑表单的字段规则和保存检查;
     * 不通过时异常中有行号
     */
    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        FormModel form = getFormModel();
        // A negative row is treated as 0. For row 3 and checkNo 2, row 3 is checked from check 2
        // and later edited rows from check 0; rows that were not edited are skipped.
        for (int r = Math.max(row, 0); r < getRowCount(); r++) {
            if (isEdited((Vector) getRow(r))) {
                setFormValues(form, (Vector) getRow(r));
                form.checkSave(r, r == row ? checkNo : 0);
            }
        }
    }

    /**
     * 保存新行 (插入, 主键写回行中) 和改过的行 (修改); 之后表格不再可编辑
     */
    public void saveEditData() throws SQLStatementException {
        FormModel form = getFormModel();
        boolean isLog = ((AListModel) getRunDataSource()).isSaveLog();
        // Walks the full data, not the filtered view, so edited rows that the filter hides are
        // saved too.
        Vector rows = getDataSourceVector();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            if (isEdited(row)) {
                setFormValues(form, row);
                // A row with no key is inserted and gets its new key, so a later edit of it
                // becomes an update.
                row.set(getKeyCol(), form.saveValues(null == row.get(getKeyCol()), isLog));
                m_changed.remove(row);
            }
        }
        m_updateState = false;
        fireDataChanged(0);
        fireTableDataChanged();
    }

    /** 全选或全清 */
    public void setAllSelect(boolean value) {
        if (value)
            SelectAllCol();
        else
            ClearSelectCol();
    }

    /** 过滤树选中的结点 (row 为 null 时不过滤), 同 setTreeCondition */
    public void setDataRef(DataRowModel row) {
        setTreeCondition(null == row ? null : row.getTableModel());
    }

    /**
     * 过滤树选中的行 (tree 为 null 时不过滤): 同普通列表, 只显示列表的过滤栏目的值以该行 filterFieldName 的值
     * 开头的行; 重新装入数据后仍然如此, 直到 clearFilter
     */
    public void setTreeCondition(AhTableModel tree) {
        FieldModel field = ((AListModel) getRunDataSource()).getFilterField();
        // Tree filtering needs both a selected tree row and a list filter field; without either,
        // m_treeField is null and filterTree shows all rows.
        m_treeField = null == tree || null == field ? null : field.getName();
        if (null != m_treeField) {
            Object value = tree.getValue(0, ((ListField) field).getFilterFieldName());
            // The value comes from the first row of the tree model, and a null value becomes an
            // empty string.
            m_treeValue = null == value ? "" : value.toString();
        }
        filterTree();
    }

    /** 只显示过滤树选中结点的行, 没有选中结点时显示所有行 */
    private void filterTree() {
        if (null == m_treeField) {
            super.clearFilter();
            return;
        }
        int col = getFieldIndex(m_treeField);
        Vector rows = new Vector();
        // Filters from the full data each time, so choosing another tree node does not narrow the
        // rows already filtered out.
        for (int i = 0; i < getDataSourceVector().size(); i++) {
            Vector row = (Vector) getDataSourceVector().get(i);
            // A row is kept when isMatch in mode 1 accepts its column value against m_treeValue.
            if (isMatch(row.get(col), m_treeValue, 1))
                rows.add(row);
        }
        dataVector = rows;
        fireTableDataChanged();
    }

    /** 取消过滤 (也不再按过滤树的结点过滤), 显示所有行 */
    public void clearFilter() {
        // The tree field is cleared before super.clearFilter so that a later loadDataSource does
        // not apply the tree filter again.
        m_treeField = null;
        super.clearFilter();
    }

    /** 装入数据; 选中了过滤树的结点时只显示它的行 */
    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        super.loadDataSource(isFind, waiter);
        // The tree filter is applied again to the freshly loaded rows while a node is selected.
        if (null != m_treeField)
            filterTree();
    }

    /**
     * 修改状态: 表格直接编辑的列表 (类型 4) 在修改状态下可以编辑单元格
     */
    public void setUpdateState(boolean value) {
        m_updateState = value;
    }

    public boolean isCellEditable(int row, int col) {
        // Beyond the base rule, cells are editable only in update state and only when the running
        // list is type 4.
        return super.isCellEditable(row, col) || m_updateState && getRunDataSource() instanceof AListModel
                && ((AListModel) getRunDataSource()).getListType() == 4;
    }

    /** 改了单元格的行记为改过 (保存时修改), 通知窗口数据已改变 */
    public void setValueAt(Object value, int row, int col) {
        // When the list has a select column, column 0 holds the check mark, and ticking it does
        // not mark the row as changed.
        boolean isSelectCol = isHaveSelect() && col == 0;
        // The comparison is made before super.setValueAt because afterwards the old and new values
        // would always be equal.
        boolean same = Objects.equals(value, getValueAt(row, col));
        super.setValueAt(value, row, col);
        // Only the first real change to a row adds it and fires the event; a value set equal to
        // the current one marks nothing.
        if (!isSelectCol && !same && !m_changed.contains(getRow(row))) {
            m_changed.add(getRow(row));
            fireDataChanged(1);
        }
    }

    /** 窗口接收本数据源的改变 (#DATACHANGED#) */
    public void addUpdateDataListener(IListPanel panel) {
        addUpdateDataListener((PropertyChangeListener) panel);
    }

    /* 以下交给列表的编辑操作 */
    private IEditOperation edit() {
        // The target is looked up from the running list model on every call, never stored.
        return ((AListModel) getRunDataSource()).getEditOperationModel();
    }

    public void addBodyRow() {
        edit().addBodyRow();
    }

    public void addNew() {
        edit().addNew();
    }

    public void cancelOperation() {
        edit().cancelOperation();
    }

    public void checkDelBodyValue(int checkNo) throws SQLStatementException {
        edit().checkDelBodyValue(checkNo);
    }

    public void checkDelValue(int checkNo) throws SQLStatementException {
        edit().checkDelValue(checkNo);
    }

    public boolean checkEditFieldValue(EditField field, Object value) throws SQLStatementException {
        return edit().checkEditFieldValue(field, value);
    }

    public void checkListExit(int row, int checkNo) throws SQLStatementException {
        edit().checkListExit(row, checkNo);
    }

    public void copyBodyRow() {
        edit().copyBodyRow();
    }

    public void copyData() {
        edit().copyData();
    }

    public void deleteBodyRow() {
        edit().deleteBodyRow();
    }

    public void deleteSelectRow() throws SQLStatementException {
        edit().deleteSelectRow();
    }

    public void disposeBill() {
        edit().disposeBill();
    }

    public String editSaveButID(int butID, int idSystem) {
        return edit().editSaveButID(butID, idSystem);
    }

    public int getCurEditBillKeyID() {
        return edit().getCurEditBillKeyID();
    }

    public FormModel getEditModel() {
        return edit().getEditModel();
    }

    public AListModel getListModel() {
        return edit().getListModel();
    }

    public int getReadlyRowCount() {
        return edit().getReadlyRowCount();
    }

    public int getState() {
        return edit().getState();
    }

    public void setCtx(Properties ctx) {
        edit().setCtx(ctx);
    }

    public void setDataSource(ListDataSource dataSource) {
        edit().setDataSource(dataSource);
    }

    public void setEditFieldValue(int row, boolean isStart) {
        edit().setEditFieldValue(row, isStart);
    }

    public void setEditPanel(FormEditPanel panel) {
        edit().setEditPanel(panel);
    }

    public void setExtendCondition(String value) {
        edit().setExtendCondition(value);
    }

    public void setMoveOut(boolean value) {
        edit().setMoveOut(value);
    }

    public void setNotFreeze(boolean value) {
        edit().setNotFreeze(value);
    }

    public void setUpdateCol(String value) {
        edit().setUpdateCol(value);
    }

    public void setUpdateValue(String value) {
        edit().setUpdateValue(value);
    }

    public void updateBodyRow() {
        edit().updateBodyRow();
    }

    public void updateData() {
        edit().updateData();
    }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        edit().vetoableChange(evt);
    }
}
