/*
 * Runs a dialog for editing a bill that has a header form and a body table. It connects an
 * edit-operation model to a TableTitleElement table and a BillOperationPanel, and copies model
 * state into the shared ctx Properties under keys such as #DATACHANGED#, #CURROW# and
 * #IOPERATIONTYPE#; toolbar and menu enablement is then recomputed from those keys. Loading goes
 * through loadEditData or setComleteLoad into completeLoad, which wires the table, resets the
 * context flags and registers the closing listener. After that, user actions arrive as named
 * property-change events, and propertyChange routes each one to navigation, row editing, saving,
 * printing or button handling. Unsaved edits are detected from #DATACHANGED# and settled by a
 * confirm prompt that validates through checkSaveValue before it saves or cancels.
 */
package com.braleria.gui.Bill;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.editModel.BillEditModel;
import com.braleria.model.extModel.PrinterContrlModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Util;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

/**
 * Implements IListPanel, so list-oriented callers see the bill's operation model as their data
 * source; several list-side hooks here are empty or return null.
 */
public class ABillDialog extends ArchesDialog implements IListPanel {
    /**
     * Central operation model: getDataSource, getTableModel, getCurDataSource and
     * getEditOperationModel all return this same object, so it must be set before any load method
     * or getter is used.
     */
    protected BillBaseOperationModel m_BillEditOperation = null;
    /**
     * Bill definition consulted for the bill type, batch display, form and report files, order
     * column and key field; exitDialog nulls it.
     */
    protected BillModel m_model;
    protected BillOperationPanel m_editPanel; // 栏目面板
    protected ItemEditDialog m_itemEditDialog;
    protected TableTitleElement tabView;
    /**
     * Last row and check number passed to the model's save check; -2 is a sentinel that no caller
     * passes, so resetting both to -2 forces the next checkSaveValue(-1, -1) to run.
     */
    private int m_row = -2;
    private int m_checkNo = -2;
    /**
     * Selected body-table row, -1 when none; set from #TABLESELECT# events and cleared by new,
     * copy or update actions.
     */
    protected int m_selectRow = -1;
    /**
     * True until a load runs and again after disposePanel; isExit exposes it.
     */
    protected boolean m_isExit = true;
    /**
     * Created only when the bill is shown in batch mode; setEditState shows it and grows the
     * dialog while editing.
     */
    protected BatchAddPanel m_batchPanel = null;

    private JPanel m_centerPanel = null;

    public ABillDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        tabView = new TableTitleElement();
        m_centerPanel = null;
    }

    public ABillDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        tabView = new TableTitleElement();
    }

    /**
     * Sorts the body table on the column that the model names as its order column, passing 1 as
     * the sort mode; a blank name leaves the current order. Called when the report selector is
     * built and after each report choice.
     */
    private void BillSort() {
        String pageName = m_model.getOrderColName();
        if (pageName.trim().length() > 0) {
            int col = m_BillEditOperation.getFieldColFromName(pageName);
            tabView.sort(col, 1);
        }
    }

    /**
     * Opens the item edit dialog on the selected body row, but only for bill type 2 and only after
     * initItemDialog has created the dialog; the wait cursor covers the load and is restored
     * afterwards.
     */
    protected void EditFieldInDialog(boolean isView) {
        this.setCursor(Cursor
                .getPredefinedCursor(Cursor.WAIT_CURSOR));
        BillModel billModel = (BillModel) m_BillEditOperation.getEditModel();
        String formkey = "BillItem";
        if (null != billModel && null != m_itemEditDialog) {
            if (billModel.getBillType() == 2) {
                m_itemEditDialog.loadEditData(m_selectRow);
                m_itemEditDialog.setFormID(formkey, true);
            }
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Copies every field of the given list row into ctx with its display type, then recomputes
     * toolbar enablement from those values; fillEditSelectRowValue calls it only for non-negative
     * rows.
     */
    protected void ListChangeToolBarAndMenuEnable(int selectRow) {
        ListDataSource listdataSource = m_BillEditOperation.getDataSource();
        int size = listdataSource.getFields().size();
        for (int i = 0; i < size; i++) {
            String name = listdataSource.getField(i).getName();
            Object value = listdataSource.getValue(selectRow, name);
            Env.putValue(this.ctx, name, value, listdataSource
                    .getField(i).getDisplayType());
        }
        changeToolbarEnable();

    }

    /**
     * Settles unsaved edits before leaving. Returns true when saving is not allowed, when nothing
     * changed, or after an OK answer, whether validation then passed (save) or failed (cancel). A
     * Cancel answer discards the edits and yields false, as does an SQLStatementException from the
     * save or cancel, which is logged and shown.
     */
    private boolean changData() {
        if (!isCanSave()) {
            return true;
        }
        if (isChangeData()) {
            int returnOk = JOptionPane
                    .showConfirmDialog(this, BundleData
                                    .getString("数据改变,是否需要保存?"),
                            BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
            try {
                // 不管是否保存,都置去掉表已经更改了
                changeToolbarEditState("#DATACHANGED#", 0);
                if (returnOk == JOptionPane.OK_OPTION) {
                    // Resetting both trackers to the -2 sentinel makes checkSaveValue run the
                    // model check afresh instead of treating -1, -1 as already checked.
                    m_row = -2;
                    m_checkNo = -2;
                    boolean isCheck = checkSaveValue(-1, -1);
                    if (isCheck) {
                        getEditOperationModel().saveEditData();
                        return true;
                    } else {
                        getEditOperationModel().cancelOperation();
                        return true;
                    }
                } else {
                    getEditOperationModel().cancelOperation();
                }
            } catch (SQLStatementException ex) {
                Log.error("changData",ex);
                String m_errorString = Misc.message(ex);
                JOptionPane.showMessageDialog(this, m_errorString, BundleData
                                .getString("提示信息"),
                        JOptionPane.ERROR_MESSAGE);
            }
            return false;
        } else
            return true;
    }

    /**
     * Grows or shrinks the dialog by 230 pixels to fit the batch panel. For example, a 500-pixel
     * height becomes 730 or 270; shrinking a 200-pixel dialog would give -30, so no resize happens
     * and the height never drops to zero or below.
     */
    protected void changeHeight(boolean isAdd) {
        int temp = this.getHeight();
        if (isAdd) {
            temp = temp + 230;
        } else {
            temp = temp - 230;
        }
        if (temp > 0)
            this.setBounds(getX(), getY(), getWidth(), temp);
    }

    /**
     * Pushes the header field values into ctx and recomputes toolbar enablement; completeLoad and
     * the button-action handler call it after header values may have changed.
     */
    protected void changeToolBarAndMenuEnable() {
        Vector fields = m_model.getAllTitleFields();
        int size = fields.size();
        for (int i = 0; i < size; i++) {
            EditField field = (EditField) fields.get(i);
            String name = field.getName();
            Object value = field.getValue();
            Env.putValue(this.ctx, name, value, field
                    .getDisplayType());
        }
        changeToolbarEnable();

    }

    /**
     * Does the same for a body row. Negative rows are ignored. The header key is parsed through
     * Double, so "15.0" gives 15 and null gives 0, and is registered for change tracking. Each
     * body field of the row is then copied into ctx, and the row's editability is re-evaluated
     * from the refreshed context.
     */
    protected void changeToolBarAndMenuEnableBody(int selectRow) {
        if (selectRow < 0)
            return;
        int size = m_BillEditOperation.getFields().size();
        int idmastkey = 0;
        Object objvalue = m_model.getKeyField().getValue();
        if (objvalue != null) {
            idmastkey = new Double(objvalue.toString()).intValue();
        }
        this.setDataChangeAction(m_model.getTableName(), idmastkey);
        for (int i = 0; i < size; i++) {
            String name = m_BillEditOperation.getField(i).getName();
            Object value = m_BillEditOperation.getValue(selectRow, name);
            Env.putValue(this.ctx, name, value, m_BillEditOperation
                    .getField(i).getDisplayType());
        }
        this.changeToolbarEnable();
        m_BillEditOperation.setCurRowCanEdit(this.isCanUpdateRow());
    }

    /**
     * 改变工具条和菜单的设置
     */
    protected void changeToolbarEditState(String type, int value) {
        // The value is stored in ctx first because both the toolbar refresh and the edit panel's
        // triggers read it from there.
        Env.setContext(ctx, type, value);
        changeToolbarEnable2(type);
        //处理编辑界面的状态设置
        if (null != m_editPanel) {
            m_editPanel.ValueTriggleEnable(type);
        }
    }

    /**
     * Hands a single-field check to the operation model and returns true when no model is
     * attached. Failures are always rethrown unchanged. An SQLStatementException whose offset
     * equals GuiUtil.barcodeFocus is neither logged nor printed; any other SQLStatementException
     * is logged, and every other failure has its stack trace printed.
     */
    public boolean checkEditFieldValue(String name, Object value)
            throws Exception {
        if (this.getEditOperationModel() == null)
            return true;
        try {
            EditField field = this.getEditOperationModel().getEditModel().getField(name);
            return this.getEditOperationModel().checkEditFieldValue(field, value);
        } catch (Exception ex) {
            if (ex instanceof SQLStatementException) {
                SQLStatementException item = (SQLStatementException) ex;
                if (item.offsetRequested() != GuiUtil.barcodeFocus)
                    Log.error("checkEditFieldValue",ex);
            }
            boolean isTrue = false;
            if (ex instanceof SQLStatementException) {
                SQLStatementException temp = (SQLStatementException) ex;
                if (temp.offsetRequested() == GuiUtil.barcodeFocus) {
                    isTrue = true;
                }
            }

            if (!isTrue)
                ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Same prompt flow as changData but with no result, used when moving between rows. Once past
     * the isCanSave guard, it always clears #DATACHANGED# in ctx at the end, even when nothing had
     * changed, so the next row starts unchanged.
     */
    protected void checkEditState() {
        if (!isCanSave()) {
            return;
        }
        // The flag is held as a value whose string form parses as an int; any positive count means
        // unsaved edits.
        Object value = ctx.get("#DATACHANGED#");
        int returnOk = 0;
        int temp = 0;
        if (value != null) {
            temp = Integer.parseInt(value.toString());
        }
        if (temp > 0) {
            returnOk = JOptionPane
                    .showConfirmDialog(this, BundleData
                                    .getString("数据改变,是否需要保存?"),
                            BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);

            try {
                // 不管是否保存,都置去掉表已经更改了
                changeToolbarEditState("#DATACHANGED#", 0);
                if (returnOk == JOptionPane.OK_OPTION) {
                    m_row = -2;
                    m_checkNo = -2;
                    boolean isCheck = checkSaveValue(-1, -1);
                    if (isCheck)
                        getEditOperationModel().saveEditData();
                    else
                        getEditOperationModel().cancelOperation();
                } else {
                    getEditOperationModel().cancelOperation();
                }
            } catch (SQLStatementException ex) {
                Log.error("checkEditState",ex);
                String m_errorString = Misc.message(ex);
                JOptionPane.showMessageDialog(this, m_errorString, BundleData
                                .getString("提示信息"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        Env.setContext(ctx, "#DATACHANGED#", 0);
    }

    /**
     * Runs the model's save validation and lets the user step past warnings. When the row differs
     * from the last checked row, the check number restarts at 0; only a repeat of the same row
     * passes checkNo through, and an identical row and number pair is skipped as already checked.
     * Example: after a reset, (-1, -1) checks row -1 from 0; an accepted warning on row 3 with
     * check 2 recurses with (3, 3), and since row 3 is new, it is checked from 0.
     */
    private boolean checkSaveValue(int row, int checkNo) {
        try {
            if (m_row != row || m_checkNo != checkNo) {
                if (m_row != row) {
                    m_checkNo = 0;
                } else {
                    m_checkNo = checkNo;
                }
                m_row = row;
                this.getEditOperationModel().checkSaveValue(m_row, m_checkNo);
            }
        } catch (SQLStatementException ex) {
            // A non-negative offset marks a hard error: it is reported and the save is refused. A
            // negative offset is a warning offered with a continue prompt, and an empty message
            // lets validation pass.
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                String m_errorString = Misc.message(ex);
                JOptionPane.showMessageDialog(this, m_errorString, BundleData
                                .getString("提示信息"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                String message = Misc.message(ex);
                if (message.trim().length() > 0) {
                    message += BundleData.getString("需要继续吗?");
                    // Only rows above 0 are named in the prompt.
                    if (ex.getRow() > 0)
                        message = BundleData.getString("在") + ex.getRow()
                                + BundleData.getString("行") + message;
                    int intOK = JOptionPane.showConfirmDialog(this, message,
                            BundleData
                                    .getString("提示信息"),
                            JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == JOptionPane.OK_OPTION) {
                        // Accepting resumes validation by recursing with the next check number;
                        // each accepted warning adds one level of recursion.
                        return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
                    } else
                        return false;
                }
            }
        }
        return true;
    }

    public void clearFindValue() {
    }

    protected void clearOther() {
    }

    /**
     * Finishes every load. It wires the body table, seeds the ctx flags, refreshes toolbar,
     * printing and form state, logs entry, registers the closing listener and centres the dialog.
     * state is stored as #IOPERATIONTYPE#, and any value other than 3 switches the dialog into
     * editing.
     */
    protected void completeLoad(boolean isList, int state, boolean isSelect) {
        if (m_BillEditOperation instanceof BillEditModel) {
            BillEditModel temp = (BillEditModel) m_BillEditOperation;
            // The item dialog is set up only for BillEditModel instances without barcode handling;
            // other model types skip it here.
            if (!temp.isHaveBarcode()) {
                initItemDialog(isList);
            }
        }
        if (m_BillEditOperation.isHaveBody()) {
            this.tabView.setModel(m_BillEditOperation, true);
        }
        m_editPanel.setTableEditCell();
        int curRow = m_BillEditOperation.getCurRow();
        // With no current row, the context reports row 1 instead of a negative index.
        if (curRow < 0) {
            Env.setContext(ctx, "#CURROW#", 1);
        } else {
            Env.setContext(ctx, "#CURROW#", curRow);
        }

        // The master data size is written only when the list is non-empty, so an empty list leaves
        // any earlier value in ctx.
        int selectRow = m_BillEditOperation.getListSize();
        if (selectRow > 0)
            Env.setContext(ctx, "#MASTERMODELDATASIZE#", selectRow);

        // These flags are reset after the table and current row are set, so a freshly loaded bill
        // starts unchanged with no body row selected.
        Env.setContext(ctx, "#DATACHANGED#", 0);
        Env.setContext(ctx, "#BODYCURROW#", -1);
        Env.setContext(ctx, "#IOPERATIONTYPE#", state);
        changeToolBarAndMenuEnable();
        this.setExtendActionNeedId();
        this.setPrinterLog(false);
        setEditState(state != 3);
        this.setFormsAndReportsInToolbar();

        // Marked as entered before the listener is added; each completeLoad call adds its own
        // ABillDialogClosingListener.
        m_isExit = false;
        addWindowListener(new ABillDialogClosingListener(this));
        AhSystemInit.getMy(null).setCurTitle(this.getTitle());
        AhSystemInit.getMy(null).setCurOperation("进入");
        AOperationLogDB.saveLog("进入", null,
                null);
        setFocusComponent();

        // The key is parsed through Double as in changeToolBarAndMenuEnableBody; null gives 0.
        Object objvalue = m_model.getKeyField().getValue();
        int idmastkey = 0;
        if (objvalue != null) {
            idmastkey = new Double(objvalue.toString()).intValue();
        }
        this.m_BillEditOperation.setCanAddRow(isCanAddRow());
        setDataChangeAction(m_model.getTableName(), idmastkey);
        // Only setComleteLoad asks for this; it selects the model's found row at column 1.
        if (isSelect) {
            int row = m_BillEditOperation.getFindRow();
            tabView.getTable().changeSelection(row,
                    1, false, false);
        }

        GuiUtil.showCenterScreen(this);

    }

    /**
     * Saves or discards pending edits through saveExit before marking the dialog as exited.
     */
    public void disposePanel() {
        // 关闭窗口时,如果存在行上的编辑,这里要保存下。
        saveExit();
        m_isExit = true;
    }

    /**
     * Releases the dialog's references in a set order: editing is switched off on the panel and
     * the item dialog exits before their fields are nulled, and the status panel saves its log
     * before m_statusPanel is dropped. After this call, methods that touch the models, table or
     * ctx can no longer run.
     */
    public void exitDialog() {
        m_BillEditOperation = null;
        if (null != m_editPanel)
            m_editPanel.setEditState(false);
        m_editPanel = null;
        tabView = null;
        if (m_itemEditDialog != null)
            m_itemEditDialog.exitDialog();
        m_itemEditDialog = null;
        this.ctx = null;
        this.menuAndToolbar = null;
        this.getStatusPanel().saveLog();
        m_statusPanel = null;
        m_BillEditOperation = null;
        m_model = null;
        WindowManager.remove(m_idForm);
    }

    /**
     * When isCheck is set, unsaved edits are first settled through checkEditState, then the
     * current row is recorded and the changed flag cleared; negative rows stop before ctx is
     * filled from the list row.
     */
    private void fillEditSelectRowValue(int selectRow, boolean isCheck) {
        if (isCheck) {
            this.checkEditState();
            Env.setContext(ctx, "#CURROW#", selectRow);
            Env.setContext(ctx, "#DATACHANGED#", 0);
        }
        if (selectRow < 0)
            return;
        this.ListChangeToolBarAndMenuEnable(selectRow);
        this.setExtendActionNeedId();
    }

    public void fillFindValue() {
    }

    public AListModel getAListModel() {
        return null;
    }

    public ITableEdit getColModel() {
        return m_BillEditOperation.getColModel();
    }

    public Properties getCtx() {
        return this.ctx;
    }

    public IRunDataSource getCurDataSource() {
        return m_BillEditOperation;
    }

    /**
     * 获取当前编辑的KeyID
     */
    public int getCurEditBillKeyID() {
        // Returns 0 when no operation model is attached.
        if (this.getEditOperationModel() == null)
            return 0;
        return this.getEditOperationModel().getCurEditBillKeyID();
    }

    public ListDataSource getDataSource() {
        return m_BillEditOperation;
    }

    public IEditOperation getEditOperationModel() {
        return m_BillEditOperation;
    }

    /**
     * 获取编辑面板
     */
    protected JComponent getEditPanel() {
        // In batch mode the edit panel is stacked above a BatchAddPanel inside a scroll pane. The
        // batch panel's preferred height is what remains of the screen after 120 pixels and the
        // edit item's height; for example, 1080 - 120 - 400 = 560 for a 400-pixel item. Otherwise
        // the edit panel is returned as is.
        if (m_model.isBatchShow()) {
            JScrollPane jsp2 = new AJScrollPane();
            m_centerPanel = new FPanel();
            m_centerPanel.setLayout(new BorderLayout());
            // Creating the batch panel here makes m_batchPanel non-null, which setEditState relies
            // on to show it and resize the dialog.
            m_batchPanel = new BatchAddPanel(m_BillEditOperation);
            m_centerPanel.add(m_editPanel, BorderLayout.CENTER);
            Dimension sizeD = new Dimension();
            int width = m_editPanel.getPanelitem().getWidth();
            int height = m_editPanel.getPanelitem().getHeight();
            Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
            int sizHeight = new Double(sSize.getHeight()).intValue();
            int tempHeight = sizHeight - 120 - height;
            sizeD.setSize(width, tempHeight);
            m_batchPanel.setPreferredSize(sizeD);
            m_centerPanel.add(m_batchPanel, BorderLayout.SOUTH);
            jsp2.setViewportView(m_centerPanel);
            return jsp2;
        } else
            return m_editPanel;
    }

    public FormModel getFormModel() {
        return m_BillEditOperation.getEditModel();
    }

    public AhTableModel getSelectModel() {
        return null;
    }

    public ListDataSource getTableModel() {
        return m_BillEditOperation;
    }

    /**
     * @return Returns the tabView.
     */
    public ITableDisplay getTablePanel() {
        return tabView;
    }

    /**
     * 门批条的编辑窗口
     */
    protected void initItemDialog(boolean isList) {
        // Built at most once and only for bill type 2; later calls keep the existing dialog.
        if (null == m_itemEditDialog) {
            if (m_model.getBillType() == 2) {
                m_itemEditDialog = new ItemEditDialog(this, true,
                        m_BillEditOperation, false,
                        this.ctx);
                m_itemEditDialog.setHelpCtxID("BillItem");
            }
        }
    }

    /**
     * Reports unsaved edits from the #DATACHANGED# flag in ctx; model state 3 and a released ctx
     * both count as unchanged.
     */
    public boolean isChangeData() {
        if (m_BillEditOperation.getState() == 3)
            return false;
        if (null == this.ctx)
            return false;
        Object value = this.ctx.get("#DATACHANGED#");
        int temp = 0;
        if (value != null) {
            temp = Integer.parseInt(value.toString());
        }
        if (temp > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否离开编辑页
     */
    public boolean isExit() {
        return m_isExit;
    }

    /**
     * 进入编辑界面加载该表信息资料
     *
     */
    public void loadEditData(boolean isView, int selectListRow, boolean isCopy,
                             int state) {
         // Entry point for editing a list row. It loads the row into the edit model, enables the
         // panel, syncs ctx with the current row for bills that are not new, then calls
         // completeLoad.
         m_isExit = false;
         m_BillEditOperation.setEditFieldValue(selectListRow, true);
         m_editPanel.setEditState(true);
         if (!m_BillEditOperation.isNew()) {
             int selectRow = m_BillEditOperation.getCurRow();
             this.fillEditSelectRowValue(selectRow, true);
         }
         this.setPrinterLog(false);
         completeLoad(true, state, false);
         // The copy flag is set after completeLoad, which resets #DATACHANGED# to 0, so a copied
         // bill counts as changed and prompts to save on leaving.
         if (isCopy) {
             changeToolbarEditState("#DATACHANGED#", 1);
         }
         this.changeToolbarEnable2("#ISCLOSED#");
         if (m_model.isBatchShow())
             m_BillEditOperation.getBatchAddModel().loadData();
    }

    /**
     * 如何改变编辑窗口的数据
     *
     * @param e
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // Every property name is matched case-insensitively except CURROW, which needs an
            // exact match; any exception from a handler is logged and shown instead of
            // propagating.
            String prop = e.getPropertyName();
            // Deleted-row and changed counts go through isChange before they reach the toolbar, so
            // only values it accepts update ctx.
            if (prop.equalsIgnoreCase("#DELDATASIZE#")) {
                int value = ((Integer) e.getNewValue()).intValue();
                boolean isTemp = isChange(value);
                if (isTemp) {
                    changeToolbarEditState("#DELDATASIZE#", value);
                }
            } else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
                int value = ((Integer) e.getNewValue()).intValue();
                boolean isTemp = isChange(value);
                if (isTemp) {
                    changeToolbarEditState("#DATACHANGED#", value);
                }
            } else if (prop.equalsIgnoreCase("CANCEL")) {
                // 撤销当前命令
                Env.setContext(ctx, "#DATACHANGED#", 0);
                Env.setContext(ctx, "#IOPERATIONTYPE#", m_BillEditOperation
                        .getState());
                setFocusComponent();
                setEditState(false);
            } else if (prop.equalsIgnoreCase("NEWADDEDIT")
                    || prop.equalsIgnoreCase("COPYEDITACTION")
                    || prop.equalsIgnoreCase("UPDATEEDITACTION")) {
                // In batch mode, new, copy and update actions reload the batch data and re-enter
                // editing; every one of these actions clears the selected body row.
                if (m_model.isBatchShow()) {
                    m_BillEditOperation.getBatchAddModel().loadData();
                    setEditState(true);
                }
                m_selectRow = -1;
            } else if (prop.equalsIgnoreCase("#EDITEND#")) {
                setEditState(true);
                setFocusComponent();
                m_BillEditOperation.setCanAddRow(isCanAddRow());
                m_BillEditOperation.setCanAddRow(isCanAddRow());
                m_BillEditOperation.setCurRowCanEdit(isCanUpdateRow());
            } else if ((prop.equalsIgnoreCase("#MASTERMODELDATASIZE#"))) {
                // A new master size also moves the current row to the last entry; for example, a
                // size of 5 sets #CURROW# to 4.
                int value = ((Integer) e.getNewValue()).intValue();
                Env.setContext(ctx,
                        "#MASTERMODELDATASIZE#", value);
                Env.setContext(ctx, "#CURROW#",
                        value - 1);
            } else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
                // Without a body, the data size is reported as 1.
                if (m_BillEditOperation != null) {
                    if (m_BillEditOperation.isHaveBody()) {
                        int value = m_BillEditOperation.getDataMaxRows();
                        Env.setContext(ctx, "#MODELDATASIZE#", value);
                    } else
                        Env.setContext(ctx, "#MODELDATASIZE#", 1);
                }
                // 改变工具条和菜单的状态
                changeToolbarEnable2("#CURROW#");
            } else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
                // 保存当前单据
                Env.setContext(ctx, "#DATACHANGED#", 0);
                // Saving clears the changed flag and records the new state and row count before
                // the saveAction hook runs, then stops cell editing and leaves edit mode.
                Env.setContext(ctx, "#IOPERATIONTYPE#", m_BillEditOperation
                        .getState());
                int value = m_BillEditOperation.getDataMaxRows();
                Env.setContext(ctx, "#MODELDATASIZE#", value);
                saveAction();
                tabView.stopEditor(true);
                setFocusComponent();
                setEditState(false);
            }
            else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
                boolean value = ((Boolean) e.getNewValue()).booleanValue();
                getEditOperationModel().setMoveOut(value);
            } else if (prop.equals("CURROW")) {
                // Negative codes navigate instead of naming a row: -1 bottom, -4 top, -2 next, -3
                // previous. Any other value moves nothing but still refreshes printing state and
                // the current row.
                int value = ((Integer) e.getNewValue()).intValue();
                if (value == -1)
                    m_BillEditOperation.MoveBottom();

                else if (value == -4)

                    m_BillEditOperation.MoveTop();

                else if (value == -2)
                    m_BillEditOperation.MoveNext();
                else if (value == -3)
                    m_BillEditOperation.MovePre();
                this.setPrinterLog(false);
                int count = m_BillEditOperation.getDataMaxRows();
                Env.setContext(ctx, "#MODELDATASIZE#", count);
                int selectRow = m_BillEditOperation.getCurRow();
                // Settles unsaved edits of the row being left through fillEditSelectRowValue
                // before the new row is loaded into ctx.
                this.fillEditSelectRowValue(selectRow, true);
                tabView.setTableLocation(true);
            } else if (prop.equalsIgnoreCase("#TABLESELECT#")) {
                // The bound allows one past the last row: with 5 rows, values up to 5 are kept and
                // 6 becomes -1. Negative values also pass the bound, but only rows from 0 that the
                // model reports as editable become #BODYCURROW#.
                int tempValue = ((Integer) e.getNewValue()).intValue();
                if (null != m_BillEditOperation
                        && tempValue < (m_BillEditOperation.getDataMaxRows() + 1))
                    m_selectRow = tempValue;
                else
                    m_selectRow = -1;
                if (m_selectRow > -1 && null != m_BillEditOperation && m_BillEditOperation.isEditRow(m_selectRow)) {
                    changeToolbarEditState("#BODYCURROW#", m_selectRow);
                } else {
                    changeToolbarEditState("#BODYCURROW#", -1);
                }
                // The body row is pushed to the model and ctx before the edit panel is refilled
                // from the edit model.
                if (null != m_BillEditOperation) {
                    m_BillEditOperation.setBodyRow(m_selectRow);
                    this.changeToolBarAndMenuEnableBody(m_selectRow);
                    if (null != m_editPanel)
                        m_editPanel.fillEditValue(m_BillEditOperation.getEditModel(), true);
                }
            } else if (prop.equalsIgnoreCase("#SETTABLESELECTROW#")) {
                int row = ((Integer) e.getNewValue()).intValue();
                if (null != this.tabView) {
                    // Selects the requested row, passing the row value as the column index too.
                    this.tabView.getTable().changeSelection(row, row,
                            false, false);
                }
            } else if (prop.equalsIgnoreCase("ADDROW")
                    || prop.equalsIgnoreCase("COPYROW")
                    || prop.equalsIgnoreCase("UPDATEROW")
                    || prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                boolean isView = false;
                // Row actions first refresh ctx for the selected row and the add-row permission.
                this.changeToolBarAndMenuEnableBody(m_selectRow);
                this.m_BillEditOperation.setCanAddRow(this.isCanAddRow());
                if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                    // A double click lets the model map the row through setNewAddBody. A negative
                    // result ends handling early and skips the status-panel update; otherwise, in
                    // batch mode outside state 3, the batch model moves down.
                    m_selectRow = m_BillEditOperation.setNewAddBody(m_selectRow);
                    if (m_selectRow < 0) {
                        isView = true;
                        return;
                    } else {
                        if (m_model.isBatchShow() && m_BillEditOperation.getState() != 3) {
                            m_BillEditOperation.getBatchAddModel().moveDown();
                        }
                    }
                }
                // ADDROW always proceeds; other actions need a row below the data size. Add and
                // copy target the last row, for example row 5 when there are 6 rows.
                if (prop.equalsIgnoreCase("ADDROW") || m_selectRow < m_BillEditOperation.getDataMaxRows()) {
                    int temp = m_selectRow;
                    if (prop.equalsIgnoreCase("ADDROW") || prop.equalsIgnoreCase("COPYROW"))
                        temp = (m_BillEditOperation.getDataMaxRows() - 1);
                    // Cell focus moves only when the table is enabled and editable, the model
                    // allows editing, and the action is not a copy.
                    if (tabView != null && tabView.isEnabled() && tabView.getEditable() && m_BillEditOperation.isCanEdit() && !prop.equalsIgnoreCase("COPYROW")) {
                        if (tabView != null) {
                            tabView.getTable().changeSelection(temp, -1, false, false);
                            tabView.setStart(true);
                            tabView.getTable().setNextEditCell();
                        }
                    }
                    if (prop.equalsIgnoreCase("ADDROW")) {
                        this.m_BillEditOperation.setCanAddRow(true);
                        m_selectRow = m_BillEditOperation.getDataMaxRows() - 1;
                    }
                    if (prop.equalsIgnoreCase("ADDROW") || prop.equalsIgnoreCase("UPDATEROW")) {
                        this.m_BillEditOperation.setCurRowCanEdit(true);
                    }
                    // The item dialog is skipped when the bill declares a barcode and the model is
                    // a BillEditModel.
                    if (!(m_model.isExistBarcode() && (m_BillEditOperation instanceof BillEditModel)))
                        EditFieldInDialog(isView);
                }
            } else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
                String value = String.valueOf(e.getNewValue());
                this.getEditOperationModel().setUpdateCol(value);
            } else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
                String value = String.valueOf(e.getNewValue());
                this.getEditOperationModel().setUpdateValue(value);
            } else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
                m_BillEditOperation.setCanAddRow(isCanAddRow());
                int value = ((Integer) e.getNewValue()).intValue();
                // Positive button ids are run through the model with the bill's system id. A
                // non-blank result counts as success and refreshes the header values and both
                // tables before the success message.
                if (value > 0) {
                    int idSystem = m_BillEditOperation.getEditModel().getSystemID();
                    String intValue = this.getEditOperationModel().editSaveButID(value, idSystem);
                    if (intValue.trim().length() > 0) {
                        //保存该按钮执行完成后进行的AHTABLE的修改。
                        changeToolBarAndMenuEnable();
                        GuiUtil.initTable2(this.tabView.getTable(), m_BillEditOperation);
                        GuiUtil.initTable2(this.tabView.getTotalTable(), m_BillEditOperation);
                        JOptionPane.showMessageDialog(this, BundleData
                                        .getString("执行成功!"),
                                BundleData
                                        .getString("提示信息"),
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                }

            } else if (prop.equalsIgnoreCase("#ISPRINTED#") || prop.equalsIgnoreCase("PRINT") || prop.equalsIgnoreCase("SAVEPRINT")) {
                // Any print event records the print and refreshes the print-related controls.
                setPrinterLog(true);
                changeToolbarEnable2("#CANPRINT#");
            } else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
                // Column width edits set #TABLEWIDTHCHANGE#; a completed table save clears it.
                changeToolbarEditState("#TABLEWIDTHCHANGE#", 1);
            } else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
                changeToolbarEditState("#TABLEWIDTHCHANGE#", 0);
            }
            // After each property that reaches this point, the status bar's row total is refreshed
            // from the table.
            if (null != this.getStatusPanel() && null != this.tabView) {
                this.getStatusPanel().setTotalRow(this.tabView.getRowSize());
            }
        } catch (Exception ex) {
            Log.error("propertyChange",ex);
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString, BundleData
                            .getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Reloads data through the model; failures are logged and shown rather than thrown.
     */
    public void refurbishData(boolean isSave) {
        try {
            m_BillEditOperation.refurbishData(isSave);
        } catch (Exception ex) {
            Log.error("refurbishData",ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex),
                    BundleData
                            .getString("语法错误"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Hook run during SAVEEDITACTION after the ctx flags are updated; empty here, and any
     * exception it throws is reported by propertyChange.
     */
    protected void saveAction() throws Exception {

    }

    /**
     * Unregisters the window first, so removal happens even if the save prompt or exit fails. The
     * log is saved and ExitBill is called only while a model is attached, and exceptions are only
     * logged.
     */
    public void saveExit() {
        // 去除窗口显示
        WindowManager.remove(m_idForm);
        try {
            changData();
            if (null != m_BillEditOperation) {
                saveLog();
                m_BillEditOperation.ExitBill(true);
            }
        } catch (Exception ex) {
            Log.error("disposePanel",ex);
        }

    }

    public void saveFindValue() {
    }

    public void setChangePrint() {
    }

    /**
     * Completes a load in state 3, which completeLoad treats as not editing, and selects the
     * model's found row.
     */
    protected void setComleteLoad() {
        completeLoad(false, 3, true);
    }

    public void setDataAdded() {
    }

    /**
     * Syncs the operation type into ctx. In edit mode it sets the undo and redo flags and shows
     * the batch panel, growing the dialog by 230 pixels; leaving edit mode hides the panel and
     * shrinks the dialog by the same amount. The layout is then revalidated, repainted and
     * recentred.
     */
    protected void setEditState(boolean isEdit) {
        Env.setContext(ctx, "#IOPERATIONTYPE#", m_BillEditOperation
                .getState());
        if (isEdit) {
            Env.setContext(ctx, "#ISCANUNDO#", 1);
            Env.setContext(ctx, "#ISCANUNRE#", 1);
            if (null != m_batchPanel) {
                m_batchPanel.setVisible(true);
                this.changeHeight(true);
            }
        } else {
            if (null != m_batchPanel) {
                m_batchPanel.setVisible(false);
                this.changeHeight(false);
            }
        }

        changeToolbarEnable();
        this.validate();
        this.repaint();
        if (null != m_centerPanel) {
            m_centerPanel.updateUI();
        }
        if (null != m_editPanel) {
            m_editPanel.updateUI();
        }
        if (null != m_batchPanel)
            m_batchPanel.repaint();
        Util.positionCenterScreen(this);
    }

    /**
     * Add face   set the   extend button imd id
     */
    protected void setExtendActionNeedId() {
        // A null or non-numeric key falls back to 0 through the caught exception; a value such as
        // "12.0" yields 12.
        Object keyValue = m_BillEditOperation.getEditModel().getKeyField()
                .getValue();
        Double douKeyValue = new Double(0);
        try {
            douKeyValue = new Double(keyValue.toString());
        } catch (Exception ex) {

        }
        int keyId = douKeyValue.intValue();
        this.setExtendActionNeedID(m_model.getKeyID(), 0, keyId, m_model
                .getSystemID());
    }

    /**
     * Builds a left-aligned strip with one selector for edit forms and one for print reports, each
     * added only when more than one file is configured; with at most one of each, the panel stays
     * empty.
     */
    protected JPanel setFormsAndReportsInToolbar() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5,
                0));
        Vector formFiles = m_model.getFormFiles();
        Vector reports = m_model.getReportFiles();
        if (formFiles.size() > 1
                || reports.size() > 1) {
            JLabel lab = new JLabel();
            lab.setPreferredSize(new Dimension(10, panel.getHeight()));
            panel.add(lab);
        }

        int size = formFiles.size();
        if (size > 1) {
            JLabel lab = new JLabel();
            lab.setText(BundleData
                    .getSetString("编辑样式")
                    + ":");
            ComBox combox = new ComBox();
            for (int i = 0; i < size; i++) {
                combox.addItem(formFiles.get(i));
            }
            combox.setValue(m_model.getCurFormFile());
            combox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    // Only the deselect half of a selection change is handled, so each new choice
                    // reloads the form once.
                    if (evt.getStateChange() == ItemEvent.DESELECTED) {
                        int value = ((JComboBox) evt.getSource())
                                .getSelectedIndex();
                        m_model.setFormFileNo(value, false);
                        m_editPanel.changeFroms(false);
                    }
                }
            });
            panel.add(lab);
            panel.add(combox);
        }
        size = reports.size();
        if (size > 1) {
            JLabel lab = new JLabel();
            lab.setText(BundleData
                    .getSetString("打印样式")
                    + ":");
            ComBox combox = new ComBox();
            for (int i = 0; i < size; i++) {
                combox.addItem(reports.get(i));
            }
            combox.setValue(m_model.getCurReportFile());
            // Applies the current report's sort column when the selector is built. The listener
            // below re-applies it after each report choice; because it checks no state-change
            // type, it runs for both the deselect and the select event.
            this.BillSort();
            combox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    int value = ((JComboBox) evt.getSource())
                            .getSelectedIndex();
                    m_model.setReportNo(value, false);
                    ABillDialog.this.BillSort();
                }
            });
            panel.add(lab);
            panel.add(combox);
            return panel;
        }
        return panel;
    }

    public void setModel(TableModel model) {
        this.tabView.setModel(model, true);
    }

    /**
     * 按单据内码唯一地,设置打印日志
     *
     * @param isPrinter
     */
    protected void setPrinterLog(boolean isPrinter) {
        // Looks up or records the print for this bill by type and id. Only a Number key is used;
        // anything else gives id -1. A bill already printed sets #CANPRINT# to 0, otherwise 1.
        int typeBill = m_BillEditOperation.getEditModel().getKeyID();
        Object objBill = m_BillEditOperation.getEditModel().getKeyField()
                .getValue();
        int idBill = -1;
        if (objBill != null && objBill instanceof Number) {
            idBill = new Double(String.valueOf(objBill)).intValue();
        }
        boolean isPrinted = false;
        try {
            isPrinted = PrinterContrlModel.setBillPrinterLog(typeBill, idBill,
                    isPrinter);
            if (isPrinted) {
                Env.setContext(ctx, "#CANPRINT#", 0);
            } else {
                Env.setContext(ctx, "#CANPRINT#", 1);
            }
        } catch (Exception ex) {
            Log.error("setPrinterLog",ex);
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString, BundleData
                            .getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public void setTableEditValue() {
    }

    /**
     * 设置表格的默认选中行
     *
     * @param value
     */
    public void setTableRow(int value) {
        // Selects the row with column -1; ignored once exitDialog has nulled the table.
        if (tabView != null) {
            tabView.getTable().changeSelection(value,
                    -1, false, false);
        }
    }
}
