/*
 * A Swing panel that lists a model's records in a table, with a find panel above it, a toolbar,
 * and an optional filter tree on the left. It keeps UI state as flags in the shared ctx Properties
 * (such as #DATACHANGED#, #CURROW#, #MODELDATASIZE# and the tree flags) and calls
 * changeToolbarEnable so the toolbar follows those flags. Events from the table, the tree and the
 * edit-operation model all arrive through propertyChange, which dispatches on the property name.
 * Row edits go through the model's edit-operation object and an edit dialog that is built on first
 * use. The constructor sets the context flags and builds the table before anything reads tableData
 * or listDataSource.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.form.TableEditDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

/**
 * Registers itself as a property listener on its table, its tree and its edit-operation model, so
 * every state change reaches propertyChange as a named event rather than as a direct call.
 */
public class TableListPanel extends APanel implements PropertyChangeListener {


    /**
     * The table component; it sits either directly in the centre or as the right side of the split
     * pane when a filter tree exists.
     */
    private JComponent RightPanel = null;
    private JPanel centerpanel = null;
    private ListDataSource listDataSource = null;
    //当当前行有更改时，在更改时使用
    private int m_checkNo;
    private TableEditDialog m_editDialog = null;
    private boolean m_isEditRefurbish;
    /**
     * When true, refurbishData shows no Waiting dialog and does not dispose one.
     */
    private boolean m_isMult;
    /**
     * Re-entrancy guard: true while fillEditSelectRowValue runs, so table select or move events
     * fired during that work are ignored by propertyChange.
     */
    private boolean m_isRun;
    /**
     * Cleared by setSelectTable during a programmatic selection, so the resulting select event
     * does not reload the edit model.
     */
    private boolean m_isSelect;
    /**
     * Set true in the constructor; EditFieldInDialog does nothing while it is false.
     */
    private boolean m_isTable;
    private AListModel m_model;
    private int m_row;
    /**
     * Row index taken from the last table select or move event; -1 means no row.
     */
    private int m_selectRow;
    private JSplitPane splitPane = null;
    private TableDisplayElement tableData = null;
    /**
     * Stays null unless the model has a filter tree id above zero; whether it is null decides the
     * #ISNOTTREENODE# and #ISNOTROOT# flags.
     */
    private TreeDisplay treePanel = null;
    private boolean m_mutil = false;

    /**
     * Order matters here: the ctx flags are written before setToolbarVisible and initPanel, and
     * initPanel must run before tableData is read for the row count. Any exception is only logged,
     * which can leave the panel partly built.
     */
    public TableListPanel(AListModel model, AWindow dialog, boolean isMult, boolean isEditRefurbish) {
        m_isTable = true;
        m_selectRow = -1;
        m_isSelect = true;
        m_row = -1;
        m_checkNo = -1;
        m_isRun = false;
        m_isMult = false;
        m_isEditRefurbish = false;
        m_isMult = isMult;
        setAWindow(dialog);
        m_isEditRefurbish = isEditRefurbish;
        try {
            m_model = model;
            m_idSystem = model.getSystemID();
            // A toolbar id of zero or less falls back to -2000.
            if (model.getToolbarID() > 0)
                typeToolbarID = model.getToolbarID();
            else
                typeToolbarID = -2000;
            int menuID = model.getMenuID();
            setMenuID(menuID);
            // The log flag is reset to 0 first, so it is 1 only when the model saves a log.
            Env.setContext(ctx, "#ISHAVELOG#", 0);
            if (m_model.isSaveLog()) {
                Env.setContext(ctx, "#ISHAVELOG#", 1);
            }

            boolean isCanAvdFind = model.isCanAdvFind();
            boolean isHaveFind = model.isHaveFind();

            if (isCanAvdFind)
                Env.setContext(ctx, "#CANADVFIND#", 1);
            else
                Env.setContext(ctx, "#CANADVFIND#", 0);

            if (isHaveFind)
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
            else
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);

            int isHaveFindCount = model.getFindCount();
            Env.setContext(ctx, "#ISHAVEFIND#", isHaveFindCount);
            // Without an edit form model the user-defined flag stays 0.
            boolean isHaveUserDef = false;
            if (null != model.getEditFormModel())
                isHaveUserDef = model.getEditFormModel().isHaveUserDef();

            if (isHaveUserDef)
                Env.setContext(ctx, "#HAVEUSERDEF#", 1);
            else
                Env.setContext(ctx, "#HAVEUSERDEF#", 0);

            setToolbarVisible();
            initPanel();

            // Both flags depend only on the tree: with no tree, #ISNOTTREENODE# is 0 and
            // #ISNOTROOT# is 1; with a tree, the values are reversed.
            if (treePanel == null)
                Env.setContext(ctx, "#ISNOTTREENODE#", 0);
            else
                Env.setContext(ctx, "#ISNOTTREENODE#", 1);

            if (null == treePanel)
                Env.setContext(ctx, "#ISNOTROOT#", 1);
            else
                Env.setContext(ctx, "#ISNOTROOT#", 0);


            // This is the row count after the initial load, if loadTableData ran one. #CURROW# is
            // -1 because no row is selected yet.
            int selectRow = tableData.getModel().getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            Env.setContext(ctx, "#CURROW#", -1);

            changeToolbarEnable();
            setFormsAndReportsInToolbar();
        } catch (Exception ex) {
            Log.error("TableFrame", ex);
        }
    }

    /**
     * Runs only for a table panel whose model has an edit id above zero. The dialog is created
     * once, owned by m_dialog as a JDialog or otherwise as a JFrame, and reused later;
     * completeLoad runs on every call. The changed flag is cleared afterwards so the toolbar
     * starts from an unchanged state.
     */
    private void EditFieldInDialog(boolean isEdit) {
        if (m_isTable) {
            if (m_model.getEditID() > 0) {
                m_dialog.setCursor(Cursor.WAIT_CURSOR);
                if (m_editDialog == null) {
                    if (m_dialog instanceof JDialog) {
                        m_editDialog = new TableEditDialog((JDialog) m_dialog, true, BundleData.
                                getUserString(m_model.getTitle()), (APanel) this,
                                true, getRoot());
                    } else {
                        m_editDialog = new TableEditDialog((JFrame) m_dialog, true, BundleData.
                                getUserString(m_model.getTitle()), (APanel) this,
                                true, getRoot());
                    }
                    m_editDialog.setEditPanel();
                }
                if (m_editDialog != null) {
                    m_editDialog.completeLoad();
                }
                setCursor(Cursor.getDefaultCursor());
                Env.setContext(ctx, "#DATACHANGED#", 0);
                changeToolbarEnable2("#DATACHANGED#");
            }
        }
    }

    /**
     * Copies each field of the given row into ctx under the field's name and display type. A null
     * value is skipped, so that key is left untouched by this loop and keeps whatever value was
     * stored before. The toolbar is then re-evaluated against the new values.
     */
    private void changeToolBarAndMenuEnable(int selectRow) {
        int size = m_model.getFieldCount();
        for (int i = 0; i < size; i++) {
            String name = m_model.getField(i).getName();
            Object value = listDataSource.getValue(selectRow, name);
            if (value != null) {
                Env.putValue(ctx, name, value, m_model.getField(i).getDisplayType());
            }
        }
        changeToolbarEnable();
    }

    /**
     * With no edit-operation model every value passes. Otherwise the EditField is found by name
     * and the check is passed to the model; exceptions reach the caller unchanged.
     */
    public boolean checkEditFieldValue(String name, Object value) throws
            Exception {
        if (getEditOperationModel() == null)
            return true;

        try {
            EditField field = getEditOperationModel().getEditModel().getField(name);
            return getEditOperationModel().checkEditFieldValue(field, value);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Acts only when saving is allowed, an edit model exists and #DATACHANGED# holds an integer
     * above 0 (null counts as 0). The flag is cleared before saving, so the toolbar is reset even
     * if the save throws.
     */
    private void checkEditState() {
        if (!isCanSave())
            return;
        Object value = ctx.get("#DATACHANGED#");
        if (null == getEditOperationModel())
            return;
        int returnOk = JOptionPane.OK_OPTION;
        int temp = 0;
        if (value != null)
            temp = Integer.parseInt(value.toString());
        if (temp > 0) {
            returnOk = JOptionPane.showConfirmDialog(this, BundleData.getString("数据改变,是否需要保存?"), BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
            Env.setContext(ctx, "#DATACHANGED#", 0);
            changeToolbarEnable2("#DATACHANGED#");
            try {
                // m_row and m_checkNo are reset so that checkSaveValue(0, 0) never matches the
                // stored key and always runs the checks; a failed check cancels the edit instead
                // of saving it.
                if (returnOk == JOptionPane.OK_OPTION) {
                    m_row = -1;
                    m_checkNo = -1;
                    boolean isCheck = checkSaveValue(0, 0);
                    if (isCheck) {
                        getEditOperationModel().saveEditData();
                    } else {
                        getEditOperationModel().cancelOperation();
                    }
                } else {
                    getEditOperationModel().cancelOperation();
                }
            } catch (SQLStatementException ex) {
                Log.error("checkEditState", ex);
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
            }
        }
        Env.setContext(ctx, "#DATACHANGED#", 0);
    }

    /**
     * Returns false only for a hard error (offsetRequested >= 0) or when the user declines to
     * continue. It returns true when there is no edit model, no exception, or an exception with a
     * blank message.
     */
    public boolean checkListExit(int row, int checkNo) {
        try {
            if (null != this.getEditOperationModel())
                this.getEditOperationModel().checkListExit(row, checkNo);
        } catch (SQLStatementException ex) {
            Log.error("checkListExit", ex);
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                String message = Misc.message(ex);
                char ch = Character.forDigit(10, 10);
                if (message.trim().length() > 0) {
                    message = message + ch + BundleData.getString("需要继续");

                    // A positive row is put in front of the message, built from the bundle texts
                    // around the row number, so a failure on row 3 reads as those texts around 3,
                    // followed by the original message.
                    if (ex.getRow() > 0) {
                        message = BundleData.getString("在") + ex.getRow() +
                                BundleData.getString("行") + message;
                    }
                    int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == JOptionPane.OK_OPTION) {
                        return true;
                    }
                    else
                        return false;
                }

            }
        }
        return true;
    }

    /**
     * The checks are skipped when (row, checkNo) equals the stored pair, so a repeated call with
     * the same key returns true at once. A hard error returns false; a soft error with a blank
     * message falls through to true.
     */
    private boolean checkSaveValue(int row, int checkNo) {
        try {
            if (m_row != row || m_checkNo != checkNo) {
                m_row = row;
                m_checkNo = checkNo;
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().checkSaveValue(0, m_checkNo);
            }
        } catch (SQLStatementException ex) {
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                String message = Misc.message(ex);
                if (message.trim().length() > 0) {
                    message = message + BundleData.getString("需要继续");
                    if (ex.getRow() > 0) {
                        message = BundleData.getString("在") + ex.getRow() +
                                BundleData.getString("行") + message;
                    }

                    // On OK the checks resume after the failed one. For example, if check 2 fails
                    // on row 5, the call becomes checkSaveValue(5, 3); that pair differs from the
                    // stored one, so the checks run again. Recursion stops when the user cancels
                    // or no further check fails.
                    int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == JOptionPane.OK_OPTION) {
                        // continue with the next check after the one that failed
                        return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
                    }
                    else
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Only components whose full name is a key in the data source's parameter map are reset: a
     * combo box to index 0, text and JPVEdit fields to "", and a JPVChoice to "". Other component
     * types are left alone. Every value in getAllComponents must be a Component, or the cast
     * fails.
     */
    public void clearFindValue() {
        if (!m_model.isHaveFind())
            return;
        Map parameters = getCurDataSource().getTransactDataSource().getParamters();
        Object[] objs = getAllComponents().values().toArray();
        int size = objs.length;
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            Component comp = (Component) obj;
            if (null != parameters.get(comp.getName())) {
                if (obj instanceof JComboBox)
                    ((JComboBox) obj).setSelectedIndex(0);
                else if (obj instanceof JTextField)
                    ((JTextField) obj).setText("");
                else if (obj instanceof JPVEdit)
                    ((JPVEdit) obj).setText("");
                else if (obj instanceof JPVChoice)
                    ((JPVChoice) obj).setValue("");
            }
        }
    }

    /**
     * checkEditState runs first so unsaved changes can still be saved before the model data is
     * cleared. listDataSource must be non-null at this point.
     */
    public void disposePanel() {
        checkEditState();
        if (null != m_model)
            m_model.clearData();
        if (null != treePanel)
            treePanel.removeAll();
        listDataSource.clearData();
        treePanel = null;
        centerpanel = null;
        RightPanel = null;
        splitPane = null;
        if (null != m_editDialog)
            m_editDialog.exitDialog();
        m_editDialog = null;
    }

    /**
     * By now m_selectRow already holds the new row, so checkEditState handles pending edits before
     * the edit model is refilled. If anything throws, m_isRun stays true until the catch in
     * propertyChange resets it.
     */
    private void fillEditSelectRowValue() {
        m_isRun = true;
        if (m_selectRow >= 0)
            checkEditState();
        Env.setContext(ctx, "#CURROW#", m_selectRow);
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable();

        // A negative row only clears the current-row state; no field values are copied.
        if (m_selectRow < 0) {
            m_isRun = false;
            return;
        }

        changeToolBarAndMenuEnable(m_selectRow);
        if (null != this.getEditOperationModel())
            this.getEditOperationModel().setEditFieldValue(m_selectRow, false);
        setExtendActionNeedId();
        m_isRun = false;
    }

    /**
     * The edit model is first re-bound to whatever ListDataSource the table currently shows, since
     * setModel can replace it. The find fields are cleared when the current data source has no
     * find, and left as they are when the model has none.
     */
    public void fillFindValue() {
        if (tableData.getModel() instanceof ListDataSource) {
            ListDataSource tempDataSource = (ListDataSource) tableData.getModel();
            if (null != this.getEditOperationModel())
                this.getEditOperationModel().setDataSource(tempDataSource);
        }
        if (!getCurDataSource().isHaveFind())
            clearFindValue();
        if (!m_model.isHaveFind())
            return;
        try {
            Map parameters = getCurDataSource().getTransactDataSource().getParamters();
            Object[] objs = this.getAllComponents().values().toArray();
            int compentSize = objs.length;
            for (int i = 0; i < compentSize; i++) {
                Component component = (Component) objs[i];
                // Each AEditor is emptied first, so a parameter missing from the map leaves its
                // field blank rather than holding a stale value.
                if (component != null && component instanceof AEditor) {
                    ((AEditor) component).setValue(null);
                    String name = component.getName();
                    if (null != name) {
                        // component names carry a prefix up to the first '_'
                        name = name.substring(name.indexOf("_") + 1);
                        if (null != parameters.get(name) && component != null && component instanceof AEditor) {

                            ((AEditor) component).setValue(parameters.get(name));
                        }
                    }
                }
            }
            parameters = null;
        } catch (Exception ex) {
            Log.error("fillFindValue", ex);
        }
    }

    public AListModel getAListModel() {
        return m_model;
    }

    /**
     * Returns the permission as 1 or 0 for callers that work with integer flags; getCanNew and
     * getCanUpdate follow the same rule.
     */
    public int getCanDel() {
        if (isCanDel())
            return 1;
        else
            return 0;
    }

    public int getCanNew() {
        if (isCanNew())
            return 1;
        else
            return 0;
    }

    public int getCanUpdate() {
        if (isCanUpdate())
            return 1;
        else
            return 0;
    }

    /**
     * getRightPanel runs before getFilterTree, so the table is built, and may already have loaded
     * data, before the tree exists. With a filter tree, the tree goes on the left of a split pane
     * with the divider at 200 pixels.
     */
    private JComponent getCenterPanel() {
        centerpanel = new JPanel(new BorderLayout());
        centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
        RightPanel = getRightPanel();
        if (m_model.getFilterTreeID() > 0) {
            splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            splitPane.setDividerLocation(200);
            splitPane.setRightComponent(RightPanel);
            splitPane.setLeftComponent(getFilterTree());
            centerpanel.add(splitPane, BorderLayout.CENTER);
        } else
            centerpanel.add(RightPanel, BorderLayout.CENTER);
        return centerpanel;
    }

    public ITableEdit getColModel() {
        return m_model.getColModel();
    }

    public Properties getCtx() {
        return ctx;
    }

    /**
     * The list model itself serves as the running data source; this returns null only when no
     * model is set.
     */
    public IRunDataSource getCurDataSource() {
        if (null != m_model)
            return m_model;
        return null;
    }

    public ListDataSource getDataSource() {
        return listDataSource;
    }

    public IEditOperation getEditOperationModel() {
        return m_model.getEditOperationModel();
    }

    /**
     * The tree is filled from a reference model built from the filter tree id, the tree's system
     * id and the model's visit value. Because this panel is registered as the tree's listener,
     * node selections arrive as #TREESELECT# or #TREEDCLICK#.
     */
    private JComponent getFilterTree() {
        ReferenceModel refenceModel = null;
        refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "", m_model.getSystemIDTree(), m_model.getVisit());
        refenceModel.loadReferenceData();
        treePanel = new TreeDisplay();
        treePanel.setIWindow(this.m_dialog);
        treePanel.expandTree();
        treePanel.addTreePropertyListener(this);
        treePanel.loadTreeNode(refenceModel.changeTreeModel());
        return treePanel;
    }

    public FormModel getFormModel() {
        return m_model.getEditFormModel();
    }

    private JComponent getRightPanel() {
        JComponent panel;
        panel = getTableJPanel();
        return panel;
    }

    /**
     * Reads the leaf flag that tree selection writes; an absent value gives 0. The value must be
     * integer text.
     */
    private int getRoot() {
        Object value = ctx.get("#ISTREELEAF#");
        int temp = 0;
        if (value != null)
            temp = Integer.parseInt(value.toString());
        return temp;
    }

    public AhTableModel getSelectModel() {
        return listDataSource.getSelectModel();
    }

    /**
     * The table is registered under "dataTable" in the component map, so the find-field loops also
     * visit it. loadTableData at the end is what assigns listDataSource.
     */
    private JComponent getTableJPanel() {
        tableData = new TableDisplayElement();
        tableData.setIWindow(this.m_dialog);
        tableData.setName("dataTable");
        tableData.setCurDataSource(this.getCurDataSource());
        tableData.addTablePropertyListener(this);
        getAllComponents().put(tableData.getName(), tableData);
        loadTableData();
        return tableData;
    }

    public ListDataSource getTableModel() {
        return listDataSource;
    }

    public ITableDisplay getTablePanel() {
        if (null != tableData)
            return (ITableDisplay) tableData;
        return null;
    }

    /**
     * The centre panel is built first because it creates tableData and listDataSource, which the
     * popup menu and the listener registration below rely on. When an edit model exists,
     * listDataSource must also implement IEditOperation, because it is cast to that type to
     * register this panel.
     */
    private void initPanel() {
        setLayout(new BorderLayout());
        setHaveMenu();
        add(getCenterPanel(), BorderLayout.CENTER);
        add(getToolbar(), BorderLayout.NORTH);
        addStatusPanel(this);
        tableData.setPopupMenu(getPopupMenu());
        if (null != this.getEditOperationModel()) {
            this.getEditOperationModel().addUpdateDataListener(this);
            ((IEditOperation) listDataSource).addUpdateDataListener(this);
            this.getEditOperationModel().setCtx(ctx);
        }

    }

    /**
     * True only when #DATACHANGED# holds an integer above 0; null counts as unchanged.
     */
    public boolean isChangeData() {
        Object value = ctx.get("#DATACHANGED#");
        int returnOk = JOptionPane.OK_OPTION;
        int temp = 0;
        if (value != null)
            temp = Integer.parseInt(value.toString());
        if (temp > 0)
            return true;
        return false;
    }

    public boolean isList() {
        return true;
    }

    @SuppressWarnings("deprecation")
	private void loadTableData() {
        try {
            listDataSource = (ListDataSource) getCurDataSource().getTransactDataSource();
            if (getCurDataSource().isAutoLoad() || m_model.getFilterTreeID() > 0)
                refurbishData(false);
            tableData.setIWindow(this.m_dialog);
            tableData.setModel(listDataSource);
            if (null != this.getEditOperationModel())
                this.getEditOperationModel().setDataSource(listDataSource);
            int fixs = listDataSource.getFix();
            GuiUtil.initTable(tableData.getTable(), listDataSource);
            tableData.setLockedColumns(fixs);
        } catch (Exception ex) {
            Log.error("loadTableData", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Dispatches on the property name, ignoring case. Every branch that reads getNewValue expects
     * it to be an Integer or a Boolean as cast. Whatever branch runs, the status panel row total
     * is refreshed at the end.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("CANCEL")) {
                Env.setContext(ctx, "#DATACHANGED#", 0);
                changeToolbarEnable();
            } else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
                saveDataChange();
                if (m_isEditRefurbish)
                    refurbishData(false);
            } else if (null != m_model && prop.equalsIgnoreCase("#DATACHANGED#")) {
                int value = ((Integer) e.getNewValue()).intValue();
                boolean isTemp = isChange(value);
                if (isTemp) {
                    Env.setContext(ctx, "#DATACHANGED#", value);
                    Env.setContext(ctx, "#ISCANUNDO#", value);
                    Env.setContext(ctx, "#ISCANUNRE#", value);
                    changeToolbarEnable();
                }
            } else if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")) {
                if (!m_isRun) {
                    m_selectRow = ((Integer) e.getNewValue()).intValue();
                    if (m_selectRow > -1 && tableData != null && m_selectRow < tableData.getRowSize() && m_isSelect)
                        fillEditSelectRowValue();
                }
            } else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
                int selectRow = ((Integer) e.getNewValue()).intValue();
                Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
                Env.setContext(ctx, "#CURROW#", -1);

                changeToolbarEnable();
            } else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
                changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
                changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("#TREESELECT#") || prop.equalsIgnoreCase("#TREEDCLICK#")) {
                listDataSource.clearFilter();
                Object obj = e.getNewValue();
                boolean isLeaf = false;
                if (null != this.treePanel.getCurNode())
                    isLeaf = this.treePanel.getCurNode().isLeaf();
                if (isLeaf)
                    Env.setContext(ctx, "#ISTREELEAF#", 1);
                else
                    Env.setContext(ctx, "#ISTREELEAF#", 0);
                DataRowModel m_refDataModel = null;
                if (null != obj && obj instanceof DataRowModel) {
                    m_refDataModel = (DataRowModel) obj;
                    search(m_refDataModel);
                    if (null != this.getEditOperationModel())
                        this.getEditOperationModel().setDataRef(m_refDataModel);
                    Env.setContext(ctx, "#ISNOTTREENODE#", 0);
                } else {
                    search(null);
                    if (null != this.getEditOperationModel())
                        this.getEditOperationModel().setDataRef(null);
                    Env.setContext(ctx, "#ISNOTTREENODE#", 1);
                }

                if (null == m_refDataModel)
                    Env.setContext(ctx, "#ISNOTROOT#", 0);
                else {
                    Env.setContext(ctx, "#ISNOTROOT#", 1);
                    setTreeButState(m_refDataModel);
                }

                int selectRow = tableData.getModel().getRowCount();
                Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
                Env.setContext(ctx, "#CURROW#", -1);
                changeToolbarEnable();
                tableData.getJTable().changeSelection(-1, 0, false, false);
            }

            else if (prop.equalsIgnoreCase("FIND") || prop.equalsIgnoreCase("ADVFIND")) {
                search(null);
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().setDataRef(null);
                if (treePanel == null)
                    Env.setContext(ctx, "#ISNOTTREENODE#", 0);
                else
                    Env.setContext(ctx, "#ISNOTTREENODE#", 1);
                changeToolbarEnable2("#ISNOTTREENODE#");
            }
            else if (prop.equalsIgnoreCase("NEWADDEDIT") || prop.equalsIgnoreCase("COPYEDITACTION") ||
                    prop.equalsIgnoreCase("UPDATEEDITACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                boolean isEdit = isCanUpdate();
                EditFieldInDialog(isEdit);
            } else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
                boolean value = ((Boolean) e.getNewValue()).booleanValue();
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().setMoveOut(value);

            } else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().setExtendCondition(value);
            } else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().setUpdateCol(value);
            } else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != this.getEditOperationModel())
                    this.getEditOperationModel().setUpdateValue(value);
            } else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
                int value = ((Integer) e.getNewValue()).intValue();
                if (value > 0) {
                    if (null != this.getEditOperationModel()) {
                        int idSystem = this.getEditOperationModel().getEditModel().getSystemID();
                        String intValue = this.getEditOperationModel().editSaveButID(value, idSystem);
                        if (intValue.trim().length() > 0) {

                            refurbishData(false);
                            fillEditSelectRowValue();
                            JOptionPane.showMessageDialog(this, BundleData.getString("执行成功!"), BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }
            } else if (prop.equalsIgnoreCase("NOFREEZE")) {
                int value = ((Integer) e.getNewValue()).intValue();
                if (value > 0) {
                    if (null != this.getEditOperationModel()) {
                        this.getEditOperationModel().setNotFreeze(true);
                        NoFreezeDialog dialog;
                        if (m_dialog instanceof JDialog)
                            dialog = new NoFreezeDialog((JDialog) m_dialog, m_dialog.getTitle(),
                                    this.getEditOperationModel(), value, m_model.getExtendCondition(), m_model);
                        else
                            dialog = new NoFreezeDialog((JFrame) m_dialog, m_dialog.getTitle(),
                                    this.getEditOperationModel(), value, m_model.getExtendCondition(), m_model);
                        m_model.ClearFixCondtion();
                        refurbishData(false);
                        this.getEditOperationModel().setNotFreeze(false);
                    }
                }
            } else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
                if (m_isEditRefurbish)
                    refurbishData(false);
            }

            if (null != this.getStatusPanel() && null != listDataSource) {
                getStatusPanel().setTotalRow(listDataSource.getRowCount());
            }

        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
            m_isRun = false;
        }
    }

    /**
     * Fixed conditions are cleared before every load. Afterwards the row count is published, the
     * current row is reset to -1 and the find fields are re-bound to the new parameters. The
     * Waiting dialog is disposed after both catch blocks, so a caught failure still closes it.
     */
    public void refurbishData(boolean isSave) {
        Waiting waiter = null;
        if (!m_isMult)
            waiter = getWaiting();
        try {
            if (!m_isMult) {
                waiter.setText(BundleData.getString("开始查询"));
            }
            m_model.ClearFixCondtion();
            listDataSource.loadDataSource(true, waiter);
            int selectRow = listDataSource.getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            Env.setContext(ctx, "#CURROW#", -1);
            changeToolbarEnable();
            fillFindValue();

            if (null != this.getStatusPanel() && null != listDataSource) {
                this.getStatusPanel().setTotalRow(listDataSource.getRowCount());
            }
        } catch (SQLStatementException sqlE) {
            Log.error("refurbishData", sqlE);
            JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        if (!m_isMult) {
            waiter.dispose();
            clearWaiting();
        }
    }

    private void saveDataChange() {
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable2("#DATACHANGED#");
    }

    public void saveFindValue() {
        if (getCurDataSource().isHaveFind()) {
            getCurDataSource().getFindCondition().saveInputFixValue();
        }
    }

    @SuppressWarnings("unchecked")
	private void search(DataRowModel refDataModel) {

        FieldModel filterCol = m_model.getFilterField();
        if (filterCol == null)
            return;
        String FindValue = "";
        if (refDataModel != null) {
            String filterName = ((ListField) filterCol).getFilterFieldName();
            Object value2 = refDataModel.getValue(filterName);
            if (null != value2)
                FindValue = value2.toString();
        }
        FindValue = FindValue.toUpperCase();
        FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
        Vector fieldCols = new Vector(10);
        fieldCols.add(filterCol);
        tableModel.FilterTable(fieldCols, FindValue);
    }

    public void setDataAdded() {
    }

    /**
     * The key value is parsed as a Double and truncated, so "42.0" gives 42. A null or unparsable
     * key is swallowed and gives 0. That id is then passed to both the extend-action and
     * data-change setup.
     */
    private void setExtendActionNeedId() {
        if (null == getEditOperationModel().getEditModel())
            return;
        Object keyValue = getEditOperationModel().getEditModel().getKeyField().getValue();
        Double douKeyValue = new Double(0);
        try {

            douKeyValue = new Double(keyValue.toString());
        } catch (Exception ex) {

        }
        int keyId = douKeyValue.intValue();
        setExtendActionNeedID(0, m_model.getEditID(), keyId, m_model.getSystemID());
        setDataChangeAction(m_model.getTableName(), keyId);
    }

    /**
     * The report selector appears only when there is more than one report file; choosing an entry
     * passes its index to setReportNo. The panel is added to the menu bar even when it is empty.
     */
    private void setFormsAndReportsInToolbar() {
        FPanel panel = new FPanel();
        panel.setImageName("AMenuBar");
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        Vector reports = m_model.getReportFiles();
        int size;
        size = reports.size();
        if (size > 1) {
            JLabel lab = new JLabel();
            lab.setText(BundleData.getSetString("打印样式") + ":");
            ComBox combox = new ComBox();
            for (int i = 0; i < size; i++)
                combox.addItem(reports.get(i));
            combox.setValue(m_model.getCurReportFile());
            combox.addItemListener(new ItemListener() {
                                       public void itemStateChanged(ItemEvent evt) {
                                           int value = ((JComboBox) evt.getSource()).getSelectedIndex();
                                           m_model.setReportNo(value, false);
                                       }
                                   }

            );
            panel.add(lab);
            panel.add(combox);
        }
        reports = null;
        JMenuBar myMenuBar = getMyMenuBar();
        myMenuBar.add(panel);
    }

    /**
     * The scroll pane's preferred size follows the find panel's preferred size, with a little
     * extra height, so the find panel is shown at its own width and height.
     */
    private JScrollPane setInReportPanel() {
        JScrollPane jpanel = new AJScrollPane();
        FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), this.getAllComponents());
        panelTitle.setIWindow(this.m_dialog);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5);
        jpanel.setPreferredSize(size);
        return jpanel;
    }

    /**
     * The model must be a ListDataSource; otherwise the cast throws before any field changes and
     * the error is only logged. The selection is cleared before the swap so that no old row index
     * applies to the new rows.
     */
    public void setModel(TableModel model) {
        try {
            listDataSource = (ListDataSource) model;
            if (null != this.getEditOperationModel())
                this.getEditOperationModel().setDataSource(listDataSource);
            tableData.getJTable().clearSelection();
            tableData.setModel(model);
            int selectRow = model.getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            changeToolbarEnable();
        } catch (Exception ex) {
            Log.error("setModel", ex);
        }
    }

    /**
     * m_isSelect is off during the change so the select event it fires does not refill the edit
     * model; only the #CURROW# flag is re-evaluated.
     */
    public void setSelectTable(int value) {
        m_isSelect = false;
        tableData.getTable().changeSelection(value, value, false, false);
        m_selectRow = value;
        Env.setContext(ctx, "#CURROW#", m_selectRow);
        changeToolbarEnable2("#CURROW#");
        m_isSelect = true;
    }

    public void setTableEditValue() {
    }

    /**
     * Copies row 0 of the node's table model into ctx with a "TREE." prefix, so a field CODE is
     * stored as "TREE.CODE"; null values are skipped.
     */
    private void setTreeButState(DataRowModel DataModel) {
        if (DataModel == null)
            return;
        AhTableModel tableModel = DataModel.getTableModel();
        int size = tableModel.getFields().size();
        for (int i = 0; i < size; i++) {
            String name = tableModel.getFieldModel(i).getName();
            Object value = tableModel.getValue(0, name);
            if (value != null) {
                Env.putValue(ctx, "TREE." + name, value, tableModel.getFieldModel(i).getDisplayType());
            }
        }
        changeToolbarEnable();
    }

    /**
     * Unless the model has its own selection column, previous marks are cleared first. A single
     * selected row is marked only when the selected column is 0, while several rows are marked
     * together.
     */
    private void setValueTableSelect(Vector selectRows) {
        if (!m_model.isHaveSelectCol())
            listDataSource.ClearSelectCol();
        if (selectRows.size() == 1) {
            int col = tableData.getJTable().getSelectedColumn();
            int row = tableData.getJTable().getSelectedRow();
            if (col == 0)
                listDataSource.setSelectCol(row);
        } else
            listDataSource.setSelectCol(selectRows);
    }
}
