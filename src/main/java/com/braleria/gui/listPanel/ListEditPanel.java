/*
 * Swing panel that shows the rows of a list model in a table, optionally beside a form editor for
 * the selected row, with a find-condition panel above it and a toolbar whose enabled state is
 * driven by flags in the shared context `ctx`. The constructor copies model capabilities into
 * `ctx`, builds the layout through `initPanel`, `getCenterPanel`, `getRightPanel` and
 * `getTableJPanel`, and then loads data through `loadTableData`. From then on, the table and the
 * edit-operation model report changes as named property events to `propertyChange`.
 * `propertyChange` updates `ctx` flags, moves the selected row into the editor, saves, or reloads
 * through `refurbishData`. Unsaved edits, tracked by `#DATACHANGED#`, are confirmed in
 * `checkEditState` before the row changes or the panel is disposed.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Component;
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

public class ListEditPanel extends APanel implements PropertyChangeListener {

    /**
     * Right-hand content: either the bare table or a split of the table and the edit form; it is
     * set once while the layout is built.
     */
    private JComponent RightPanel = null;
    private JPanel centerpanel = null;
    /**
     * Current table data; replaced by `loadTableData` and `setModel`, and read by the
     * row-to-context and refresh code.
     */
    private ListDataSource listDataSource = null;
    /**
     * Together with `m_row`, this records the last (row, check number) pair passed to the model's
     * save validation, so `checkSaveValue` does not run the same check twice; -1 forces the next
     * check to run.
     */
    private int m_checkNo = -1;
    /**
     * When true, a save event or an edit-triggered refresh reloads the list from its source.
     */
    private boolean m_isEditRefurbish = false; 
    private boolean m_isHaveEdit = false;
    /**
     * When true, `refurbishData` runs without a Waiting indicator.
     */
    private boolean m_isMult = false;
    /**
     * Set while `fillEditSelectRowValue` is running, so table selection events fired during the
     * fill are ignored.
     */
    private boolean m_isRun = false;
    /**
     * Cleared briefly by `setSelectTable`, so a selection made by code does not reload the editor.
     */
    private boolean m_isSelect = true;
    private FormEditPanel m_listEditPanel = null;
    private AListModel m_model = null;
    private int m_row = -1;
    /**
     * Row last chosen in the table; -1 means no row.
     */
    private int m_selectRow = -1;
    private JSplitPane splitPane = null;
    private ITableDisplay tableData = null; 

    public ListEditPanel(AListModel model, AWindow dialog, boolean isMult , boolean isEditRefurbish) {
        m_isMult = isMult;
        m_isEditRefurbish = isEditRefurbish;
        setAWindow(dialog);
        try {
            m_model = model;
            m_idSystem = model.getSystemID();            
            // A non-positive toolbar ID falls back to -2000, and a system model always uses -320,
            // even when it has its own ID.
            if (model.getToolbarID() > 0) {
                typeToolbarID = model.getToolbarID();
            } else {
                typeToolbarID = -2000;
            }
            if (m_model.isSystem()) {
            	typeToolbarID = -320;
            }
            int menuID = model.getMenuID();
            setMenuID(menuID);
            boolean isCanAvdFind = model.isCanAdvFind();
            boolean isHaveFind = model.isHaveFind();
            // These capability flags are written into `ctx` as 1/0 before the toolbar and panels
            // are built, so they are already present when `setToolbarVisible` and `initPanel` run.
            if (isCanAvdFind) {
                Env.setContext(ctx, "#CANADVFIND#", 1);
            } else {
                Env.setContext(ctx, "#CANADVFIND#", 0);
            }
            Env.setContext(ctx, "#ISHAVELOG#", 0);
            if (m_model.isSaveLog()) {
                Env.setContext(ctx, "#ISHAVELOG#", 1);
            }
            if (isHaveFind) {
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
            } else {
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
            }
            Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());
            boolean isHaveUserDef = model.getEditFormModel().isHaveUserDef();
            if (isHaveUserDef) {
                Env.setContext(ctx, "#HAVEUSERDEF#", 1);
            } else {
                Env.setContext(ctx, "#HAVEUSERDEF#", 0);
            }
            // 取得主菜单属性，确定菜单和工具条是否显示及权限
            setToolbarVisible();
            // 生成界面
            initPanel();
            // This reads `tableData`, which exists only after `initPanel`; any exception here is
            // only logged, so a failed step leaves a partly built panel.
            setUnionActionID(model.getKeyID(), model.getSystemID());
            Env.setContext(ctx, "#ISNOTROOT#", 0);
            int selectRow = tableData.getModel().getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            Env.setContext(ctx, "#CURROW#", -1);
            changeToolbarEnable();
            setFormsAndReportsInToolbar();
            // `#CURROW#` starts at -1, so no row counts as selected until the table reports one.
            createEditDialog();
        } catch (Exception ex) {
            Log.error("ListFrame", ex);
        }
    }

    // 更改工具条和菜单可用属性
    private void changeToolBarAndMenuEnable(int selectRow) {
        // 数据放入环境变量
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
     * Validates one edit field through the edit-operation model. It returns true when no edit
     * model exists, and it rethrows every validation exception to the caller.
     */
    public boolean checkEditFieldValue(String name, Object value) throws Exception {
        if (getEditOperationModel() == null) {
            return true;
        }
        try {
            EditField field = getEditOperationModel().getEditModel().getField(name);
            return getEditOperationModel().checkEditFieldValue(field, value);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Asks whether to save when `#DATACHANGED#` holds a positive integer. The flag is reset to 0
     * before saving, so a failed save does not prompt again. Confirming runs validation first: the
     * edit is saved only if validation passes, and it is cancelled otherwise. Choosing Cancel
     * discards the edit.
     */
    private void checkEditState() {   
        // 没有使用数据更改权限，不进行核对
        if (!isCanSave()) {
            return;
        }
        // 单据操作模型
        if (null == getEditOperationModel()) {
            return;
        }
        Object value = ctx.get("#DATACHANGED#");
        int returnOk = 0;
        int temp = 0;
        if (value != null) {
            temp = Integer.parseInt(value.toString());
        }
        if (temp > 0) {
            returnOk = JOptionPane.showConfirmDialog(this, BundleData.getString("数据改变,是否需要保存?"), BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
            Env.setContext(ctx, "#DATACHANGED#", 0);
            changeToolbarEnable2("#DATACHANGED#");
            try {
                // 0 is `JOptionPane.OK_OPTION`.
                if (returnOk == 0) { 
                    // Resetting the cached pair makes the call to `checkSaveValue(0, 0)` differ
                    // from the cache, so validation always runs here.
                    m_row = -1;
                    m_checkNo = -1;
                    // 根据数据合法性校验关键字段
                    boolean isCheck = checkSaveValue(0, 0);
                    if (isCheck) {
                        // 保存数据,刷新表格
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
    }
  
    // 保存前调用校验函数
    public boolean checkListExit(int row, int checkNo) {
        try {
            if (null != m_model && null != getEditOperationModel()) {
                getEditOperationModel().checkListExit(row, checkNo);
            }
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
                    message += ch;
                    message += BundleData.getString("需要继续");
                    if (ex.getRow() > 0) {
                        message = BundleData.getString("在") + ex.getRow() + BundleData.getString("行") + message;
                    }
                    int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Runs the model's save check only when (row, checkNo) differs from the last pair tried. When
     * the user chooses to continue past a failed check, it recurses with the failing row and the
     * next check number. For example, a failure at row 5, check 2 leads to a call with (5, 3),
     * which is new and runs again. This repeats until a check passes or the user cancels.
     */
    private boolean checkSaveValue(int row, int checkNo) {
        if (null == getEditOperationModel()) {
            return true;
        }
        try {
            if (m_row != row || m_checkNo != checkNo) {
                m_row = row;
                m_checkNo = checkNo;
                // 根据数据合法性校验关键字段
                getEditOperationModel().checkSaveValue(0, m_checkNo);
            }
        } catch (SQLStatementException ex) {
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                String message = Misc.message(ex);
                if (message.trim().length() > 0) {
                    message += BundleData.getString("需要继续");
                    if (ex.getRow() > 0) {
                        message = BundleData.getString("在") + ex.getRow() + BundleData.getString("行") + message;
                    }
                    int intOK = JOptionPane.showConfirmDialog(this, message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == 0) {
                        return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // 清空条件控件值
    public void clearFindValue() {
        if (!m_model.isHaveFind()) {
            return;
        }
        Map parameters = getCurDataSource().getTransactDataSource().getParamters();
        Object[] objs = getAllComponents().values().toArray();
        int size = objs.length;
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            Component comp = (Component)obj;
            if (null != parameters.get(comp.getName())) {
                if (obj instanceof JComboBox) {
                    ((JComboBox)obj).setSelectedIndex(0);
                } else if (obj instanceof JTextField) {
                    ((JTextField)obj).setText("");
                } else if (obj instanceof JPVEdit) {
                    ((JPVEdit)obj).setText("");
                } else if (obj instanceof JPVChoice) {
                    ((JPVChoice)obj).setValue("");
                }
            }
        }
    }

    /**
     * Prompts about unsaved edits before the data is cleared, because the check reads `ctx` and
     * the edit model. Afterwards it drops the panel references; errors are only logged.
     */
    public void disposePanel() {
        try {
            checkEditState();
            listDataSource.clearData();
            if (null != m_model) {
                m_model.clearData();
            }
            m_listEditPanel = null;
            centerpanel = null;
            RightPanel = null;
            splitPane = null;
        } catch (Exception ex) {
            Log.error("disposePanel", ex);
        }
    }

    // 填编辑框当前行的值
    private void fillEditSelectRowValue() {
        // 正在设置数据
        m_isRun = true;
        // 判断编辑是否修改
        if (m_selectRow >= 0) {
            // The unsaved-change check must run before `#DATACHANGED#` is reset on the next lines,
            // or pending edits would be lost without a prompt.
            checkEditState();
        }
        // 设置环境变量表窗口属性
        Env.setContext(ctx, "#CURROW#", m_selectRow);
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable();
        // A negative row only resets the context and toolbar; nothing is loaded into the editor.
        if (m_selectRow < 0) {
            m_isRun = false;
            return;
        }
        changeToolBarAndMenuEnable(m_selectRow);
        // 如果编辑操作存在，则将当前行数据发送到编辑操作中
        if (null != getEditOperationModel()) {
            // The row goes to the edit model before the form is filled, because the form reads its
            // values back from that model.
            getEditOperationModel().setEditFieldValue(m_selectRow, false);
        }
        // 设置更新动作列表的用户ＩＤ
        setExtendActionNeedId();
        // 如果编辑控件存在且编辑框标志存在，并且编辑操作模型存在，加载数据到编辑控件
        if (null != m_listEditPanel && m_model.isHaveEdit() && null != getEditOperationModel()) {
            m_listEditPanel.fillEditValue(getEditOperationModel().getEditModel(), true);
        }
        m_isRun = false;
    }

    public void fillFindValue() {
        // Reconnects the edit model to the table's current model, which `setModel` may have
        // replaced. Then it writes the data source's current find parameters back into the find
        // controls.
        if (tableData.getModel() instanceof ListDataSource) {
            ListDataSource tempDataSource = (ListDataSource)(tableData.getModel());
            if (null != getEditOperationModel()) {
                getEditOperationModel().setDataSource(tempDataSource);
            }
        }
        // 根据条件表达式的数据，将数据值写入查询条件控件中
        if (!getCurDataSource().isHaveFind()) {
            clearFindValue();
        }
        if (!m_model.isHaveFind()) {
            return;
        }
        try {
            Map parameters = getCurDataSource().getTransactDataSource().getParamters();
            Object[] objs = getAllComponents().values().toArray();
            // 用于条件控件赋值
            int compentSize = objs.length;
            // 非空时,赋值
            for (int i = 0; i < compentSize; i++) {
                Component component = (Component)objs[i];
                // Each `AEditor` is first set to null, so an editor whose parameter is absent ends
                // up empty.
                if (component instanceof AEditor) {
                    ((AEditor)component).setValue(null);
                    String name = component.getName();
                    if (null != name) {
                        // The name is trimmed up to and including the first underscore, so
                        // "x_CODE" looks up "CODE". A name without an underscore gives -1 + 1 = 0
                        // from `indexOf`, so the whole name is used.
                        name = name.substring(name.indexOf("_") + 1);
                        if (null != parameters.get(name)) {
                            if (component != null && component instanceof AEditor) {
                                ((AEditor)component).setValue(parameters.get(name));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.error("fillFindValue", ex);
        }
    }

    public AListModel getAListModel() {
        return m_model;
    }

    /**
     * Returns 1/0 rather than boolean. The same holds for `getCanNew` and `getCanUpdate`.
     */
    public int getCanDel() {
        if (isCanDel()) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getCanNew() {
        if (isCanNew()) {
            return 1;
        } else {
            return 0;
        }
    }

    // 判断是否可以更新
    public int getCanUpdate() {
        if (isCanUpdate()) {
            return 1;
        } else {
            return 0;
        }
    }

    private JComponent getCenterPanel() {
        // The find panel sits on top. With a filter tree ID above 0, the table area is placed in a
        // horizontal split with its divider at 200px; only the right side is filled here.
        centerpanel = new JPanel(new BorderLayout());
        centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
        RightPanel = getRightPanel();
        if (m_model.getFilterTreeID() > 0) {
            splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            splitPane.setDividerLocation(200);
            splitPane.setRightComponent(RightPanel);
            centerpanel.add(splitPane, BorderLayout.CENTER);
        } else {
            centerpanel.add(RightPanel, BorderLayout.CENTER);
        }
        // `getRightPanel` creates `tableData` and loads its data, so the model is bound only after
        // that call.
        tableData.setModel(listDataSource, true);
        return centerpanel;
    }

    public ITableEdit getColModel() {
        return m_model.getColModel();
    }

    public Properties getCtx() {
        return ctx;
    }

    public IRunDataSource getCurDataSource() {
        if (null != m_model) {
            return m_model;
        }
        return null;
    }

    // 取得表格模型
    public ListDataSource getDataSource() {
        return listDataSource;
    }

    public IEditOperation getEditOperationModel() {
        return m_model.getEditOperationModel();
    }

    public FormModel getFormModel() {
        return m_model.getEditFormModel();
    }

    // 右侧组件
    private JComponent getRightPanel() {
        // The edit form is created only when the model has an edit flag and a positive edit ID.
        // The form is registered with the edit model, which then owns its updates, and it is
        // placed beside the table with the divider at 600px.
        JComponent tablePanel = getTableJPanel();
        // 创建编辑窗
        m_isHaveEdit = m_model.isHaveEdit();
        if (m_isHaveEdit && m_model.getEditID() > 0) {
            m_listEditPanel = new FormEditPanel(getEditOperationModel(), getAllComponents(), m_dialog, ctx, m_dialog);
            m_listEditPanel.setEditState(true);
            getEditOperationModel().setEditPanel(m_listEditPanel);
        }
        // 编辑窗已建立
        if (null != m_listEditPanel) {
            JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            splitPane.setDividerLocation(600);
            splitPane.setLeftComponent(tablePanel);
            splitPane.setRightComponent(m_listEditPanel);
            return splitPane;
        }
        return tablePanel;
    }

    // 选择数据集。允许用户在表格中选定多行，一次操作多条数据。
    public AhTableModel getSelectModel() {
        return listDataSource.getSelectModel();
    }

    // 数据表格
    private JComponent getTableJPanel() {
        // A model with totals uses `TableTitleElement`; all others use `TableEdit`. Both kinds are
        // registered under the name "dataTable" in the shared component map, and they send their
        // events to this panel's `propertyChange`.
        if (m_model.isHaveTotal()) {
            tableData = new TableTitleElement();
        } else {
            tableData = new TableEdit(this);
        }
        tableData.setIWindow(m_dialog);
        tableData.setName("dataTable");
        tableData.setCurDataSource(getCurDataSource());
        tableData.addTablePropertyListener(this);
        getAllComponents().put(tableData.getName(), tableData);
        // 将表格数据模型赋给tableData
        loadTableData(tableData);
        // 返回 JComponent型引用
        return (JComponent)tableData;
    }

    // 数据表格模型
    public ListDataSource getTableModel() {
        return listDataSource;
    }

    public ITableDisplay getTablePanel() {
        if (null != tableData) {
            return tableData;
        }
        return null;
    }

    /**
     * `getCenterPanel` must run before the popup menu is set, because it creates `tableData`. This
     * panel is then registered as the edit model's update listener, and the model shares the same
     * `ctx`.
     */
    private void initPanel() {
        setLayout(new BorderLayout());
        setHaveMenu();
        addStatusPanel(this);
        add(getCenterPanel(), BorderLayout.CENTER);
        // 得到界面的工具条
        add(getToolbar(), BorderLayout.NORTH);
        tableData.setPopupMenu(getPopupMenu());
        if (null != getEditOperationModel()) {
            getEditOperationModel().addUpdateDataListener(this);
            getEditOperationModel().setCtx(ctx);
        }
    }

    /**
     * True when `#DATACHANGED#` holds a positive integer. A missing flag counts as 0.
     */
    public boolean isChangeData() {
        Object value = ctx.get("#DATACHANGED#");
        int temp = 0;
        if (value != null) {
            temp = Integer.parseInt(value.toString());
        }
        if (temp > 0) {
            return true;
        }
        return false;
    }

    public boolean isList() {
        return true;
    }

    // 添加数据列表中的数据到表格模型
    private void loadTableData(ITableDisplay displayData) {
        try {
            // 加载数据
            listDataSource = (ListDataSource)(getCurDataSource().getTransactDataSource());
            // 自动加载时刷新数据
            if (getCurDataSource().isAutoLoad()) {
                refurbishData(false);
            }
            tableData.setIWindow(m_dialog);
            displayData.setModel(listDataSource, true);
            // 数据源传给编辑操作模型
            if (null != getEditOperationModel()) {
                getEditOperationModel().setDataSource(listDataSource);
            }
            // 设置表格属性
            GuiUtil.initTable(displayData.getTable(), listDataSource);
            
            int fixs = listDataSource.getFix();
            tableData.setLockedColumns(fixs);
        } catch (Exception ex) {
            Log.error("loadTableData", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Handles events from the table, the edit model and the toolbar, matching each property name
     * without regard to case. After every event the status bar row total is refreshed.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("CANCEL")) {
                Env.setContext(ctx, "#DATACHANGED#", 0);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("BATCHOK")) {
                getEditOperationModel().saveEditData();
                Env.setContext(ctx, "#DATACHANGED#", 0);
                changeToolbarEnable2("#DATACHANGED#");
            } else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
                saveDataChange();
                // 保存后刷新数据源
                if (m_isEditRefurbish) {
                    refurbishData(false);
                }
            } else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
                int value = ((Integer)e.getNewValue()).intValue();
                // Only values accepted by `isChange` are copied into the changed, undo and redo
                // flags; all three receive the same value.
                boolean isTemp = isChange(value);
                if (isTemp) {
                    Env.setContext(ctx, "#DATACHANGED#", value);
                    Env.setContext(ctx, "#ISCANUNDO#", value);
                    Env.setContext(ctx, "#ISCANUNRE#", value);
                    changeToolbarEnable();
                }
            } else if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#")) {
                // Selection events are skipped while a fill is running. A row is loaded into the
                // editor only when it is below the table's row count and the selection was not
                // made by `setSelectTable`.
                if (!m_isRun) {
                    m_selectRow = ((Integer)e.getNewValue()).intValue();
                    // 选中行有效时，将该行的值填入编辑控件
                    if (tableData != null && m_selectRow < tableData.getRowSize() && m_isSelect) {
                        fillEditSelectRowValue();
                    }
                } 

            } else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
                // A new row count always clears the current row to -1.
                int selectRow = ((Integer)e.getNewValue()).intValue();
                Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
                Env.setContext(ctx, "#CURROW#", -1);
                changeToolbarEnable();
            } else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
                changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
                changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("FIND") || prop.equalsIgnoreCase("ADVFIND")) {
                if (null != getEditOperationModel()) {
                    // A new search drops the edit model's data reference.
                    getEditOperationModel().setDataRef(null);
                }
                Env.setContext(ctx, "#ISNOTTREENODE#", 0);
                changeToolbarEnable2("#ISNOTTREENODE#");
            } else if (prop.equalsIgnoreCase("NEWADDEDIT") || prop.equalsIgnoreCase("COPYEDITACTION") || prop.equalsIgnoreCase("UPDATEEDITACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                // For non-system models, a new entry loads row -1 into the edit model.
                if (!m_model.isSystem() && prop.equalsIgnoreCase("NEWADDEDIT")) {
                    getEditOperationModel().setEditFieldValue(-1, false);
                }
            } else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
                boolean value = ((Boolean)e.getNewValue()).booleanValue();
                if (null != getEditOperationModel()) {
                    getEditOperationModel().setMoveOut(value);
                }
            } else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != getEditOperationModel()) {
                    getEditOperationModel().setExtendCondition(value);
                }
            } else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != getEditOperationModel()) {
                    getEditOperationModel().setUpdateCol(value);
                }
            } else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
                String value = String.valueOf(e.getNewValue());
                if (null != getEditOperationModel()) {
                    getEditOperationModel().setUpdateValue(value);
                }
            } else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
                // A positive button ID runs the model's button save. A non-empty result reloads
                // the list, refills the editor for the current row, and reports success.
                int value = ((Integer)e.getNewValue()).intValue();
                if (value > 0 && null != getEditOperationModel()) {
                    int idSystem = getEditOperationModel().getEditModel().getSystemID();
                    String intValue = getEditOperationModel().editSaveButID(value, idSystem);
                    if (intValue.trim().length() > 0) {
                        refurbishData(false);
                        fillEditSelectRowValue();
                        JOptionPane.showMessageDialog(this, "执行成功!", BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            } else if (prop.equalsIgnoreCase("NOFREEZE")) {
                int value = ((Integer)e.getNewValue()).intValue();
                if (value > 0 && null != getEditOperationModel()) {
                    getEditOperationModel().setNotFreeze(true);
                    NoFreezeDialog dialog = null;
                    // The owner window decides which `NoFreezeDialog` constructor is used. Any
                    // owner that is not a `JDialog` is cast to `JFrame`.
                    if (m_dialog instanceof JDialog) {
                        dialog = new NoFreezeDialog((JDialog)m_dialog, m_dialog.getTitle(), getEditOperationModel(), value, m_model.getExtendCondition(), m_model);
                    } else {
                        dialog = new NoFreezeDialog((JFrame)m_dialog, m_dialog.getTitle(), getEditOperationModel(), value, m_model.getExtendCondition(), m_model);
                    }
                    m_model.ClearFixCondtion();
                    refurbishData(false);
                    getEditOperationModel().setNotFreeze(false);
                }
            }
            if (null != getStatusPanel() && null != listDataSource) {
                getStatusPanel().setTotalRow(listDataSource.getRowCount());
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
            // Clears the fill guard when `fillEditSelectRowValue` throws part-way, so later
            // selection events are still handled.
            m_isRun = false;
        }
    }
    
    /**
     * Reloads the list from its source. When `isEditLoad` is true, it does this only if edit
     * refresh is enabled. A Waiting indicator is shown unless `m_isMult` is set, and it is
     * disposed after both success and caught errors.
     */
    public void refurbishData(boolean isEditLoad) {
        // 编辑保存时调用，且未设置编辑后刷新，则不刷新
        if (isEditLoad) {
            if (!m_isEditRefurbish) {
                return;
            }
        }
        Waiting waiter = null;
        if (!m_isMult) {
            waiter = getWaiting();
        }
        try {
            if (!m_isMult) {
                waiter.setText(BundleData.getString("开始查询"));
            }
            // Fixed conditions are cleared before loading, so each reload uses only the current
            // find parameters.
            m_model.ClearFixCondtion();
            // 以listDataSource执行ListDataSource的loadDataSource()方法
            listDataSource.loadDataSource(true, waiter);
            // 将查询条件值填入条件控件中
            fillFindValue();
            int selectRow = listDataSource.getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            // After a reload no row is selected; a row count of 0 also leaves `#CURROW#` at -1.
            Env.setContext(ctx, "#CURROW#", -1);
            changeToolbarEnable2("#CURROW#");
            if (null != getStatusPanel() && null != listDataSource) {
                getStatusPanel().setTotalRow(listDataSource.getRowCount());
            }
        } catch (SQLStatementException sqlE) {
            Log.error("refurbishData", sqlE);
            JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            Log.error("refurbishData", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        if (!m_isMult) {
            waiter.dispose();
            clearWaiting();
        }

    }

    /**
     * Called after a save event; it clears the changed flag and refreshes only the toolbar items
     * tied to that flag.
     */
    private void saveDataChange() {
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable2("#DATACHANGED#");
    }
    
    public void saveFindValue() {
        if (getCurDataSource().isHaveFind()) {
            getCurDataSource().getFindCondition().saveInputFixValue();
        }
    }

    public void setDataAdded() {
    }

    // 设置更新动作列表的用户ＩＤ
    private void setExtendActionNeedId() {
        // Parses the key through `Double`, so "12.0" becomes 12. A null or non-numeric key leaves
        // 0. A key of 0 skips the extend-action setup, but the data-change action is still set for
        // the table, with key 0.
        if (null == getEditOperationModel().getEditModel()) {
            return;
        }
        EditField keyField = getEditOperationModel().getEditModel().getKeyField();
        if (null == keyField) {
            return;
        }
        // 主键字段值
        Object keyValue = keyField.getValue();
        Double douKeyValue = new Double(0);
        try {
            douKeyValue = new Double(keyValue.toString());
        } catch (Exception ex) {
        }
        int keyId = douKeyValue.intValue();
        if (keyId > 0) {
            setExtendActionNeedID(0, m_model.getEditID(), keyId, m_model.getSystemID());
        }
        setDataChangeAction(m_model.getTableName(), keyId);
    }

    // 将带有报表项的ＪＰａｎｅｌ放到ＪＭｅｎｕＢａｒ中
    private void setFormsAndReportsInToolbar() {
        FPanel panel = new FPanel();
        panel.setImageName("AMenuBar");
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        Vector reports = m_model.getReportFiles();
        int size = reports.size();
        // A report chooser is added only when more than one report exists; its selected index
        // becomes the model's report number. The panel is added to the menu bar in every case,
        // even when empty.
        if (size > 1) {
            JLabel lab = new JLabel();
            lab.setText(BundleData.getSetString("打印样式") + ":");
            // 下拉框格式的选择
            ComBox combox = new ComBox();
            for (int i = 0; i < size; i++) {
                combox.addItem(reports.get(i));
            }
            combox.setValue(m_model.getCurReportFile());
            combox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    int value = ((JComboBox)evt.getSource()).getSelectedIndex();
                    m_model.setReportNo(value, false);
                }
            });
            panel.add(lab);
            panel.add(combox);
        }
        reports = null;
        JMenuBar myMenuBar = getMyMenuBar();
        myMenuBar.add(panel);
    }

    private JScrollPane setInReportPanel() {
        JScrollPane jpanel = new AJScrollPane();
        FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), getAllComponents());
        panelTitle.setIWindow(m_dialog);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        // Preferred height is the find panel's height plus 5px, so the scroll pane fits its
        // content.
        size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5);
        jpanel.setPreferredSize(size);
        return jpanel;
    }

    // 设置表格模型
    public void setModel(TableModel model) {
        try {
            listDataSource = (ListDataSource)model;
            // 向编辑操作模型发送数据源
            if (null != getEditOperationModel()) {
                getEditOperationModel().setDataSource(listDataSource);
            }
            tableData.getTable().clearSelection();
            tableData.setModel(model, true);
            // 设置表格锁定列
            
            int fixs = listDataSource.getFix();
            tableData.setLockedColumns(fixs);
            
            int selectRow = model.getRowCount();
            Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
            changeToolbarEnable2("#MODELDATASIZE#");
        } catch (Exception ex) {
            Log.error("setModel", ex);
        }
    }

    /**
     * Selects a row from code. With `m_isSelect` false, the resulting selection event does not
     * reload the editor, so `m_selectRow` and `#CURROW#` are set directly here.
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
    
}
