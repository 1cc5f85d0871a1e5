/*
 * Shows the list model's records as a Gantt chart with a tree and edits them through a shared tree
 * edit-operation object and a modal form dialog. The constructor sets a key-field filter and
 * context flags, then initPanel gets the edit operation, builds the find panel and chart, and
 * creates the dialog. Tree selection, new, copy, delete, save and cancel reach propertyChange as
 * property events. These keep curNode, m_refDataModel and isNew in step with the "#DATACHANGED#"
 * context flag that drives the toolbar. Before a new row is loaded, and on dispose, checkEditState
 * offers to save pending changes.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.TreeEditOperation;
import com.braleria.model.ganttOther.GanttNodeItem;
import com.braleria.model.ganttOther.GanttUtil;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import pv.jfcx.PVNode;

/**
 * 描述: 树形列表
 * 类型: GanttPanel
 */

public class GanttPanel extends APanel implements PropertyChangeListener {

  /**
   * Item that was selected at the last tree selection. Cancel copies it back into m_refDataModel.
   */
  private GanttNodeItem m_oldDataModel = null;
  private PVNode curNode = null; //当前树节点
  private TreeEditOperation treeEditOperation = null; //编辑控制类
  /**
   * True from the moment createNewNode adds a placeholder node until save or cancel. Cancel uses
   * it to remove that node again.
   */
  private boolean isNew = false;
  private boolean m_isMoveOut = false;
  /**
   * Row number of the selected GanttNodeItem, or -1 when the selection carries no such item.
   */
  private int idkey = 0;
  /**
   * m_row and m_checkNo hold the last row and check step passed to checkSaveValue. A repeated
   * identical pair skips validation.
   */
  private int m_row = -1;
  private int m_checkNo = -1;
  /**
   * Only read here. When true, a save reloads all data through refurbishData.
   */
  private boolean m_isEditRefurbish = false;
  private ListDataSource listDataSource = null; //当前资料模似
  private GanttUtil m_ganttUtil = null; //甘特图工具
  private FormEditDialog m_editDialog = null; //编辑对话框
  private AListModel m_model; //列表面板模型
  private GanttNodeItem m_refDataModel = null; //当前选中数据集
  private TableDisplayElement tableData = new TableDisplayElement();
  private FormEditPanel m_formEditPanel = null; //编辑对话框内容类

  public GanttPanel(AListModel listModel, AWindow dialog) {
    setAWindow(dialog);
    m_model = listModel;
    try {
      //取得数据的主键字段，设定条件为大于0
      try {
        String temp = m_model.getEditFormModel().getKeyField().getName();
        String fieldName = m_model.getListField(temp).getName();
        String temp2 = fieldName + ">0";
        m_model.setCondition(temp2);
      }catch(Exception ex){

      }
      m_idSystem = listModel.getSystemID();
      // Falls back to -2500 when the model has no toolbar id above zero.
      if (listModel.getToolbarID() > 0) {
        typeToolbarID = listModel.getToolbarID();
      }
      else {
        typeToolbarID = -2500;
      }

      //设定菜单
      int menuID = listModel.getMenuID();
      setMenuID(menuID);
      // Defaults the flag to 0, then raises it to 1 when the model saves a log.
      Env.setContext(ctx, "#ISHAVELOG#", 0);
      if (m_model.isSaveLog()) {
        Env.setContext(ctx, "#ISHAVELOG#", 1);
      }
      Env.setContext(ctx, "#CANADVFIND#", 0);
      Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
      Env.setContext(ctx, "#ISHAVEFIND#", listModel.getFindCount());

      //取得是否使用用户自定扩展字段
      boolean isHaveUserDef = listModel.getEditFormModel().isHaveUserDef();
      if (isHaveUserDef) {
        Env.setContext(ctx, "#HAVEUSERDEF#", 1);
      }
      else {
        Env.setContext(ctx, "#HAVEUSERDEF#", 0);
      }
      setToolbarVisible();
      // initPanel reads the edit operation from m_model, so m_model must be assigned before this
      // call.
      initPanel();
      setFormsAndReportsInToolbar();
    }
    catch (Exception ex) {
      // Any setup failure is only logged, which can leave the panel partly built.
      Log.error("TreeListFrame", ex);
    }
  }

  //dialog编辑指定行的数据
  private void EditFieldInDialog(boolean isEdit) {
    // Opens the dialog only when the model has an edit form id above zero. The wait cursor covers
    // the dialog's load.
    if (m_model.getEditID() > 0) {
      //开启dialog
      m_dialog.setCursor(Cursor.WAIT_CURSOR);
      singleFormDialog(true);
      m_dialog.setCursor(Cursor.DEFAULT_CURSOR);
    }
  }

  //选中当前行，改变工具栏按钮的状态
  private void changeToolBarAndMenuEnable(int selectRow) {
    // Copies every field of the given row into the context under its field name, with its display
    // type, then re-evaluates toolbar enablement.
    Object value = null;
    int size = m_model.getFieldCount();
    for (int i = 0; i < size; i++) {
      String name = m_model.getField(i).getName();
      value = listDataSource.getValue(selectRow, name);
      Env.putValue(ctx, name, value, m_model.getField(i).getDisplayType());
    }
    changeToolbarEnable();
  }

  public boolean checkEditFieldValue(String name, Object Value) throws
      Exception {
    // Without an edit operation every value passes. Otherwise the field is looked up by name in
    // the edit model, and the check is delegated with exceptions rethrown as they are.
    if (getEditOperationModel() == null) {
      return true;
    }
    try {
      EditField field = treeEditOperation.getEditModel().getField(name);
      return treeEditOperation.checkEditFieldValue(field, Value);
    }
    catch (Exception ex) {
      throw ex;
    }
  }

  //数据发生改变，询问是否保存
  private void checkEditState() {
    // Reads "#DATACHANGED#" as an integer, and any positive value counts as unsaved. A non-numeric
    // value would throw NumberFormatException.
    if (!isCanSave()) {
      return;
    }
    Object value = ctx.get("#DATACHANGED#");
    int returnOk = 0, temp = 0;
    if (value != null) {
      temp = Integer.parseInt(value.toString());
    }
    if (temp > 0) {
      // In JOptionPane, OK_OPTION and YES_OPTION are both 0, so the YES_OPTION test below detects
      // OK.
      returnOk = JOptionPane.showConfirmDialog(this,
                                               BundleData.getString("数据改变,是否需要保存?"),
                                               BundleData.getString("提示信息"),
                                               JOptionPane.OK_CANCEL_OPTION);

      // The flag is cleared both here and after the try. It therefore ends at 0 even when saving
      // throws.
      Env.setContext(ctx, "#DATACHANGED#", 0);
      try {
        if (returnOk == JOptionPane.YES_OPTION) {
          // Resetting to -1 makes the following checkSaveValue(0, 0) differ from the remembered
          // pair, so validation really runs.
          m_row = -1;
          m_checkNo = -1;
          boolean isCheck = checkSaveValue(0, 0);
          if (isCheck) {
            {
              treeEditOperation.saveEditData();
            }
          }
          else {
            treeEditOperation.cancelOperation();
          }
        }
        else {
          // When the edit is declined, the placeholder node added for a new record is dropped from
          // the chart before the edit is cancelled.
          if (isNew) {
            m_ganttUtil.remove(curNode);
          }
          isNew = false;
          treeEditOperation.cancelOperation();
        }

      }
      catch (Exception ex) {
        Log.error("checkEditState", ex);
        JOptionPane.showMessageDialog(this, Misc.message(ex),
                                      BundleData.getString("提示信息"),
                                      JOptionPane.ERROR_MESSAGE);
      }
      Env.setContext(ctx, "#DATACHANGED#", 0);
      changeToolbarEnable2("#DATACHANGED#");
    }
  }

  /**
   * Validates only when (row, checkNo) differs from the previous call. A row change resets
   * m_checkNo to 0. An exception with a blank message falls through and counts as passing.
   */
  private boolean checkSaveValue(int row, int checkNo) {
    try {
      if (m_row != row || m_checkNo != checkNo) {
        if (m_row != row) {
          m_checkNo = 0;
        }
        else {
          m_checkNo = checkNo;
        }
        m_row = row;
        //由编辑器进行最終的非空、数据唯一性、外挂程序校验,进行正式的向资料库提交
        //如果发现数据错误,则进行异常返回
        if (null != getEditOperationModel()) {
          getEditOperationModel().checkSaveValue(0, checkNo );
        }
      }
    }
    catch (SQLStatementException ex) {
      // A non-negative requested offset is treated as a hard error. The message is shown and the
      // save stops.
      if (ex.offsetRequested() >= 0) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this, Misc.message(ex),
                                      BundleData.getString("提示信息"),
                                      JOptionPane.ERROR_MESSAGE);
        //退出
        return false;
      }
      String message = Misc.message(ex);
      if (message.trim().length() > 0) {
        message += BundleData.getString("需要继续");
        // If the exception reports row 3 and check 2, the prompt is prefixed with the row. On OK,
        // the code recurses as checkSaveValue(3, 3) so validation resumes at the next check step.
        if (ex.getRow() > 0) {
          message = BundleData.getString("在") + ex.getRow() +
              BundleData.getString("行") + message;
        }
        //询问用户是否继续

        int intOK = JOptionPane.showConfirmDialog(this, message,
            BundleData.getString("提示信息"),
            JOptionPane.OK_CANCEL_OPTION);

        if (intOK == JOptionPane.YES_OPTION) {
          return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
        }
        else {
          return false;
        }
      }
    }
    return true;
  }

  public void clearFindValue() {
  }

  //创建一个空的节点编辑
  private void createNewNode(boolean isCopy) {
    String code = "";
    if (null != m_refDataModel) {
      code = m_refDataModel.getTypeCode();
    }
    // The literal text "null" as the selected item's type code aborts creation.
    if (code.equalsIgnoreCase("null")) {
      return;
    }
    try {
      if (code.trim().length() > 0) {
        treeEditOperation.setUpperCode(code);
      }
      // The new node carries the currently selected item as its user object. It is marked as
      // changed before the dialog opens, so cancel can remove it.
      curNode = new PVNode();
      curNode.setUserObject(m_refDataModel);
      m_ganttUtil.addNode(curNode);
      m_ganttUtil.getGantt().repaint();

      isNew = true;
      Env.setContext(ctx, "#DATACHANGED#", 1);
      changeToolbarEnable2("#DATACHANGED#");
      //调用dialog编辑
      EditFieldInDialog(true);

    }
    catch (Exception ex) {
      // On failure the changed flag is reset, so the toolbar does not offer to save a node that
      // was never completed.
      Log.error("createNewNode", ex);
      Env.setContext(ctx, "#DATACHANGED#", 0);
      changeToolbarEnable2("#DATACHANGED#");
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  //释放资源
  public void disposePanel() {
    // Offers to save pending changes before the data and references are released. Any failure is
    // only logged.
    try {
      //检查是否有未保存的编辑
      checkEditState();
      if (null != m_model) {
        m_model.clearData();
      }
      listDataSource.clearData();
      m_ganttUtil = null;
      m_formEditPanel = null;
      curNode = null;
      treeEditOperation = null;
    }
    catch (Exception ex) {
      Log.error("disposePanel", ex);
    }
  }

  //选中当前行数据，改变菜单和工具栏的按钮状态
  private void fillEditSelectRowValue(int keyID) {
    // checkEditState runs before the new row is loaded into the edit operation. This lets pending
    // changes of the previous row be saved or cancelled before they are overwritten.
    Env.setContext(ctx,"#CURROW#",keyID);
    checkEditState();
    //改变工具栏代钮状态
    changeToolBarAndMenuEnable(keyID);
    //给编辑控制类设定编辑行
    treeEditOperation.setEditFieldValue(keyID, false);
    //设定扩展动作需要的keyID信息
    setExtendActionNeedId();
  }

  public void fillFindValue() {
  }

  //返回当前面板的模型
  public AListModel getAListModel() {
    return m_model;
  }

  //panel的中间部份的内容
  private JComponent getCenter() {

    // Needs treeEditOperation to be set already. Data is loaded before GanttUtil is built from the
    // source, so the chart starts with the loaded rows.
    JPanel centerpanel = new JPanel(new BorderLayout());
    listDataSource = (ListDataSource) m_model.getTransactDataSource();
    treeEditOperation.setDataSource(listDataSource);
    refurbishData(true);
    m_ganttUtil = new GanttUtil(listDataSource);
    centerpanel.add(setInReportPanel(), BorderLayout.NORTH);
    centerpanel.add(m_ganttUtil.getGantt(), BorderLayout.CENTER);
    // Registers this panel so tree selection and edit events from the chart arrive in
    // propertyChange.
    m_ganttUtil.addTreePropertyListener(this);
    m_ganttUtil.setIWindow( m_dialog );
    return centerpanel;
  }

  //错误表格编辑用,本方法不用
  public ITableEdit getColModel() {
    return null;
  }

  //返回上下文信息
  public Properties getCtx() {
    return ctx;
  }

  public IRunDataSource getCurDataSource() {
    if (null != m_model) {
      return m_model;
    }
    return null;
  }

  public ListDataSource getDataSource() {
    return listDataSource;
  }

  //资料编辑模型
  public IEditOperation getEditOperationModel() {
    return treeEditOperation;
  }

  public FormModel getFormModel() {
    return m_model.getEditFormModel();
  }

  //判断是否为本单位资料
  private int getRoot() {
    // Reads "#ISNOTROOT#" as an integer, or 0 when absent. The value is passed on to the edit
    // dialog.
    int temp = 0;
    Object value = ctx.get("#ISNOTROOT#");
    if (value != null) {
      temp = Integer.parseInt(value.toString());
    }
    return temp;
  }

  public AhTableModel getSelectModel() {
    return listDataSource.getSelectModel();
  }

  //错误表格编辑用,本方法不用
  public ListDataSource getTableModel() {
    return null;
  }

  public ITableDisplay getTablePanel() {
    if (null != tableData) {
      return tableData;
    }
    return null;
  }

  //初始化panel
  private void initPanel() {
    setLayout(new BorderLayout());
    setHaveMenu();
    // Must run before getCenter, which hands the data source to this edit operation.
    treeEditOperation = (TreeEditOperation) m_model.getEditOperationModel();

    add(getCenter(), BorderLayout.CENTER);
    add(getToolbar(), BorderLayout.NORTH);
    addStatusPanel(this);
    //本类作为编辑类的监听点
    treeEditOperation.addUpdateDataListener(this);
    treeEditOperation.setCtx(ctx);

    //编辑对话框
    singleFormDialog(false);
  }

  //判断当前选中数据是否有改变
  public boolean isChangeData() {
    // Same test as checkEditState: any positive "#DATACHANGED#" means the current record has
    // unsaved changes.
    Object value = ctx.get("#DATACHANGED#");
    int returnOk = 0, temp = 0;
    if (value != null) {
      temp = Integer.parseInt(value.toString());
    }
    if (temp > 0) {
      return true;
    }
    return false;
  }

  //监听是否有属性改变
  public void propertyChange(final PropertyChangeEvent e) {
    // Dispatches on the property name, ignoring case. After any handled or unmatched event the
    // status panel's total row count is refreshed. Errors are logged and shown to the user.
    try {
      String prop = e.getPropertyName();
      // Cancel removes the node added for a new record and restores the item that was selected
      // before editing began.
      if (prop.equalsIgnoreCase("CANCEL")) { //取消
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable2("#DATACHANGED#");
        if (isNew) {
          m_ganttUtil.getGantt().getTree().removeNode(curNode);
        }
        isNew = false;
        m_refDataModel = m_oldDataModel;
      }
      else if (prop.equalsIgnoreCase("SAVEEDITACTION")) { //保存
        // Save reattaches the edited item to its node and hands the data source back to the edit
        // operation.
        setEditNode();
        isNew = false;
        treeEditOperation.setDataSource(listDataSource);
        Env.setContext(ctx, "#DATACHANGED#", 0);
        changeToolbarEnable2("#DATACHANGED#");
        if (m_isEditRefurbish) {
          refurbishData(false);
        }
      }
      else if (prop.equalsIgnoreCase("#DATACHANGED#")) {
        // The new value must be an Integer. It is applied only when the inherited isChange accepts
        // it, and it also sets the undo and redo flags.
        int value = (Integer) e.getNewValue();
        boolean isTemp = isChange(value);
        if (isTemp) {
          Env.setContext(ctx, "#DATACHANGED#", value);
          Env.setContext(ctx, "#ISCANUNDO#", value);
          Env.setContext(ctx, "#ISCANUNRE#", value);
          changeToolbarEnable();
        }
      }
      else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
        // A new row count clears the current row to -1.
        int selectCount = ( (Integer) e.getNewValue()).intValue();
        Env.setContext(ctx, "#MODELDATASIZE#", selectCount);
        Env.setContext(ctx, "#CURROW#", -1);
        changeToolbarEnable();
      }
      //当前选中
      else if (prop.equalsIgnoreCase("#TREESELECT#")) {

        // Any value that is not a GanttNodeItem clears the selection and loads row -1. curNode is
        // read from GanttUtil only after the previous row's pending changes are handled.
        Object  obj =  e.getNewValue();
        m_refDataModel = null;
        if( null != obj && obj instanceof GanttNodeItem ){
          m_refDataModel = (GanttNodeItem)obj;
          idkey = m_refDataModel.getRowNum();
        }
        else {
          idkey = -1;
        }

        fillEditSelectRowValue(idkey);
        curNode =  m_ganttUtil.getCurNode();
        m_oldDataModel = m_refDataModel;
        if( null != m_refDataModel ){
          treeEditOperation.setUpperCode( m_refDataModel.getTypeCode() );
        }
      }
      else if (prop.equalsIgnoreCase("NEWADDEDIT") ) {
        createNewNode(false);
      }
      else if (prop.equalsIgnoreCase("COPYEDITACTION")) { //复制
        createNewNode(true);
      }
      else if (prop.equalsIgnoreCase("DELETEEDITACTION") ) {
        // Delete takes the item from GanttUtil's current node and removes the node tracked in
        // curNode.
        m_refDataModel = ( GanttNodeItem )m_ganttUtil.getCurNode().getUserObject();
        m_ganttUtil.remove(curNode);
      }
      else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
        m_isMoveOut = ( (Boolean) e.getNewValue()).booleanValue();
        treeEditOperation.setMoveOut(m_isMoveOut);
      }
      else if (prop.equalsIgnoreCase("#ISALLCHILD#")) {
        boolean m_isAllChild = ( (Boolean) e.getNewValue()).booleanValue();
        treeEditOperation.setAllChildNode(m_isAllChild);
      }
      else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
        String value = String.valueOf( e.getNewValue() );
        treeEditOperation.setExtendCondition(value);
      }
      else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
        String value = String.valueOf( e.getNewValue());
        treeEditOperation.setUpdateCol(value);
      }
      else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
        String value = String.valueOf( e.getNewValue() );
        treeEditOperation.setUpdateValue(value);
      }
      else if (prop.equalsIgnoreCase("#EDITEND#")) {
        // The end of an edit brings the form dialog up again.
        singleFormDialog(true);
      }
      if (null != getStatusPanel() && null != listDataSource) {
        getStatusPanel().setTotalRow(listDataSource.getRowCount());
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("提示信息"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  public void refurbishData(boolean isEditLoad) {

    Waiting waiter = null;
    try {
      // List type 4 keeps its fixed condition. Every other list type clears it before reloading.
      if (m_model.getListType() != 4) {
         m_model.ClearFixCondtion();
      }
      //根据资料模型加载资料
      listDataSource.loadDataSource(true,waiter);
      int selectRow = listDataSource.getRowCount();

      Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
      Env.setContext(ctx, "#CURROW#", -1);
      //设定工具栏
      changeToolbarEnable();

      //填充查找值
      fillFindValue();

      if (null != getStatusPanel() && null != listDataSource) {
        getStatusPanel().setTotalRow(listDataSource.getRowCount());
      }

    }
    catch (SQLStatementException sqlE) {
      Log.error("refurbishData", sqlE);
      JOptionPane.showMessageDialog(this, Misc.message(sqlE),
                                    BundleData.getString("语法错误"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception ex) {
      Log.error("refurbishData", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex),
                                    BundleData.getString("语法错误"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  public void saveFindValue() {

  }

  //新增进来数据
  public void setDataAdded() {

  }

  //重写树形表格数据编辑
  private void setEditNode() {
    // When the edited row exists in the data vector, the selected item is set again on curNode.
    // Repainting and updateUI let the chart and tree show the saved values.
    int listRow = treeEditOperation.getCurSelectRow();
    Vector rowValue = null;
    if (listDataSource.getDataSourceVector() != null && listRow >= 0) {
      rowValue = (Vector) listDataSource.getDataSourceVector().get(listRow);
      if( m_refDataModel != null && null != curNode ){
        curNode.setUserObject( m_refDataModel );
      }
    }
    rowValue = null;
    m_ganttUtil.getGantt().repaint();
    m_ganttUtil.getGantt().getTree().updateUI();
  }

  private void setExtendActionNeedId() {
    // The key is parsed as a Double so that both "12" and "12.0" work. "45.7" truncates to 45, and
    // a null or unparsable key gives 0.
    Object keyValue = treeEditOperation.getEditModel().getKeyField().getValue();
    Double douKeyValue = new Double(0);
    try {
      douKeyValue = new Double(keyValue.toString());
    }
    catch (Exception ex) {

    }
    int keyId = douKeyValue.intValue();
    setExtendActionNeedID(0, m_model.getEditID(), keyId, m_model.getSystemID());
    setDataChangeAction(m_model.getTableName(), keyId);
  }

  private void setFormsAndReportsInToolbar() {
    FPanel panel = new FPanel();
    panel.setImageName("AMenuBar");
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    Vector reports = m_model.getReportFiles();
    int size = reports.size();
    // The style selector appears only when there are at least two report files. Its selected index
    // becomes the model's report number.
    if (size > 1) {
      JLabel lab = new JLabel();
      lab.setText(BundleData.getSetString("打印样式") + ":");
      ComBox combox = new ComBox();
      for (int i = 0; i < size; i++) {
        combox.addItem(reports.get(i));
      }
      combox.setValue(m_model.getCurReportFile());
      combox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent evt) {
          int value = ( (JComboBox) evt.getSource()).getSelectedIndex();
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

    FindInReportPanel panelTitle = new FindInReportPanel(this.
        getCurDataSource(), getAllComponents());
    panelTitle.setIWindow(m_dialog);
    jpanel.setViewportView(panelTitle);
    Dimension size = new Dimension();
    // The scroll pane is given the find panel's preferred size plus 5 pixels of height.
    size.setSize(panelTitle.getPreferredSize().getWidth(),
                 panelTitle.getPreferredSize().getHeight() + 5);
    jpanel.setPreferredSize(size);
    return jpanel;
  }

  //model为Transact型的tableModel
  public void setModel(TableModel model) {
    try {
      // The model must be a ListDataSource, otherwise the ClassCastException is logged. The chart
      // is reloaded from the new source and the row count is published.
      listDataSource = (ListDataSource) model;
      listDataSource.setHaveSelect(m_model.isHaveSelectCol());
      if (null != getEditOperationModel()) {
        getEditOperationModel().setDataSource(listDataSource);

      }

     m_ganttUtil.loadData( listDataSource );
     m_ganttUtil.getGantt().refresh();

      int selectRow = model.getRowCount();
      Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
      changeToolbarEnable2("#MODELDATASIZE#");
    }
    catch (Exception ex) {
      Log.error("setModel", ex);
    }
  }



  //错误表格编辑用,本方法不用
  public void setTableEditValue() {

  }

  //该方法中包括编辑对话框的具体内容定义
  private void singleFormDialog(boolean isShow) {
    //判断是否需要创建编辑对话框
    if (null == m_editDialog && m_model.getEditID() > 0 &&
        getEditOperationModel() != null) {
      // The dialog is created once, and only when the model has an edit form id above zero and an
      // edit operation. m_dialog must be a JFrame.
      m_editDialog = new FormEditDialog( (JFrame) m_dialog,
                                        true,
                                        m_model.getTitle(),
                                        this,
                                        true, getRoot());
      m_formEditPanel = new FormEditPanel(getEditOperationModel(),
                                          m_editDialog.getAllComponents(),
                                          m_editDialog, m_editDialog.getCtx());

      m_formEditPanel.setFormEditDialog(m_editDialog);
      m_editDialog.setEditPanel(m_formEditPanel);
      treeEditOperation.setEditPanel( m_formEditPanel );
    }

    /*操作后，本模块可能再次使用，所以重新初始化为可编辑状态 */
    if (null != m_formEditPanel) {
      // Editing is re-enabled on every call, because the dialog may be reused after an earlier
      // operation.
      m_formEditPanel.setEditState(true);
    }
    if (null != getEditOperationModel()) {
      getEditOperationModel().setEditPanel( m_formEditPanel );
    }
    //如果需要则显示
    if (m_editDialog != null && isShow) {
      m_editDialog.completeLoad();
    }
    setCursor(Cursor.getDefaultCursor());
    // Every call, whether the dialog is shown or not, ends by resetting "#DATACHANGED#" to 0 and
    // refreshing the toolbar.
    Env.setContext(ctx, "#DATACHANGED#", 0);
    changeToolbarEnable2("#DATACHANGED#");
  }

}
