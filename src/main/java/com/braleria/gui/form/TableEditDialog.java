/*
 * Shows one record of a list panel as an editable field/value table in a dialog, backed by the
 * list panel's TableFormOperation. setEditPanel must run first: it binds the model, builds the
 * table with a custom value editor and renderer, and registers the dialog for update events.
 * completeLoad then publishes the row count and current row and shows the dialog. Toolbar actions
 * arrive through propertyChange and drive cancel, save and record navigation. All state shared
 * with the toolbar goes through the ctx Properties keys such as "#DATACHANGED#" and "#CURROW#",
 * while unsaved edits are checked and saved through the list panel's edit model.
 */
package com.braleria.gui.form;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.table.TableColEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.TableFormOperation;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

public class TableEditDialog extends ArchesDialog implements IListPanel {

    /**
     * Content pane of the dialog, set in setEditPanel.
     */
    private JPanel curPanel = null;

    /**
     * Field/value table. It is created in setEditPanel, so propertyChange and setToolbarEnable
     * need that method to have run first.
     */
    private TableColEdit tableData = null;

    /**
     * Edit model taken from the list panel. getCurField and getEditModel fetch it again on each
     * call.
     */
    private TableFormOperation model = null;

    private IListPanel m_listFrame = null;

    /**
     * Check number last passed to the model's checkSaveValue. -1 means no check has run yet, so
     * the next check always runs.
     */
    private int m_checkNo = -1;

    /**
     * Gates saving and navigation, and sets the table's editability when the dialog first loads.
     */
    private boolean m_isEdit = false;

    /**
     * Written to the context as "#ISNOTROOT#" each time the toolbar state is refreshed.
     */
    private int m_isRoot = 0;

    /**
     * Row last passed to the model's checkSaveValue. It pairs with m_checkNo so an identical
     * repeated check is skipped.
     */
    private int m_row = -1;


    /**
     * Constructor for the TableEditDialog object
     *
     * @param aFrame owner frame
     * @param modal whether the dialog is modal
     * @param title dialog title
     * @param aListFrame list panel that owns the edited data
     * @param isEdit whether editing is allowed
     * @param isRoot root flag stored in the context
     */
    public TableEditDialog(JFrame aFrame, boolean modal, String title, IListPanel aListFrame, boolean isEdit,
                           int isRoot) {
        super(aFrame, modal);
        this.setTitle(title);
        m_isRoot = isRoot;
        m_listFrame = aListFrame;
        m_isEdit = isEdit;
        this.typeToolbarID = -310;
    }

    
    public TableEditDialog(JDialog aFrame, boolean modal, String title, IListPanel aListFrame, boolean isEdit,
                           int isRoot) {
        super(aFrame, modal);
        this.setTitle(title);
        m_isRoot = isRoot;
        m_listFrame = aListFrame;
        m_isEdit = isEdit;
        this.typeToolbarID = -310;
    }


    /**
     * 考察数据是否修改?如果修改则提示是否保存数据
     */
    private boolean changData() {
        // Nothing to ask when saving is not possible or the context is gone, for example after
        // exitDialog. The caller may then continue.
        if (!this.isCanSave()) {
            return true;
        }
        if (this.ctx == null) {
            return true;
        }
        Object value = this.ctx.get("#DATACHANGED#");
        int temp = 0;
        if (value != null) {
            // The flag may be stored as a number or a string. Its text must parse as an integer.
            temp = Integer.parseInt(value.toString());
        }
        // The prompt appears only when the dialog has marked changes and the list panel also
        // reports changed data.
        if (temp > 0 && null != m_listFrame && m_listFrame.isChangeData()) {
            int returnOk = JOptionPane.showConfirmDialog(this,
                                                         BundleData.getString("数据改变,是否需要保存?"),
                                                         BundleData.getString("提示信息"),
                                                         JOptionPane.OK_CANCEL_OPTION);
            // The flag is cleared before the answer is acted on, so the toolbar stops showing
            // unsaved data whichever choice is made.
            Env.setContext(this.ctx, "#DATACHANGED#", 0);
            this.changeToolbarEnable2("#DATACHANGED#");
            // 0 is JOptionPane.OK_OPTION. Any other answer, including closing the prompt, cancels
            // the pending edit and returns false.
            if (returnOk == 0) {
                return this.checkAndSaveValue(true);
            }
            m_listFrame.getEditOperationModel().cancelOperation();
            return false;
        }

        return true;
    }


    /**
     * Returns false when editing is off or there is no list panel. With isSave false it only
     * clears the changed flag and resets the check cache, which propertyChange uses as a
     * navigation guard. With isSave true it runs the checks and then saves the edit, or cancels
     * it.
     */
    private boolean checkAndSaveValue(boolean isSave) {
        try {
            if (!m_isEdit) {
                return false;
            }
            if (null == m_listFrame) {
                return false;
            }
            Env.setContext(m_listFrame.getCtx(), "#DATACHANGED#", 0);

            if (null == m_listFrame) {
                return false;
            }
            // Resetting to -1 makes the following checkSaveValue(0, 0) differ from the cache, so
            // the full check always runs.
            m_row = -1;
            m_checkNo = -1;
            if (isSave) {
                boolean isCheck = this.checkSaveValue(0, 0);
                if (isCheck) {
                    m_listFrame.getEditOperationModel().saveEditData();
                }
                else {
                    m_listFrame.getEditOperationModel().cancelOperation();
                }
            }
            return true;
        }
        catch (SQLStatementException ex) {
            Log.error("checkAndSaveValue", ex);
            JOptionPane.showMessageDialog(this,
                                          Misc.message(ex),
                                          BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }

    }

    
    public boolean checkEditFieldValue(String fieldName, Object value)
        throws Exception {
        if (!m_isEdit) {
            return true;
        }
        try {
            return m_listFrame.checkEditFieldValue(fieldName, value);

        }
        catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Runs the model's save checks starting at the given row and check number. A check that fails
     * with a message becomes a confirmation prompt, and accepting it resumes at the next check.
     * Example: the model throws at row 3, check 2, and the user confirms; the method calls itself
     * with (3, 3), so checks from 3 onward run again.
     */
    private boolean checkSaveValue(int row, int checkNo) {
        try {
            if (m_row != row || m_checkNo != checkNo) {
                m_row = row;
                m_checkNo = checkNo;
                m_listFrame.getEditOperationModel().checkSaveValue(m_row, m_checkNo);
            }
        }
        catch (SQLStatementException ex) {
            // A non-negative offset is treated as a hard failure. The error is shown and nothing
            // is saved.
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this,
                                              Misc.message(ex),
                                              BundleData.getString("提示信息"),
                                              JOptionPane.ERROR_MESSAGE);
                return false;
            }
            String message = Misc.message(ex);
            char ch = Character.forDigit(10, 10);
            // An empty message does not prompt, and the method falls through to return true.
            if (message.trim().length() > 0) {
                message += ch + BundleData.getString("需要继续");
                // A positive row is put in front of the message so the user sees which line raised
                // it.
                if (ex.getRow() > 0) {
                    message = BundleData.getString("在") + ex.getRow() +
                        BundleData.getString("行") +
                        message;
                }
                int intOK = JOptionPane.showConfirmDialog(this,
                    message,
                    BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOK == JOptionPane.OK_OPTION) {
                    return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
                }
                return false;
            }
        }
        return true;
    }

    
    public void clearFindValue() {
    }

    
    protected void clearOther() {
    }

    /**
     * Must run after setEditPanel, because it reads model and calls setToolbarEnable, which uses
     * tableData.
     */
    public void completeLoad() {
        try {
            int selectRow = model.getListSize();
            Env.setContext(this.ctx, "#MODELDATASIZE#", selectRow);
            selectRow = model.getCurRow();
            Env.setContext(this.ctx, "#CURROW#", selectRow);
            // true means initial editability comes from m_isEdit, not from the list panel's update
            // permission.
            this.setToolbarEnable(true);
            setFocusComponent();

            GuiUtil.showCenterScreen(this);
        }
        catch (Exception ex) {
            Log.error("setEditPanel", ex);
        }
    }

    public void disposePanel() {
        // The result is ignored: the dialog closes whether the user saves, cancels, or the save
        // fails.
        this.changData(); //检测数据是否被更改
        Env.setContext(this.ctx, "#DATACHANGED#", 0);
        this.changeToolbarEnable2("#DATACHANGED#");
    }

    /**
     * Drops references and then saves the status log. Because ctx is now null, a later changData
     * returns at once.
     */
    public void exitDialog() {
        tableData = null;
        curPanel = null;
        this.ctx = null;
        this.menuAndToolbar = null;
        getStatusPanel().saveLog();
        m_statusPanel = null;
    }

    
    /**
     * Called after navigation. It publishes the new row, clears the changed flag, moves the list
     * panel's selection to the same row, and resets editability from the list panel's update
     * permission.
     */
    private void fillEditSelectRowValue(int selectRow, boolean isCheck) {
        if (isCheck) {
            Env.setContext(this.ctx, "#CURROW#", selectRow);
            Env.setContext(this.ctx, "#DATACHANGED#", 0);
            this.changeToolbarEnable();
            m_listFrame.setSelectTable(selectRow);
            this.setToolbarEnable(false);
        }
    }

    
    public void fillFindValue() {

    }

    /**
     * 析构函数
     *
     * @exception Throwable 
     */
    protected void finalize() throws Throwable {
        m_listFrame = null;
        curPanel = null;
        tableData = null;
        model = null;
        super.finalize();
    }

    
    public AListModel getAListModel() {
        return model.getListModel();
    }

    
    public ITableEdit getColModel() {
        return null;
    }

    public Properties getCtx() {
        return null;
    }

    
    public IRunDataSource getCurDataSource() {
        return null;
    }

    
    public EditField getCurField(int row) {
        // Re-reads the edit model on every call, so the renderer always formats against the list
        // panel's current model.
        model = (TableFormOperation) m_listFrame.getEditOperationModel();
        return model.getField(row);
    }

    
    public ListDataSource getDataSource() {
        return null;
    }

    
    public TableFormOperation getEditModel() {
        model = (TableFormOperation) m_listFrame.getEditOperationModel();
        return model;
    }

    
    public IEditOperation getEditOperationModel() {
        return model;
    }

    
    public FormModel getFormModel() {
        return model.getEditModel();
    }

    
    public AhTableModel getSelectModel() {
        return null;
    }

    
    public ListDataSource getTableModel() {
        return null;
    }

    
    public boolean isChangeData() {
        return false;
    }

    /**
     * 属性改变触发
     *
     * @param e --
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            boolean isChange = false;

            String prop = e.getPropertyName();
            // The base dialog handles the event first. Only cancel, save and row navigation get
            // extra handling here.
            super.propertyChange(e);
            if (prop.equalsIgnoreCase("CANCEL")) {
                Env.setContext(this.ctx, "#DATACHANGED#", 0);
                this.changeToolbarEnable2("#DATACHANGED#");
                isChange = true;
            }
            else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
                Env.setContext(this.ctx, "#DATACHANGED#", 0);
                this.changeToolbarEnable2("#DATACHANGED#");
                isChange = true;
            }
            else if (prop.equals("CURROW")) {
                // Navigation runs only when checkAndSaveValue(false) returns true. That happens
                // only while editing is enabled and a list panel exists, so a read-only dialog
                // does not move rows.
                boolean isCheck = this.checkAndSaveValue(false);
                if (isCheck) {
                    int value = ( (Integer) e.getNewValue()).intValue();
                    // navigation codes: -1 last, -4 first, -2 next, -3 previous
                    if (value == -1) {
                        model.MoveBottom();
                    }
                    else if (value == -4) {
                        model.MoveTop();
                    }
                    else if (value == -2) {
                        model.MoveNext();
                    }
                    else if (value == -3) {
                        model.MovePre();
                    }
                    // Any other value leaves the model's row unchanged, but the selection and
                    // flags are still refreshed.
                    isChange = true;
                    int selectRow = model.getCurRow();
                    this.fillEditSelectRowValue(selectRow, true);
                }
            }

            // Repaints so the value column shows the fields of the current row.
            if (isChange) {
                tableData.repaint();
            }
        }
        catch (Exception ex) {
            Log.error("propertyChange", ex);
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this,
                                          m_errorString,
                                          BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    public void refurbishData(boolean isSave) {

    }

    
    public void saveFindValue() {

    }

    
    public void setDataAdded() {
    }

    public void setEditPanel() {
        try {
            // The content pane is assumed to be a JPanel. Any failure while building is only
            // logged, which leaves model or tableData null for later calls.
            curPanel = (JPanel) this.getContentPane();
            curPanel.setLayout(new BorderLayout());
            curPanel.setPreferredSize(new Dimension(400, 500));
            model = (TableFormOperation) m_listFrame.getEditOperationModel();
            model.setCtx(ctx);
            tableData = new TableColEdit();
            tableData.setIWindow(this);
            tableData.setIsData(false);
            tableData.setModel(model);
            // Column 1 holds the values. It gets an editor and renderer that format each cell by
            // its row's field.
            TableColumn tc = tableData.getTable().getColumnModel().getColumn(1);
            tc.setCellEditor(new ValueEdit(this));
            tc.setCellRenderer(new ValueRenderer(this));
            curPanel.add(tableData, BorderLayout.CENTER);
            curPanel.add(this.getToolbar(), BorderLayout.NORTH);
            // The list panel is given this toolbar to keep its button state in step with the
            // dialog.
            m_listFrame.synchronizeToolbar(this.getToolbar());
            // Registers the dialog with the model for update events, which propertyChange then
            // handles.
            model.addUpdateDataListener(this);
        }
        catch (Exception ex) {
            Log.error("setEditPanel", ex);
        }

    }

    
    public void setTableEditValue() {
    }

    /**
     * Publishes the root flag and the list panel's new/delete permissions to the context before
     * the toolbar refresh reads them. Editability comes from m_isEdit on first load and afterwards
     * from getCanUpdate() > 0.
     */
    private void setToolbarEnable(boolean isInit) {
        Env.setContext(this.ctx, "#ISNOTROOT#", m_isRoot);
        Env.setContext(this.ctx, "#ISCANNEW#", m_listFrame.getCanNew());
        Env.setContext(this.ctx, "#ISCANDEL#", m_listFrame.getCanDel());
        this.changeToolbarEnable();
        if (isInit) {
            tableData.setEditable(m_isEdit);
        }
        else {
            tableData.setEditable(m_listFrame.getCanUpdate() > 0);
        }
    }
}
