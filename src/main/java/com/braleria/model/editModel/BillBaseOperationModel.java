/*
 * Drives editing of one bill at a time. Header values live in the BillModel's header form fields,
 * while body rows are the rows of this table model: one cell per BillEditField plus a trailing
 * Boolean. A bill is loaded by key from a row of the list data source, or started empty in state
 * 0. Changes to a saved bill in state 1 take a record lock, which is released on save, cancel,
 * view, exit or navigation. Edits arrive through vetoableChange and setValueAt, which update the
 * context and panels and rerun the body formulas in the database. saveEditData writes the header,
 * then the body rows, deletes orphaned rows and refreshes the list row.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.BillOperationPanel;
import com.braleria.gui.Bill.ItemEditPanel;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.baseModel.ExcleTemplate;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.RunDataSourceModel;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.billModel.BillEditField;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ILookupModel;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListColModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindModel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JasperCompileManager;
import pv.jfcx.JPVTable;

/**
 * 单据的编辑: 表头的值在单据定义 (BillModel) 的表头字段中, 表体的行是本表格模型的行 (按表体栏目 BillEditField).
 * 单据从列表 (m_dataSource) 的一行装入; 新增 (状态 0) / 修改 (1) / 查看 (3), 保存表头和表体, 作废, 删除;
 * 表体行的增加 / 复制 / 修改 / 删除, 表体表单的字段是行编辑的缓冲; 表体的计算 (BillModel.getFormulas).
 */
public class BillBaseOperationModel extends threeModelDataSource implements IRunDataSource, IEditOperation, VetoableChangeListener {
    /**
     * Matches #name# placeholders in body formulas, with group 1 as the column name; for example,
     * #qty#*#price# yields qty and then price.
     */
    private static final Pattern NAME = Pattern.compile("#([^#]+)#");
    private boolean m_compile;
    private ListDataSource m_dataSource;
    private boolean m_haveFind;
    private Object m_maxNum;
    protected BillModel m_billModel;
    protected AListModel m_listModel;
    protected IEditPanel m_editPanel;
    protected ItemEditPanel m_itemPanel;
    protected Vector m_listeners = new Vector();
    protected Properties m_ctx;
    /**
     * Index in the list data source of the loaded bill, or -1 when no list row is bound, as after
     * deleting the bill.
     */
    protected int m_curRow = -1;
    /**
     * 0 means new, 1 modify, 3 view; the model starts in view state, so nothing is editable before
     * a bill is loaded.
     */
    protected int m_state = 3;
    /**
     * The body row whose values sit in the body form fields, used as the row-edit buffer; -1 when
     * there is none.
     */
    protected int m_bodyRow = -1;
    /**
     * The body row just added by addBodyRow; it is reset to -1 whenever the bill or the current
     * row is cleared.
     */
    protected int m_newBodyRow = -1;
    protected boolean m_curRowCanEdit = true;
    private boolean m_canAddRow = true;
    /**
     * True from setStartLoad until execAction; while it is set, setValueAt skips calculation,
     * locking and change events for each cell.
     */
    private boolean m_loading;
    /**
     * A single lock object; lock and unlock both key it by the bill table name.
     */
    private final RecordLock m_lock = new RecordLock();
    private String m_updateCol;
    private String m_updateValue;
    private boolean m_moveOut;
    private boolean m_notFreeze;
    private int m_butAddNewID;
    private int m_butAddNewSystemID;
    private JPVTable m_table;
    /**
     * Set only on the clone built by getBillsDataSource; when it is non-null, these rows replace
     * the current bill's rows for printing.
     */
    private Vector m_printRows;
    private String m_exCondition;
    private boolean m_isAdvFind;
    private FindModel m_findModel;
    private ExcleTemplate m_excle;
    private BatchAddBillModel m_batchAddModel;

    /**
     * 单据 bill 的编辑, list 是显示单据的列表 (可以为 null)
     */
    public BillBaseOperationModel(BillModel bill, AListModel list) {
        super(new ListDataSource());
        m_billModel = bill;
        m_listModel = list;
        Vector fields = new Vector();
        // Finds the ref group of the body field that uses the bill's own reference; if several do,
        // the last one wins.
        int group = -1;
        for (Object f : bill.getBodyFields())
            if (((EditField) f).getRefID() > 0 && ((EditField) f).getRefID() == bill.getRefID())
                group = ((EditField) f).getlngRefGroup();
        // Body fields in that group (only when the group is above 0) pass their refFieldName to
        // BillEditField, and the others pass an empty string; for example, with group 2, every
        // group-2 field is paired with its ref column.
        for (Object f : bill.getBodyFields()) {
            EditField field = (EditField) f;
            fields.add(new BillEditField(field, group > 0 && field.getlngRefGroup() == group ? field.getRefFieldName() : ""));
        }
        setFields(fields);
    }

    private FormModel head() {
        return m_billModel.getFromFieldModel(false);
    }

    private FormModel body() {
        return m_billModel.getFromFieldModel(true);
    }

    private String keyName() {
        return m_billModel.getKeyField().getName();
    }

    private Object key() {
        return m_billModel.getKeyField().getValue();
    }

    public void ExitBill(boolean isExit) {
        // Releases any lock and returns to view state without saving anything.
        unlock();
        m_state = 3;
    }

    private void move(int row) {
        // setEditFieldValue sets the state to 0 or 1, so a bill browsed in view state is put back
        // to 3; in any other state the loaded bill stays editable.
        int state = m_state;
        setEditFieldValue(row, false);
        if (state == 3)
            m_state = 3;
    }

    public void MoveBottom() {
        move(getListSize() - 1);
    }

    public void MoveNext() {
        // Clamped to the last list row; on an empty list this passes -1, which starts a new bill.
        move(Math.min(m_curRow + 1, getListSize() - 1));
    }

    public void MovePre() {
        // Clamped at 0; on an empty list row 0 is out of range, so a new bill starts.
        move(Math.max(m_curRow - 1, 0));
    }

    public void MoveTop() {
        move(0);
    }

    /**
     * 增加一行表体 (取缺省值), 成为当前行; 行编辑窗口没有确定就退出时去掉这一行
     */
    public void addBodyRow() {
        // Resets the body fields to their defaults and copies them into the BillEditField values
        // read just below.
        setDefaultValue(true, true);
        Vector row = new Vector(getFieldCount() + 1);
        for (Object f : getFields())
            row.add(((BillEditField) f).getValue());
        // Every body row built in this class carries one extra Boolean cell after the field cells,
        // starting as FALSE.
        row.add(Boolean.FALSE);
        calc(row);
        addDataRow(row);
        // Recorded as the newly added row; the index is cleared by deleteBodyRow,
        // setEditFieldValue and refurbishCur.
        m_newBodyRow = getRowCount() - 1;
        fireTableRowsInserted(m_newBodyRow, m_newBodyRow);
        setBodyRow(m_newBodyRow);
        fireDataChanged(1);
    }

    /**
     * 新单据: 表头取缺省值, 没有表体行
     */
    public void addNew() {
        // Row -1 forces a new bill; the change event fires 0 because a fresh bill has no unsaved
        // edits yet.
        setEditFieldValue(-1, true);
        fireDataChanged(0);
    }

    public void addUpdateDataListener(IListPanel listener) {
        if (!m_listeners.contains(listener))
            m_listeners.add(listener);
    }

    private void fire(String name, Object old, Object value) {
        // Only registered listeners that also implement PropertyChangeListener are called; other
        // panels in the list are skipped.
        for (int i = 0; i < m_listeners.size(); i++)
            if (m_listeners.get(i) instanceof PropertyChangeListener)
                ((PropertyChangeListener) m_listeners.get(i)).propertyChange(new PropertyChangeEvent(this, name, old, value));
    }

    /** 通知窗口单据是否已改变 (1 改变, 0 已保存或取消) */
    protected void fireDataChanged(int value) {
        // The old and new values always differ: 1 sends 0 to 1, and 0 sends 1 to 0.
        fire("#DATACHANGED#", 1 - value, value);
    }

    /**
     * 取消修改: 重新装入保存的单据 (新单据时重新开始)
     */
    public void cancelOperation() {
        unlock();
        // A new or never-saved bill restarts with defaults; a saved one is reloaded from the
        // database, which discards the edits.
        if (m_state == 0 || null == key())
            setEditFieldValue(-1, false);
        else
            refurbishData(false);
        fireDataChanged(0);
    }

    /** 删除当前表体行前的检查 (表体表单 FormCheck 的 checkType 1) */
    public void checkDelBodyValue(int checkNo) throws SQLStatementException {
        if (isEditRow(m_bodyRow)) {
            // The row is loaded into the body form fields first, because the checks read the field
            // values.
            body().setFieldValues(this, m_bodyRow);
            body().runChecks(1, m_bodyRow, checkNo);
        }
    }

    public void checkDelValue(int checkNo) throws SQLStatementException {
        head().runChecks(1, -1, checkNo);
    }

    /** 编辑框的值是否符合字段的规则; 空值 (必须输入) 在确定行和保存时才检查, 新行可以放弃 */
    public boolean checkEditFieldValue(EditField field, Object value) throws SQLStatementException {
        // Empty text passes without calling checkField; for example, a blank value is accepted
        // here, and required-value rules apply only when the row is confirmed or the bill saved.
        return text(value).length() == 0 || m_billModel.checkField(field, value);
    }

    public void checkListExit(int row, int checkNo) throws SQLStatementException {
        head().runChecks(2, row, checkNo);
    }

    /**
     * 保存前的检查: row 小于 0 时从表头的第 checkNo 项开始, 然后各表体行; 否则从表体第 row 行的第 checkNo 项开始.
     * 表体行的检查出错时异常中的行是表体行号
     */
    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        // With row -1, the header runs from checkNo and then every body row from check 0. With row
        // 2 and checkNo 3, the header is skipped, row 2 resumes at check 3, and later rows start
        // at 0. The loop is skipped when there is no body form.
        if (row < 0)
            head().checkSave(-1, checkNo);
        for (int r = Math.max(row, 0); null != body() && r < getRowCount(); r++) {
            body().setFieldValues(this, r);
            body().checkSave(r, r == row ? checkNo : 0);
        }
    }

    public Object cloneMe() {
        // Returns a fresh BillEditModel over the same definitions; no rows, state or list binding
        // are carried over.
        return new BillEditModel(m_billModel, m_listModel);
    }

    /**
     * 复制当前表体行, 加在最后
     */
    public void copyBodyRow() {
        if (!isEditRow(m_bodyRow))
            return;
        // Copies the cell vector so the copy is independent, then clears its keys so saving
        // inserts it as a new body row.
        Vector row = new Vector((Vector) getRow(m_bodyRow));
        clearKeys(row);
        addDataRow(row);
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
        fireDataChanged(1);
    }

    /** 行的主键和表头主键置空 (作为新行) */
    private void clearKeys(Vector row) {
        // Both the body key and the link to the header are nulled; saveEditData sets the link
        // again from the saved header key.
        row.set(getFieldIndex(body().getKeyField().getName()), null);
        row.set(getFieldIndex(m_billModel.getLinkField()), null);
    }

    /**
     * 复制当前单据作为新单据: 表头和表体的值不变, 去掉主键和作废标记
     */
    public void copyData() {
        unlock();
        // State 0 makes saving insert a new header, and the cleared body keys make every body row
        // insert too.
        m_state = 0;
        m_billModel.getKeyField().setValue(null);
        // The void mark is reset only when the bill defines a void column.
        if (null != m_billModel.getDisposeCol())
            m_billModel.getField(m_billModel.getDisposeCol()).setValue(Boolean.FALSE);
        for (int r = 0; r < getRowCount(); r++)
            clearKeys((Vector) getRow(r));
        fireTableDataChanged();
        fillPanel(false);
        fireDataChanged(1);
    }

    /**
     * 删除当前表体行
     */
    public void deleteBodyRow() {
        if (!isEditRow(m_bodyRow))
            return;
        // The row leaves only the in-memory vector; it is removed from the database at the next
        // save, when its key is missing from the saved keys.
        getDataSourceVector().remove(getRow(m_bodyRow));
        fireTableRowsDeleted(m_bodyRow, m_bodyRow);
        m_bodyRow = -1;
        m_newBodyRow = -1;
        fireDataChanged(1);
    }

    /**
     * 删除当前单据 (表体行和表头) 和列表中它的行, 然后开始新单据
     */
    public void deleteSelectRow() throws SQLStatementException {
        Object key = key();
        // An unsaved bill, with no key, skips all deletion and simply restarts; for a saved one,
        // body rows are deleted by link value before the header.
        if (null != key) {
            try {
                if (null != body())
                    DBConnect.update("DELETE FROM " + body().getTableName() + " WHERE " + m_billModel.getLinkField() + " = ?", key);
            } catch (Exception ex) {
                throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
            }
            head().deleteData(key);
            unlock();
            // The list row is removed from both the full and the filtered vectors; this is skipped
            // for a new bill or when m_curRow is out of range.
            if (m_state != 0 && null != m_dataSource && m_curRow >= 0 && m_curRow < m_dataSource.getRowCount()) {
                Object row = m_dataSource.getRow(m_curRow);
                m_dataSource.getDataSourceVector().remove(row);
                m_dataSource.getFilterVector().remove(row);
                m_dataSource.fireTableDataChanged();
            }
        }
        // Reset before addNew so the next new bill is not tied to any list row.
        m_curRow = -1;
        addNew();
    }

    /**
     * 作废保存过的单据: 表头的作废栏目置为 1
     */
    public void disposeBill() {
        Object key = key();
        if (null == key || m_state == 0)
            throw new IllegalStateException(BundleData.getString("单据还没有保存!"));
        try {
            // The database is updated first; the field, panel and list row change only after that
            // succeeds.
            head().updateColumn(m_billModel.getDisposeCol(), 1, keyName() + " = " + DBConnect.toInt(key));
            m_billModel.getField(m_billModel.getDisposeCol()).setValue(Boolean.TRUE);
            fillPanel(false);
            updateListRow(key);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * 批量增加的行 (从 fromRow 起) 装入完成: 计算各行, 通知表格
     */
    public void execAction(int fromRow) {
        // Recalculates rows from fromRow (a negative value counts as 0), because setValueAt
        // skipped calculation while m_loading was true.
        for (int r = Math.max(fromRow, 0); r < getRowCount(); r++)
            calc((Vector) getRow(r));
        m_loading = false;
        fireTableDataChanged();
        // Ends the load with old TRUE and new FALSE, the reverse of the event fired by
        // setStartLoad.
        fire("#LOADDATASTART#", Boolean.TRUE, Boolean.FALSE);
    }

    /** 批量增加面板的模型 (单据 batchShow 时), 第一次使用时建立 */
    public BatchAddBillModel getBatchAddModel() {
        // Built once and kept, so the panel's candidate rows and check marks survive between uses.
        if (null == m_batchAddModel)
            m_batchAddModel = new BatchAddBillModel(this);
        return m_batchAddModel;
    }

    /**
     * 栏目设置的表格模型: 表体的栏目, 由 saveItem 保存到表体表单的字段
     */
    public ITableEdit getColModel() {
        return new ListColModel(this);
    }

    /** 打印的栏目: 表头字段和表体栏目 */
    public Vector getColumns(boolean isShow) {
        Vector names = new Vector();
        for (Object f : m_billModel.getFields())
            names.add(((EditField) f).getName());
        return names;
    }

    public int getCurEditBillKeyID() {
        // 0 for a bill that has not been saved.
        return null == key() ? 0 : DBConnect.toInt(key());
    }

    /** 当前单据在列表中的行 */
    public int getCurRow() {
        return m_curRow;
    }

    /** 表体行数 */
    public int getDataMaxRows() {
        return getRowCount();
    }

    public ListDataSource getDataSource() {
        return m_dataSource;
    }

    public FormModel getEditModel() {
        return m_billModel;
    }

    /** 导出的 Excel 模板 (第一次使用时按单据定义产生), 文件名缺省为 BillNNN.xls */
    private ExcleTemplate excle() {
        // Created on first use and reused for export, template editing and clearing.
        if (null == m_excle)
            m_excle = new ExcleTemplate("BillModel", m_billModel.getKeyID(), m_billModel.getSystemID(), getName(),
                    m_billModel.getExcleFileName());
        return m_excle;
    }

    public File getExcleFile() {
        return excle().getExcleFile();
    }

    public int getFieldColFromName(String name) {
        return getFieldIndex(name);
    }

    /**
     * 表体栏目 name 在表体表中的不同值 (高级查询中值的下拉选择)
     */
    public Vector getFindColumValues(String name) {
        return RunDataSourceModel.getColumValues(name, "SELECT * FROM " + body().getTableName());
    }

    /**
     * 查找单据的条件: 单据列表的查找栏目 (单据自己的一份), 高级查询的行是表体的栏目; 不是从单据列表打开时为 null
     */
    public FindModel getFindCondition() {
        // Built once from the list's find definition and then reused; it stays null when the model
        // has no list.
        if (null == m_findModel && null != m_listModel)
            m_findModel = new FindModel(m_listModel.getFindID(), m_listModel.getSystemID(), m_listModel.getVisit());
        return m_findModel;
    }

    /** 单据没有查找栏目 */
    public int getFindCount() {
        return 0;
    }

    public int getFindID() {
        return 0;
    }

    /** 打开单据时选中的表体行 */
    public int getFindRow() {
        // Never negative: with no current body row, row 0 is reported.
        return Math.max(m_bodyRow, 0);
    }

    public File getFormFile() {
        return m_billModel.getFormFile();
    }

    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 单据的打印不分组 */
    public Object getGroupName() {
        return null;
    }

    /**
     * 当前打印样式 (JRXML) 编译成的报表文件; 单据没有打印样式时为 null
     */
    public File getJaperFile() throws SQLStatementException {
        File xml = getXmlFile();
        if (null == xml)
            return null;
        // Removes a trailing .jrxml and appends .jasper, so bill.jrxml compiles to bill.jasper
        // beside it; the report is compiled again on every call.
        File jasper = new File(xml.getPath().replaceAll("\\.jrxml$", "") + ".jasper");
        try {
            JasperCompileManager.compileReportToFile(xml.getPath(), jasper.getPath());
        } catch (Exception ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
        return jasper;
    }

    public AListModel getListModel() {
        return m_listModel;
    }

    /** 列表中的单据数 */
    public int getListSize() {
        return null == m_dataSource ? 0 : m_dataSource.getRowCount();
    }

    public Object getMaxNum() {
        return m_maxNum;
    }

    public int getMenuID() {
        return m_billModel.getMenuID();
    }

    public String getName() {
        return "Bill" + m_billModel.getKeyID();
    }

    /** 报表参数: 单据标题 */
    public Map getParamters() {
        Map map = super.getParamters();
        map.put("TITLE", getTitle());
        return map;
    }

    /**
     * 打印的行: 批量打印时是装入的各单据的行, 否则是当前单据的行 (表头的值加上表体行的值)
     */
    public Vector getPrintDataVector() {
        if (null != m_printRows)
            return m_printRows;
        Vector head = new Vector();
        // Header values are collected in getAllTitleFields order, the same order loadBill and
        // getBillsDataSource use.
        for (Object f : m_billModel.getAllTitleFields())
            head.add(((EditField) f).getValue());
        return printRows(head, getDataSourceVector());
    }

    private Vector printRows(Vector head, Vector rows) {
        Vector print = new Vector();
        // At least one row is produced, so a bill with no body rows still prints its header. For
        // example, 3 header values and 4 body columns give [h1, h2, h3, null, null, null, null].
        // The trailing Boolean cell is never copied.
        for (int r = 0; r < Math.max(rows.size(), 1); r++) {
            Vector row = new Vector(head);
            for (int c = 0; c < getFieldCount(); c++)
                row.add(r < rows.size() ? ((Vector) rows.get(r)).get(c) : null);
            print.add(row);
        }
        return print;
    }

    /**
     * 列表中选择的单据 (没有选择时为当前单据) 组成的打印数据源
     */
    public ITransactDataSource getBillsDataSource() throws SQLStatementException {
        // The clone carries only the print rows; the bill loaded in this model is not changed.
        BillBaseOperationModel bills = (BillBaseOperationModel) cloneMe();
        bills.m_printRows = new Vector();
        Vector rows = m_dataSource.getSelectRows();
        // With no selection the current list row is printed; with neither, the result has no rows.
        if (rows.isEmpty() && m_curRow >= 0)
            rows.add(m_curRow);
        try {
            Vector names = new Vector();
            for (Object f : m_billModel.getAllTitleFields())
                names.add(((EditField) f).getName());
            for (Object r : rows) {
                // The key comes from the list, but header and body values are read again from the
                // database for each selected bill.
                Object key = m_dataSource.getValue(((Number) r).intValue(), keyName());
                Vector head = new Vector(java.util.Arrays.asList((Object[]) DBConnect.query("SELECT " + String.join(", ", names)
                        + " FROM " + head().getTableName() + " WHERE " + keyName() + " = ?", key).get(0)));
                bills.m_printRows.addAll(printRows(head, null == body() ? new Vector() : queryBody(key)));
            }
        } catch (Exception ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
        return bills;
    }

    private Vector queryBody(Object key) throws java.sql.SQLException {
        // Body rows are ordered by the body key, so each load returns them in the same order.
        return queryRows("SELECT * FROM " + body().getTableName() + " WHERE " + m_billModel.getLinkField() + " = ? ORDER BY "
                + body().getKeyField().getName(), key);
    }

    /** 表体行数 */
    public int getReadlyRowCount() {
        return getRowCount();
    }

    /** 0 新增, 1 修改, 3 查看 */
    public int getState() {
        return m_state;
    }

    public int getSystemID() {
        return m_billModel.getSystemID();
    }

    public String getTitle() {
        return m_billModel.getTitle();
    }

    public int getToolbarID() {
        return m_billModel.getToolbarID();
    }

    public ITransactDataSource getTransactDataSource() {
        return this;
    }

    public int getTypeReport() {
        return 0;
    }

    public IVisit getVisit() {
        return (IVisit) m_billModel.getVisit();
    }

    /** 当前打印样式的 JRXML */
    public File getXmlFile() {
        Object file = m_billModel.getCurReportFile();
        return null == file ? null : FileDataUtil.getFile(file.toString());
    }

    public void initField(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initModel(Object p0, String p1, String p2, Properties p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAutoLoad() {
        return false;
    }

    /** 单据列表可以高级查询时, 单据中也可以 (按表体的栏目) */
    public boolean isCanAdvFind() {
        return null != m_listModel && m_listModel.isCanAdvFind();
    }

    /** 可以编辑 (不是查看状态) */
    public boolean isCanEdit() {
        return m_state != 3;
    }

    public boolean isCompile() {
        return m_compile;
    }

    /** 表体表格可编辑时 (批次编辑, 表格式单据) 只读栏目不能编辑 */
    public boolean isCellEditable(int row, int col) {
        return !((BillEditField) getField(col)).getEditField().isReadOnly();
    }

    public boolean isEditRow(int row) {
        return row >= 0 && row < getRowCount();
    }

    public boolean isEditState() {
        return m_state == 0 || m_state == 1;
    }

    public boolean isHaveBody() {
        return null != body();
    }

    public boolean isHaveFind() {
        return m_haveFind;
    }

    public boolean isHaveRow() {
        return null != body();
    }

    public boolean isHaveSort() {
        return false;
    }

    /** 表体不能排序 (行的次序就是保存的次序) */
    public boolean isHaveSort2() {
        return false;
    }

    public boolean isHaveTotal() {
        return false;
    }

    public boolean isNew() {
        return m_state == 0;
    }

    /** 单据的打印数据由程序传给报表 */
    public boolean isReportUserConnect() {
        return false;
    }

    /**
     * 刷新当前单据: 放弃没有保存的修改, 按数据库重新装入表头和表体, 列表中它的行随之刷新; 新单据不变
     */
    public void refurbishCur() {
        Object key = key();
        if (null == key || m_state == 0)
            return;
        unlock();
        // refurbishData forces state 1, so the previous state is put back; a bill viewed in state
        // 3 stays read-only.
        int state = m_state;
        m_bodyRow = -1;
        m_newBodyRow = -1;
        refurbishData(false);
        m_state = state;
        try {
            // List refresh errors are rethrown unchecked, after the bill itself has already been
            // reloaded.
            updateListRow(key);
        } catch (SQLStatementException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        fireDataChanged(0);
    }

    /**
     * 查找单据: 单据列表按条件 (查找窗口的值; 高级查询时是有符合条件的表体行的单据) 重新装入, 显示找到的第一张单据
     * (在事件线程中填入窗口: 查找在后台线程中运行)
     */
    public void loadDataSource(boolean isFind, Waiting waiter) throws SQLStatementException {
        StringBuffer where = new StringBuffer();
        ListDataSource.addCondition(where, m_exCondition);
        String find = isFind ? getFindCondition().getFindCondination(m_isAdvFind) : "";
        // Advanced find conditions are on body columns, so they become a subquery on bill keys;
        // for example, qty > 5 becomes key IN (SELECT link FROM body WHERE qty > 5).
        if (m_isAdvFind && find.length() > 0)
            find = keyName() + " IN (SELECT " + m_billModel.getLinkField() + " FROM " + body().getTableName() + " WHERE "
                    + find + ")";
        ListDataSource.addCondition(where, find);
        // The list's extra condition is swapped in only for this load and restored in finally,
        // even when the load fails.
        String condition = m_listModel.getExCondition();
        m_listModel.setExCondition(where.toString());
        try {
            m_dataSource.loadDataSource(false, waiter);
        } finally {
            m_listModel.setExCondition(condition);
        }
        Runnable show = new Runnable() {
            public void run() {
                move(0);
                fireDataChanged(0);
            }
        };
        // On the event thread the first bill is shown at once; from any other thread,
        // invokeAndWait blocks the loader until the panel is filled.
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(show);
        } catch (Exception ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 重新装入保存的当前单据
     */
    public void refurbishData(boolean isSave) {
        // With no key, nothing happens; otherwise the state becomes 1 even if it was 3, which
        // refurbishCur restores.
        if (null != key()) {
            loadBill(key());
            m_state = 1;
            fillPanel(false);
        }
    }

    /**
     * 保存: 表头 (新单据插入), 表体各行 (新行插入, 其它修改), 去掉已删除的行; 列表中的行随之改变
     */
    public void saveEditData() throws SQLStatementException {
        // The header is saved first because its key is the link value for every body row; state 0
        // inserts, and any other state updates.
        Object key = head().saveValues(m_state == 0, m_billModel.isSaveLog());
        if (null != body()) {
            EditField bodyKey = body().getKeyField();
            Vector keys = new Vector();
            for (int r = 0; r < getRowCount(); r++) {
                // Each row goes through the body form fields: load the cells, set the link to the
                // header key, then save.
                body().setFieldValues(this, r);
                body().getField(m_billModel.getLinkField()).setValue(key);
                // Rows with no body key are inserted; the returned key and the header key are
                // written back into the row, so a later save updates them instead of inserting
                // again.
                Object id = body().saveValues(null == bodyKey.getValue(), false);
                ((Vector) getRow(r)).set(getFieldIndex(bodyKey.getName()), id);
                ((Vector) getRow(r)).set(getFieldIndex(m_billModel.getLinkField()), key);
                keys.add(DBConnect.toInt(id));
            }
            try {
                // Stored body rows whose key is not among the keys just saved were removed from
                // the grid, so they are deleted now; keys are compared as int.
                Vector old = DBConnect.query("SELECT " + bodyKey.getName() + " FROM " + body().getTableName() + " WHERE "
                        + m_billModel.getLinkField() + " = ?", key);
                for (Object o : old)
                    if (!keys.contains(DBConnect.toInt(((Object[]) o)[0])))
                        body().deleteData(((Object[]) o)[0]);
            } catch (java.sql.SQLException ex) {
                throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
            }
        }
        // Reached only when every write succeeded; an exception above leaves the lock and state
        // unchanged.
        unlock();
        updateListRow(key);
        m_state = 1;
        fillPanel(false);
        fireDataChanged(0);
    }

    /** 列表中单据 key 的行按数据库重新取值 (新单据加一行) */
    private void updateListRow(Object key) throws SQLStatementException {
        if (null == m_dataSource || null == m_listModel)
            return;
        try {
            // Wraps the list's SQL as a subquery, so the list's own columns come back for just
            // this key.
            Vector rows = m_dataSource.queryRows("SELECT * FROM (" + m_listModel.getSelectSQL(false) + ") u WHERE "
                    + m_listModel.getKeyField() + " = ?", key);
            // When no row matches, for example because the list's condition filters the key out,
            // the list is left unchanged.
            if (rows.isEmpty())
                return;
            // If the current list row holds this key, its cells are overwritten in place;
            // otherwise the row is appended and becomes current, as after saving a new bill.
            if (m_curRow >= 0 && m_curRow < m_dataSource.getRowCount()
                    && key.equals(m_dataSource.getValue(m_curRow, m_listModel.getKeyField()))) {
                Vector row = (Vector) m_dataSource.getRow(m_curRow);
                for (int i = 0; i < m_dataSource.getFieldCount(); i++)
                    row.set(i, ((Vector) rows.get(0)).get(i));
            } else {
                m_dataSource.addDataRow((Vector) rows.get(0));
                m_curRow = m_dataSource.getFilterVector().indexOf(rows.get(0));
            }
            m_dataSource.fireTableDataChanged();
        } catch (java.sql.SQLException ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 保存改过的表体栏目 (状态为 1 的栏目的标题, 宽度, 对齐和格式) 到表体表单的字段 (表 EditField)
     */
    public void saveItem() {
        try {
            for (Object f : getFields()) {
                BillEditField field = (BillEditField) f;
                // Only fields changed in column setup (state 1) are written, then reset to 0; an
                // error stops the loop and is logged, so later fields stay unsaved.
                if (field.getState() == 1) {
                    DBConnect.update("UPDATE EditField SET title=?, width=?, align=?, format=? WHERE keyID=?",
                            field.getTitle(), field.getWidth(), field.getAlign(), field.getFormat(),
                            field.getEditField().getKeyID());
                    field.setState(0);
                }
            }
        } catch (Exception ex) {
            Log.error("saveItem", ex);
        }
    }

    public void saveJasper(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveXml(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 批量增加了 count 行: 单据已改变 */
    public void setAddDataSourceXH(int count) {
        if (count > 0)
            fireDataChanged(1);
    }

    /** 批量增行前: 表头的值放进环境, 参照的条件可以使用 */
    public void setBatchCondtion() {
        // Each header field is stored in m_ctx by name with its display type, so reference
        // conditions built afterwards can read it.
        for (Object f : m_billModel.getAllTitleFields())
            Env.putValue(m_ctx, ((EditField) f).getName(), ((EditField) f).getValue(), ((EditField) f).getDisplayType());
    }

    /**
     * 当前表体行: 它的值放进表体字段 (行编辑的缓冲) 和行编辑窗口
     */
    public void setBodyRow(int row) {
        m_bodyRow = row;
        // m_bodyRow is kept even when out of range, which then makes copy, delete and the delete
        // check do nothing.
        if (!isEditRow(row))
            return;
        body().setFieldValues(this, row);
        if (null != m_itemPanel)
            m_itemPanel.fillEditValue(m_billModel, false);
    }

    public void setButAddNewID(int value) {
        m_butAddNewID = value;
    }

    public void setButAddNewSystemID(int value) {
        m_butAddNewSystemID = value;
    }

    public void setCanAddRow(boolean value) {
        m_canAddRow = value;
    }

    public void setCompile(boolean value) {
        m_compile = value;
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
        m_billModel.setCtx(ctx);
    }

    public void setCurRowCanEdit(boolean value) {
        m_curRowCanEdit = value;
    }

    public void setDataRef(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDataSource(ListDataSource value) {
        m_dataSource = value;
    }

    /**
     * 表体字段取缺省值, 表体栏目的值 (新行的值) 随之改变
     */
    public void setDefaultValue(boolean p0, boolean p1) {
        // The body form fields are reset first, then each BillEditField takes the value of its
        // underlying field.
        body().newValues();
        for (Object f : getFields())
            ((BillEditField) f).setValue(((BillEditField) f).getEditField().getValue());
    }

    /** 表体表格显示表单上可见的栏目 (isAll 时全部) */
    public void setDisplay(boolean isAll) {
        for (Object f : getFields())
            ((BillEditField) f).setShowAll(isAll);
    }

    /**
     * 装入列表第 row 行的单据 (修改状态); row 小于 0 时是新单据, 表头取缺省值
     */
    public void setEditFieldValue(int row, boolean isStart) {
        // Any lock on the previous bill is released before switching, and the current body row is
        // cleared.
        unlock();
        m_bodyRow = -1;
        m_newBodyRow = -1;
        Object key = null;
        // Out-of-range rows, including -1, leave m_curRow unchanged and the key null, so a new
        // bill with an empty body starts.
        if (row >= 0 && row < getListSize()) {
            m_curRow = row;
            key = m_dataSource.getValue(row, keyName());
        }
        if (null == key) {
            m_state = 0;
            head().newValues();
            com.braleria.model.extModel.BillSquenceModel.setNewNo(m_billModel, head());
            setDataSourceVector(new Vector());
        } else {
            m_state = 1;
            loadBill(key);
        }
        // The panel is filled last, so it sees the final header values and state.
        fillPanel(isStart);
    }

    private void loadBill(Object key) {
        try {
            Vector names = new Vector();
            for (Object f : m_billModel.getAllTitleFields())
                names.add(((EditField) f).getName());
            // Header columns are selected in getAllTitleFields order and assigned by position
            // through getField2; an unknown key makes get(0) throw, which is rethrown unchecked.
            Object[] values = (Object[]) DBConnect.query("SELECT " + String.join(", ", names) + " FROM " + head().getTableName()
                    + " WHERE " + keyName() + " = ?", key).get(0);
            for (int i = 0; i < values.length; i++) {
                // Numeric values in boolean fields become Boolean; for example, 1 becomes TRUE and
                // 0 becomes FALSE.
                boolean isBool = EditType.isBoolean(head().getField2(i).getDisplayType()) && values[i] instanceof Number;
                head().getField2(i).setValue(isBool ? (Object) (DBConnect.toInt(values[i]) != 0) : values[i]);
            }
            setDataSourceVector(null == body() ? new Vector() : queryBody(key));
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private void fillPanel(boolean isStart) {
        if (null != m_editPanel)
            m_editPanel.fillEditValue(m_billModel, isStart);
    }

    public void setEditPanel(BillOperationPanel panel) {
        m_editPanel = panel;
    }

    /** 表头在列表旁边的表单中编辑 (类型 3 的列表直接编辑) */
    public void setEditPanel(FormEditPanel panel) {
        m_editPanel = panel;
    }

    /** 查找单据时的附加条件 */
    public void setExCondition(String value) {
        m_exCondition = value;
    }

    /** 按钮的附加条件成为列表的附加条件 */
    public void setExtendCondition(String value) {
        m_listModel.setExtendCondition(value);
    }

    public void setHaveFind(boolean value) {
        m_haveFind = value;
    }

    public void setIsAdvFind(boolean value) {
        m_isAdvFind = value;
    }

    public void setMaxNum(Object value) {
        m_maxNum = value;
    }

    public void setMoveOut(boolean value) {
        m_moveOut = value;
    }

    /**
     * 双击表体第 row 行: 查看状态时不编辑 (-1); 空白处增加一行; 返回要编辑的行
     */
    public int setNewAddBody(int row) {
        // In view state any row gives -1. With 5 rows, row 2 gives 2, and row 7 adds a row and
        // returns 5, or -1 when adding rows is switched off.
        if (m_state == 3)
            return -1;
        if (isEditRow(row))
            return row;
        if (!m_canAddRow)
            return -1;
        addBodyRow();
        return getRowCount() - 1;
    }

    public void setNotFreeze(boolean value) {
        m_notFreeze = value;
    }

    /** 开始批量装入行 (窗口在装入时不处理表格选择) */
    public void setStartLoad() {
        m_loading = true;
        fire("#LOADDATASTART#", Boolean.FALSE, Boolean.TRUE);
    }

    public void setTable(JPVTable table) {
        m_table = table;
    }

    public void setUpdateCol(String value) {
        m_updateCol = value;
    }

    public void setUpdateValue(String value) {
        m_updateValue = value;
    }

    /**
     * 表体单元格的值; row 超过行数时先加空行 (批量增加); 不在批量装入时 (在表格中编辑表体) 计算这一行, 单据已改变.
     * 表格中参照框选中的行取字段的参照栏目 (属性值字段取当前行的属性的参照栏目)
     */
    public void setValueAt(Object value, int row, int col) {
        // A lookup selection is reduced to one value from its first row: the property-value field
        // takes the bill's ref field value column, and any other field takes its refFieldName
        // column.
        if (value instanceof ILookupModel) {
            EditField field = ((BillEditField) getField(col)).getEditField();
            value = ((ILookupModel) value).getTableModel().getValue(0, field == m_billModel.getPropertyValueField()
                    ? m_billModel.getRefFieldValue() : field.getRefFieldName());
        }
        // Pads with empty rows of getFieldCount null cells plus FALSE until the row exists; for
        // example, with 3 rows, row 5 adds three rows.
        while (row >= getRowCount()) {
            Vector empty = new Vector(getFieldCount() + 1);
            empty.setSize(getFieldCount());
            empty.add(Boolean.FALSE);
            addDataRow(empty);
        }
        super.setValueAt(value, row, col);
        // Outside bulk loading, each edit recalculates the row, locks a saved bill in modify
        // state, and marks the bill as changed.
        if (!m_loading) {
            calc((Vector) getRow(row));
            if (m_state == 1)
                lock();
            fireDataChanged(1);
        }
    }

    /**
     * 表体第 row 行栏目 name 的值; name 是表头字段 (单据的关联处理过程执行后写回) 时改表头, 值未变时单据不变
     */
    public void setValueAt(Object value, int row, String name) {
        EditField field = m_billModel.getField(name);
        // Header fields go through vetoableChange to get the same context, lock and change
        // handling, and a veto is only logged; names that are neither header fields nor body
        // columns are ignored.
        if (null != field && !m_billModel.getBodyFields().contains(field)) {
            try {
                vetoableChange(new PropertyChangeEvent(this, name, null, value));
            } catch (PropertyVetoException ex) {
                Log.error("setValueAt", ex);
            }
        } else if (getFieldIndex(name) >= 0)
            setValueAt(value, row, getFieldIndex(name));
    }

    public void setViewState() {
        unlock();
        m_state = 3;
    }

    /** 修改当前表体行: 行的值放进行编辑的缓冲 */
    public void updateBodyRow() {
        m_curRowCanEdit = true;
        setBodyRow(m_bodyRow);
    }

    /**
     * 修改当前单据, 单据加锁
     */
    public void updateData() {
        m_state = 1;
        // The lock is taken at once here, before any edit, unlike setValueAt and vetoableChange.
        lock();
    }

    /**
     * 编辑框的值改变: 参照选中的行同时给同组 (lngRefGroup) 的字段取值; 表头的值改变时单据已改变 (修改时加锁),
     * 表体的值在行编辑的缓冲中, 并计算表体
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        EditField field = m_billModel.getField(evt.getPropertyName());
        // Property names that are not fields of the bill are ignored.
        if (null == field)
            return;
        boolean isBody = m_billModel.getBodyFields().contains(field);
        Object value = evt.getNewValue();
        // A lookup row fills the field from its refFieldName column, and also fills every other
        // field of the same form that shares the field's positive ref group and has a ref field
        // name; for example, fields A and B in group 4 are filled from the same selected row.
        if (value instanceof ILookupModel) {
            com.braleria.model.baseModel.AhTableModel ref = ((ILookupModel) value).getTableModel();
            value = ref.getValue(0, field.getRefFieldName());
            for (Object f : m_billModel.getFromFieldModel(isBody).getFields()) {
                EditField one = (EditField) f;
                if (one != field && one.getlngRefGroup() > 0 && one.getlngRefGroup() == field.getlngRefGroup()
                        && one.getRefFieldName().length() > 0)
                    show(one, ref.getValue(0, one.getRefFieldName()), isBody);
            }
        } else if (text(value).equals(text(field.getValue()))) {
            // Equal display text counts as no change, so nothing is shown, locked, calculated or
            // fired.
            return;
        } else if (text(value).length() == 0) {
            // Blank text is stored as null.
            value = null;
        }
        show(field, value, isBody);
        // Body values change only the row-edit buffer, which is recalculated here; the table row
        // itself is not written by this method.
        if (isBody) {
            calcBuffer();
        } else {
            if (m_state == 1)
                lock();
            fireDataChanged(1);
        }
    }

    /** 字段取值, 放进环境和编辑窗口 */
    private void show(EditField field, Object value, boolean isBody) {
        // The context always gets the value; header fields go to the bill panel and body fields to
        // the row panel, whenever the panel is set.
        field.setValue(value);
        Env.putValue(m_ctx, field.getName(), value, field.getDisplayType());
        if (isBody && null != m_itemPanel)
            m_itemPanel.setFillEditValue(field.getName(), value);
        else if (!isBody && null != m_editPanel)
            m_editPanel.setFillEditValue(field.getName(), value);
    }

    /** 行编辑缓冲 (表体字段) 按表体的计算重算 */
    private void calcBuffer() {
        // Builds a temporary row from the body fields in column order, runs the formulas, and
        // writes back only cells whose display text changed, so unchanged fields trigger no panel
        // updates.
        Vector row = new Vector();
        for (Object f : getFields())
            row.add(body().getField(((BillEditField) f).getName()).getValue());
        calc(row);
        for (int i = 0; i < getFieldCount(); i++) {
            EditField f = body().getField(getField(i).getName());
            if (!text(row.get(i)).equals(text(f.getValue())))
                show(f, row.get(i), true);
        }
    }

    /**
     * 表体的计算 (栏目=表达式, 表达式中的 #栏目# 换成行中的值, 由数据库算出) 放进行 row
     */
    protected void calc(Vector row) {
        // Formulas are separated by ';' and run in order, so a later formula sees earlier results;
        // an empty formula string gives one empty item, which is skipped.
        for (String formula : m_billModel.getFormulas().split(";")) {
            int eq = formula.indexOf('=');
            int col = eq < 0 ? -1 : getFieldIndex(formula.substring(0, eq).trim());
            // A formula without '=' or whose target is not a body column is skipped.
            if (col < 0)
                continue;
            Vector args = new Vector();
            Matcher m = NAME.matcher(formula.substring(eq + 1));
            StringBuffer sql = new StringBuffer("SELECT ");
            // Each #name# becomes a ? bound to that column's value, or null for an unknown name.
            // For example, amount=#qty#*#price# with qty 2 and price "1,250.5" runs SELECT ?*?
            // with 2 and 1250.5, and stores 2501.0 in amount.
            while (m.find()) {
                int i = getFieldIndex(m.group(1));
                args.add(i < 0 ? null : number(row.get(i)));
                m.appendReplacement(sql, "?");
            }
            m.appendTail(sql);
            try {
                // A failing formula is logged and leaves its target cell as it was.
                row.set(col, DBConnect.queryValue(sql.toString(), args.toArray()));
            } catch (Exception ex) {
                Log.error("calc", ex);
            }
        }
    }

    private static Object number(Object value) {
        try {
            // Strings are parsed as BigDecimal after removing commas and trimming; text that is
            // not a number, such as "abc", is passed on unchanged.
            return value instanceof String ? new BigDecimal(((String) value).replace(",", "").trim()) : value;
        } catch (NumberFormatException ex) {
            return value;
        }
    }

    protected static String text(Object value) {
        // Values are compared by trimmed display text, and null counts as empty.
        return null == value ? "" : String.valueOf(EditType.getDisplayValue(value)).trim();
    }

    /**
     * 按钮把表头栏目 updateCol 改为 updateValue (栏目和值由按钮发来, 没有时取按钮 butID 自己的定义);
     * 没有要修改的栏目或单据没有保存时返回空
     */
    public String editSaveButID(int butID, int idSystem) {
        String col = m_updateCol;
        // The column given by the sender is used once: the field is cleared before use, so a later
        // button press does not reuse it.
        m_updateCol = null;
        try {
            Object[] update = EditFormOperation.buttonUpdate(col, m_updateValue, butID, idSystem);
            col = (String) update[0];
            Object value = update[1];
            // With no column or an unsaved bill, an empty string is returned without touching the
            // database.
            if (null == col || col.trim().length() == 0 || null == key())
                return "";
            // The literal string "null" stands for SQL NULL.
            value = "null".equals(value) ? null : value;
            int count = head().updateColumn(col, value, keyName() + " = " + DBConnect.toInt(key()));
            if (null != m_billModel.getField(col))
                m_billModel.getField(col).setValue(value);
            updateListRow(key());
            // The number of updated rows is returned as text.
            return String.valueOf(count);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private void lock() {
        // Keyed by table name and the current bill key; unlock needs only the table name.
        m_lock.lock(m_billModel.getTableName(), key());
    }

    protected void unlock() {
        m_lock.unlock(m_billModel.getTableName());
    }

    /** 查找单据前清除单据列表临时的扩展条件 (按钮的附加条件) */
    public void ClearFixCondtion() {
        if (null != m_listModel)
            m_listModel.ClearFixCondtion();
    }

    /** 批次编辑确定的行加在表体最后 (新行, 保存时插入) */
    public void addNewRows(Vector rows) {
        // Rows are appended as they are, without calculation; the bill is marked as changed only
        // when at least one row came in.
        for (Object row : rows)
            addDataRow((Vector) row);
        setAddDataSourceXH(rows.size());
    }

    /** 列复制: 表格第 row 行第 col 栏的值复制到表格中选中的其它行 */
    public void copyRowsSelect(int row, int col) {
        // The value is read from the table at its view position and written through the table to
        // every other selected row; all rows are then reported as updated.
        Object value = m_table.getValueAt(row, col);
        for (int r : m_table.getSelectedRows())
            if (r != row)
                m_table.setValueAt(value, r, col);
        fireTableRowsUpdated(0, getRowCount() - 1);
    }

    public void clearExcleFile() {
        excle().clearExcleFile();
    }

    /**
     * 要编辑的 Excel 模板; 新模板的第一行为导出的栏目 (表头和表体的字段, 同 getColumns) 的标题
     */
    public File getExcleFile2() {
        Vector titles = new Vector();
        // Titles are taken in getFields order, the same order getColumns uses for the exported
        // names.
        for (Object f : m_billModel.getFields())
            titles.add(((EditField) f).getTitle());
        return excle().getExcleFile2(titles);
    }

    public void saveExcle(File file) {
        excle().saveExcle(file);
    }

    /** 导出的行: 同打印的行 (表头的值加上表体行的值, 按 getColumns 的次序) */
    public Vector getAllDataVector() {
        return getPrintDataVector();
    }
}
