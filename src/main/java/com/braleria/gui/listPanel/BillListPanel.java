/*
 * Shows a list of records in a table, optionally next to a filter tree, with a find panel above
 * it, a toolbar and a print-style chooser, and opens a BillOperationDialog to view, add, copy or
 * update the selected row. The constructor writes feature flags into the shared ctx properties and
 * then builds the panel. While the table is being built, loadTableData pulls the ListDataSource
 * from the model, loads it and binds it to the table and to the bill operation. Later events from
 * the table, tree, data source and bill operation all arrive through propertyChange. It dispatches
 * on the property name, keeps selectRow and ctx keys such as #CURROW# and #MODELDATASIZE# current,
 * and refreshes toolbar enablement. initPanel must run before createEditDialog, because the dialog
 * is only created once m_billOperation has been set.
 */
package com.braleria.gui.listPanel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillOperation;
import com.braleria.model.editModel.ListTableModelOperation;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.other.AhTreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;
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
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

/**
 *  显示单据,单据列表数据等内容
 *  包括单据内容和单据列表两个部分内容
 */
public class BillListPanel extends APanel implements PropertyChangeListener {

  /**
   * In-memory list data shown in the table and shared with the bill operation; loadTableData and
   * setModel both replace it.
   */
  private ListDataSource listDataSource = null;
  private JPanel centerpanel = null;
  /**
   * Table created in getTableJPanel2: a TableTitleElement when the model has totals, otherwise a
   * TableDisplayElement.
   */
  private ITableDisplay tableData = null;
  private BillOperationDialog m_editDialog = null; //编辑频幕
  private BillOperation m_billOperation = null; //存储单据编辑显示事物的内容
  /**
   * When false, fillEditSelectRowValue does not copy row values into the edit fields;
   * setSelectTable clears it only while it moves the selection.
   */
  private boolean m_isSelect = true;
  /**
   * Row last selected in the table; set to -1 for a new record and passed to the edit dialog.
   */
  private int selectRow = 0; //点击行
  private AListModel m_model = null;
  /**
   * When true, loadTableData creates no Waiting indicator, and every use of the waiter is guarded
   * by this same flag.
   */
  private boolean m_isMult = false; //是否为多线程方式读取数据
  /**
   * Set while fillEditSelectRowValue runs; propertyChange ignores table select and move events
   * while it is true.
   */
  private boolean m_isRun = false;
  /**
   * When true, a SAVEEDITACTION event reloads the data before the tree filter is reapplied; search
   * sets it true for list type 4.
   */
  private boolean m_isEditRefurbish = false; //编辑完后，是否刷新
  /**
   * Built only by getFilterTree, which runs only when the model's filter tree ID is positive;
   * otherwise it stays null.
   */
  private TreeDisplay treePanel = null;
  private AhTreeModel m_treeModel = null;
  /**
   * Row of the tree node currently selected, or null for the root; search uses it again after a
   * save.
   */
  private DataRowModel m_refDataModel = null;
  /**
   * Set after FIND or ADVFIND. While true, tree events skip refiltering and loadTreeFind does
   * nothing; setModel syncs the tree and clears it.
   */
  private boolean m_isFind = false;

  /**
   *
   * @param model AListModel
   * @param dialog AWindow
   * @param isMult boolean
   * @param isEditRefurbish boolean
   */
  public BillListPanel(AListModel model,
                       AWindow dialog,
                       boolean isMult,
                       boolean isEditRefurbish) {
    super();
    m_isMult = isMult;
    setAWindow(dialog);
    m_isEditRefurbish = isEditRefurbish;
    try {
      m_model = model;
      m_idSystem = model.getSystemID();
      //设置工具条的状态
      if (model.getToolbarID() > 0) {
        // A toolbar ID of zero or less from the model falls back to the fixed ID -2300.
        typeToolbarID = model.getToolbarID();
      }
      else {
        typeToolbarID = -2300;
      }
      int menuID = model.getMenuID();
      setMenuID(menuID);
      
      boolean isCanAvdFind = model.isCanAdvFind();
      boolean isHaveFind = model.isHaveFind();
      
      // The model's find abilities are stored in ctx as 1/0 flags, so later toolbar updates can
      // read them.
      if(isCanAvdFind){
    	  Env.setContext(ctx, "#CANADVFIND#" , 1);
      }else{
    	  Env.setContext(ctx, "#CANADVFIND#" , 0);
      }
      
      if(isHaveFind){
    	  Env.setContext(ctx, "#HAVEFINDINPANEL#" , 1);
      }else{
    	  Env.setContext(ctx, "#HAVEFINDINPANEL#" , 0);
      }
      
      
      // treePanel is still null here because initPanel has not run yet, so this always writes
      // #ISNOTTREENODE# 0 and #ISNOTROOT# 1; propertyChange rewrites both once tree or find events
      // arrive.
      if ( treePanel == null)
        Env.setContext(ctx, "#ISNOTTREENODE#", 0);
      else
      	Env.setContext(ctx, "#ISNOTTREENODE#", 1);
      
      if (null == treePanel)
        Env.setContext(ctx, "#ISNOTROOT#", 1);
      else
      	Env.setContext(ctx, "#ISNOTROOT#", 0);

      // Cleared first so that a model without a log always leaves 0, never an earlier value.
      Env.setContext(ctx,"#ISHAVELOG#" , 0); 
      if(m_model.isSaveLog()){
    	  Env.setContext(ctx,"#ISHAVELOG#" , 1); 
      }
      
      // Stores the number of find fields rather than a 0/1 flag.
      Env.setContext(ctx,"#ISHAVEFIND#" , model.getFindCount());
      setToolbarVisible();

      // The order matters: initPanel sets m_billOperation and builds the table and toolbar, and
      // createEditDialog returns without a dialog if m_billOperation is still null.
      initPanel();
      setFormsAndReportsInToolbar();
      createEditDialog();
    }
    catch (Exception ex) {
      // Any failure during construction is only logged, which can leave the panel partly built.
      Log.error("BillListFrame", ex);
    }
  }

  /**
   * 编辑当前行的信息
   * @param isView Boolean 是否为view状态，如果是view，那么只显示选择行
   * @param isCopy  是否为复制添加记录
   * @param state int SQLUpdater.LOADEDIT 0  放弃新的行内容
   * SQLUpdater.UPDATEEDIT 1 放弃目前改变后的内容
   * SQLUpdater.CANCELEDIT 3
   */
  private void EditFieldInDialog(boolean isView, boolean isCopy, int state) {
    // The wait cursor is shown while the dialog loads, and the default cursor is restored
    // afterwards whether or not a dialog was loaded.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    BillModel m = m_model.getBillModel();
    // The dialog is loaded only when the bill model exists, has a positive key ID, the dialog was
    // created and isExit() is true; otherwise the call does nothing.
    if (null != m &&
        m.getKeyID() > 0 &&
        null != m_editDialog &&
        m_editDialog.isExit())
      m_editDialog.loadEditData(isView, selectRow, isCopy, state);
    setCursor(Cursor.getDefaultCursor());
  }

  private void changeNode() {
    // Selects the tree node that matches the value of the find condition's tree-node field, or
    // clears the tree selection when no node matches.
    boolean isHave = false;
    FindModel findmodel = listDataSource.getFindCondition();
    FindFieldModel item = findmodel.getTreeNodeFindField();
    String name = null;
    if (item != null) {
      // The node name is the field's default with its first 6 characters and its last character
      // removed, so a 10-character default keeps characters 6 to 8 (counting from 0); a default
      // shorter than 7 characters throws.
      name = item.getDefault();
      name = name.substring(6);
      name = name.substring(0, name.length() - 1);
    }
    // In advanced find, the value comes from the advanced field with the same name, but the node
    // name still comes from the basic field's default.
    if(findmodel.isAdv() && null!=item ){
      item = findmodel.getAdvTreeField(item.getName()) ;
    }
    if (null != item) {
      String value = "";
      if (item != null && null != item.getValue()) {
        value = item.getValue().toString();
      }
      Object temp = m_treeModel.getNode(name, value);
      if (temp != null) {
        treePanel.setSelectNode(temp);
        isHave = true;
      }
    }
    // If no matching node was found, the tree selection is cleared so it does not point at a stale
    // node.
    if (!isHave) {
      if (null != treePanel) {
        treePanel.setSelectNode(null);
      }
    }
  }
  
  
  /**
   * 当选中表格中的某一行的时候，设置工具条和菜单上按钮的状态
   * @param selectRow int 选中的行列表
   */
  private void changeToolBarAndMenuEnable(int selectRow) {
    //更新当前行的信息
    if (null != m_model) {
      // Copies every list field of the chosen row into ctx, typed by the field's display type, so
      // the toolbar and menu enablement that follows sees the values of that row.
      int size = m_model.getFieldCount();
      for (int i = 0; i < size; i++) {
        //获得行内容值
        ListField field = (ListField) m_model.getField(i);
        String name = field.getName();
        Object value = listDataSource.getValue(selectRow, name);
        Env.putValue(this.ctx, name, value, m_model.getField(i).getDisplayType());
      };
    }
    changeToolbarEnable();
  }

  /**
   * 检查列表是否正确,比如单据编号在数据库中是否存在
   * @param row int
   * @param checkNo int 错误检查编号，1 依据单据号来检查其它信息
   * 如果errorNo = -1 那么不会有问题提示,直接判断填写的信息是否正确
   * 刷新后不会存在任何提示
   */
  public boolean checkListExit(int row, int checkNo) {
    try {
      // With no model or no edit operation nothing is checked, and the method returns true.
      if (null != m_model && null != this.getEditOperationModel()) {
        this.getEditOperationModel().checkListExit(row, checkNo);
      }
    }
    catch (SQLStatementException ex) {
      Log.error("checkListExit", ex);
      // A positive offset shows a blocking error and returns false, without offering to continue.
      if (ex.offsetRequested() >= 0) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(this,
                                      Misc.message(ex), BundleData.getString(
            "提示信息"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      String message = Misc.message(ex);
      char ch = Character.forDigit(10, 10);
      // A non-empty message asks the user whether to continue, prefixed with the row number when
      // the row is positive; OK returns true and Cancel returns false. An empty message falls
      // through to true.
      if (message.trim().length() > 0) {
        message += ch + BundleData.getString("需要继续");
        if (ex.getRow() > 0)
          message = BundleData.getString("在") +
              (ex.getRow()) + BundleData.getString("行") + message;
        int intOK = JOptionPane.showConfirmDialog(this,
            message, BundleData.getString(
            "提示信息"), JOptionPane.OK_CANCEL_OPTION);
        if (intOK == javax.swing.JOptionPane.OK_OPTION) {
          return true;
        }
        else {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * clear fixed value
   */
  public void clearFindValue() {
    // The count is taken before the early return; components are later cast to Component without a
    // type check.
    int size = getAllComponents().size();
    if (!m_model.isHaveFind()) {
      return;
    }
    // Only components whose full name is a key in the transact data source's parameters are reset:
    // combo boxes to index 0, and text editors and choices to "".
    Map parameters = getCurDataSource().getTransactDataSource() .
        getParamters();
    Object[] objs = getAllComponents().values().toArray();
    for (int i = 0; i < size; i++) {
      Object obj = objs[i];
      Component comp = (Component) obj;
      if (null != parameters.get(comp.getName())) {
        if (obj instanceof JComboBox)
          ( (JComboBox) obj).setSelectedIndex(0);
        else if (obj instanceof JTextField)
          ( (JTextField) obj).setText("");
        else if (obj instanceof JPVEdit)
          ( (JPVEdit) obj).setText("");
        else if (obj instanceof JPVChoice)
          ( (JPVChoice) obj).setValue("");
      }
    }
  }

  protected void createEditDialog() {
    BillModel billModel = m_model.getBillModel();
    if (null == billModel) {
      return;
    }
    // Key under which the dialog's form is identified, for example key ID 12 and system ID 3 give
    // "Bill12_3".
    String formkey = "Bill" + billModel.getKeyID() + "_" + billModel.getSystemID();
    // The dialog is created at most once, and only with a positive key ID and a bill operation
    // present.
    if (m_editDialog == null &&
        billModel.getKeyID() > 0 &&
        null != m_billOperation) {
      // The owner is cast according to its window type; any owner that is not a JDialog is cast to
      // JFrame.
      if (m_dialog instanceof JDialog) {
        m_editDialog = new BillOperationDialog( (JDialog) m_dialog, false,
                                               BundleData.getUserString(billModel.
            getTitle()),
                                               billModel.getToolbarID(),
                                               m_billOperation,
                                               this, formkey);
      }
      else {
        m_editDialog = new BillOperationDialog( (JFrame) m_dialog,
                                               false,
                                               BundleData.getUserString(billModel.
            getTitle()),
                                               billModel.getToolbarID(),
                                               m_billOperation,
                                               this, formkey);
      }
    }
  }

  public void disposePanel() {
    // Clears the model data, closes the edit dialog and clears the list data. listDataSource must
    // be non-null here, because that call is not guarded.
    if (null != m_model)
      m_model.clearData();
    if(m_editDialog != null)
      m_editDialog.exitDialog();
    listDataSource.clearData();
    m_editDialog = null;
    centerpanel = null;
  }

  /**
   * 当调整表格中选择行的时候，重新刷新表格中的编辑内容
   * @param selectRow int
   */
  private void fillEditSelectRowValue(int selectRow) {
    m_isRun = true;
    //可能会出现行超出范围

    Env.setContext(ctx, "#CURROW#",selectRow);//设置当前行的信息

    // #CURROW# is written before the range check, so -1 is published too; #DATACHANGED# is reset
    // because the edit fields are about to reflect an unchanged row.
    Env.setContext(ctx, "#DATACHANGED#", 0);

    if (selectRow < 0) {
      m_isRun = false;
      return;
    }
    //更新编辑内容的值
    if (m_isSelect) { //如果是手动调整，那么在此地更新数据
      m_billOperation.setEditFieldValue(selectRow, false);
      m_isSelect = true;
      // Publishes the key of the row just loaded to the extension buttons and to the data-change
      // action.
      setExtendActionNeedId(); //设置扩展按钮
    }

    //更改工具条和菜单的有效性
    changeToolBarAndMenuEnable(selectRow);
    m_isRun = false;
  }

  /**
   * 将查询条件中的值填入面板中
   */
  public void fillFindValue() {
    //1。获得所有的容器，并更新不能固定化的查询日期
    //2。将查询结果的条件赋值给组件
    if (tableData.getModel() instanceof ListDataSource) {
      // The bill operation is rebound to the table's current data first, because the steps below
      // depend on its find condition.
      ListDataSource tempDataSource = (ListDataSource) (tableData.getModel());
      //设置单据的处理事物的内容


      if (null != this.m_billOperation) {//先设置查询条件，其它才能使用查询条件
        m_billOperation.setDataSource(tempDataSource);
      }
    }
    // With no find defined, the matching find components are cleared instead.
    if (!getCurDataSource().isHaveFind()) {
      clearFindValue();
    }
    try {
      Map parameters = getCurDataSource().getTransactDataSource() .
          getParamters();
      //更新查询条件的值
      int compentSize;
      Component component;
      // Each AEditor is first set to null and then to the parameter whose key is its name after
      // the first "_": "find_DATE" looks up "DATE", and a name without "_" is used whole, since
      // indexOf returns -1.
      Object objs[] = getAllComponents().values().toArray();
      compentSize = objs.length;
      for (int i = 0; i < compentSize; i++) {
        component = (Component) objs[i];
        if (component != null && component instanceof AEditor) {
          ( (AEditor) component).setValue(null);
          String name = component.getName();
          if (null != name) {
            name = name.substring(name.indexOf("_") + 1);
            if (null != parameters.get(name)) {
              if (component != null && component instanceof AEditor) {
                ( (AEditor) component).setValue(parameters.
                    get(name));
              }
            }
          }
        }
      }
      parameters = null;
    }
    catch (Exception ex) {
      // Errors are only logged, so some editors may stay cleared.
      Log.error("fillFindValue", ex);
    }
  }

  public AListModel getAListModel() { //得到定义的AListModel
    return m_model;
  }

  /**
   * 将表格的内容和查询条件组合放在一个滚动条内
   * @return JComponent
   */
  private JComponent getCenterPanel() {
	  // Each call builds a new panel, with the find panel on top and the table, or the tree and
	  // table split, in the centre.
	  centerpanel = new JPanel(new BorderLayout());
	  centerpanel.add(setInReportPanel(),BorderLayout.NORTH);
      centerpanel.add(getCenterPanel2(),BorderLayout.CENTER);
    return centerpanel;
  }

  /**
   * 根据是否有树形结构选择来显示表格
   * @return JComponent
   */
  private JComponent getCenterPanel2() {
    JComponent table = getTableJPanel2();
    // A positive filter tree ID puts the tree on the left of a horizontal split with its divider
    // at 200 pixels.
    if ( m_model.getFilterTreeID() > 0) {
      JSplitPane splitPane = new AJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
      splitPane.setDividerLocation(200);
      splitPane.setRightComponent(table);
      splitPane.setLeftComponent(getFilterTree());

      return splitPane;
    }
    return table;
  }

  public ITableEdit getColModel() {
    return m_model.getColModel();
  }

  /**
   * 得到运行时的对象信息
   * @return Properties
   */
  public Properties getCtx() {
    return ctx;
  }

  /**
   * 获得数据源
   * @return IRunDataSource
   */
  public IRunDataSource getCurDataSource() {
    // The model itself serves as the runtime data source; null is returned only when no model is
    // set.
    if (null != m_model) {
      return m_model;
    }
    return null;
  }

  /**
   * 获得处理单据编辑后的数据源(内存数据)
   * @return ListDataSource
   */
  public ListDataSource getDataSource() {
    return listDataSource;
  }

  public IEditOperation getEditOperationModel() { //定义单据处理事物
    return m_billOperation;
  }

  private JComponent getFilterTree() {
    ReferenceModel refenceModel = null;
    // The tree is built from the filter tree reference, limited by the condition "<key field> > 0"
    // (for example "ID>0") when a key field exists, and loaded before it is turned into a tree
    // model.
    refenceModel = new ReferenceModel(m_model.getFilterTreeID(), "",
                                      m_model.getSystemIDTree(), m_model.getVisit());
    if (null != refenceModel.getKeyField()) {
      String temp = refenceModel.getKeyField().getName() + ">0";
      refenceModel.setCondtion(temp);
    }
    refenceModel.loadReferenceData();
    treePanel = new TreeDisplay();
    treePanel.setBorder(ABorder.getABorder());
    treePanel.setIWindow(m_dialog);
    treePanel.expandTree();
    // This panel listens to the tree, so #TREESELECT# and #TREEDCLICK# reach propertyChange.
    treePanel.addTreePropertyListener(this);
    m_treeModel = refenceModel.changeTreeModel();
    treePanel.loadTreeNode(m_treeModel);
    return treePanel;
  }

  public FormModel getFormModel() {
    return m_model.getEditFormModel();
  }

  public AhTableModel getSelectModel() { //得到选择模板数据
    return listDataSource.getSelectModel();
  }

  private JComponent getTableJPanel2() {
    if ( m_model.isHaveTotal())
       tableData = new TableTitleElement();
    else
      tableData = new TableDisplayElement();
    tableData.setIWindow(m_dialog);
    tableData.setName("dataTable");
    tableData.setCurDataSource(getCurDataSource());
    tableData.addTablePropertyListener(this);

    // The table is registered as "dataTable" in the shared component map, which fillFindValue and
    // clearFindValue also walk.
    this.getAllComponents().put(tableData.getName(), tableData);
    // isLoad is false here, so data is only fetched now when the model has autoload set.
    loadTableData(tableData, false);
    return (JComponent) tableData;
  }

  public ListDataSource getTableModel() { //得到单据列表控制台
    return null;
  }

  public ITableDisplay getTablePanel() { //得到显示的表格
    if (null != tableData) {
      return tableData;
    }
    return null;
  }

  /**
   * 初始化该面板,主要是添加工具条和表格
   */
  private void initPanel() {
    // The edit operation is used only when it is a BillOperation; otherwise m_billOperation stays
    // null and the edit dialog is never created.
    if ( this.m_model.getEditOperationModel()!=null && this.m_model.getEditOperationModel() instanceof BillOperation ) {
      m_billOperation = (BillOperation) (this.m_model.getEditOperationModel());
    }
    this.setLayout( new BorderLayout());
    setHaveMenu();
    // The centre panel is built before setPopupMenu because building it creates tableData.
    this.add(getCenterPanel(),BorderLayout.CENTER);
    this.add(getToolbar(),BorderLayout.NORTH);
    addStatusPanel(this);
    tableData.setPopupMenu(getPopupMenu());

    //将表格和操作事修关联
    if (null != m_billOperation) {
      // The bill operation reports update events to this panel and shares its ctx; batch mode is
      // switched off.
      m_billOperation.addUpdateDataListener(this);
      m_billOperation.setCtx(ctx);
      m_billOperation.setIsBatch(false);
    }
  }

  public boolean isChangeData() {

    // #DATACHANGED# counts as changed when its integer value is above 0. A missing key returns
    // false, and a value that is not numeric throws NumberFormatException.
    Object value  = ctx.get("#DATACHANGED#");
    int returnOk = 0 ;
	int  temp = 0;
    if(value!=null){
    	temp = Integer.parseInt(value.toString());
    }
    if(temp > 0){	
    	return true;
    }else{
    	return false;
    }
  }

  public boolean isList() {
    return true;
  }

  /**
   * 读取数据
   */
  private void loadTableData(ITableDisplay tableDisplay, boolean isLoad) {
    Waiting waiter = null;
    // The waiter exists only in single-thread mode, and every later use checks m_isMult in the
    // same way.
    if (m_isMult)
      ;
    else
      waiter = getWaiting();
    try {
      // The data source is fetched from the model on each load and replaces listDataSource; this
      // panel is added as its listener on each call.
      listDataSource = (ListDataSource) this.getCurDataSource().
          getTransactDataSource();
      listDataSource.addUpdateDataListener(this);
      //读取数据
      if (this.getCurDataSource().isAutoLoad() || isLoad) {
        if (m_isMult)
          ;
        else
          waiter.setText(BundleData.getString("开始查询")); //提示正在查询数据
        // The fixed condition is cleared before loading, and the find editors are refilled
        // afterwards from the parameters that were used.
        m_model.ClearFixCondtion();
        listDataSource.loadDataSource(true, waiter);
        fillFindValue();
        if (null != this.getStatusPanel() && null != listDataSource) {
          this.getStatusPanel().setTotalRow(listDataSource.getRowCount());
        }
      }
      tableDisplay.setIWindow(m_dialog);
      tableDisplay.setModel(listDataSource, true);
      //设置单据的处理事物的内容
      if (null != this.m_billOperation) {
        m_billOperation.setDataSource(listDataSource);
      }
      if (tableDisplay instanceof TableModelListener) {
        listDataSource.addTableModelListener( (TableModelListener)
                                             tableDisplay);
      }
      // The data source's fix count sets how many columns stay locked on the left.
      int fixs = listDataSource.getFix();
      GuiUtil.initTable( tableDisplay.getTable(),
                                            listDataSource);
      tableDisplay.setLockedColumns(fixs);

      setTableEditValue();
    }
    catch (SQLStatementException sqlE) {
      // Both kinds of error show the message, and the waiter is still disposed below.
      Log.error("loadTableData", sqlE);
      javax.swing.JOptionPane.showMessageDialog(this,
                                                Misc.message(sqlE),
                                                BundleData.getString("语法错误"),
                                                JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception ex) {
      Log.error("loadTableData", ex);
      javax.swing.JOptionPane.showMessageDialog(this,
                                                Misc.message(ex),
                                                BundleData.getString("语法错误"),
                                                JOptionPane.ERROR_MESSAGE);
    }
    if (m_isMult)
      ;
    else {
      waiter.dispose();
      this.clearWaiting();
    }
  }

  private void loadTreeFind() {
    // Does nothing after a FIND, so a manual search is not overwritten by the tree filter.
    if ( m_isFind ) return ;
    FindModel findModel = listDataSource.getFindCondition();
    // When the find condition has a tree filter, its defaults are filled from ctx, which
    // setTreeButState has just filled with the node's TREE.* values, and the list is reloaded with
    // advanced find turned off.
    if (null != findModel && findModel.isHaveTreeFilter()) {
      findModel.setDefaultValue(ctx);
      m_model.setIsAdvFind(false);
      refurbishData(false);
    }
  }

  /**
   * 得到程序单据的程序的指令
   * @param e PropertyChangeEvent
   */
  
  public void propertyChange(PropertyChangeEvent e) {
    try {
      // Property names are matched ignoring case. Most branches end by updating the status bar's
      // row count, but the tree branch returns early while m_isFind is set.
      String prop = e.getPropertyName();
      if(prop.equalsIgnoreCase("#DATACHANGED#")){
    	  int value = ((Integer)e.getNewValue()).intValue(); 
          // The flag and toolbar are updated only when isChange accepts the new value.
          boolean isTemp = isChange(value);
          if(isTemp){
        	  Env.setContext(ctx,"#DATACHANGED#"  , value);
        	  changeToolbarEnable2("#DATACHANGED#");
          }
      }else if (prop.equalsIgnoreCase("#TABLESELECT#") ||
            prop.equalsIgnoreCase("#TABLEMOVE#")) {
        if (m_isRun)
          ;
        else {
          int temp = ( (Integer) e.getNewValue()).intValue();
          // A repeated event for the same row is ignored. Without select-column mode the old marks
          // are cleared first, so only one row stays marked.
          if (selectRow != temp) {
            selectRow = temp;
            if (!m_model.isHaveSelectCol()) { //不是选择模式
              listDataSource.ClearSelectCol(); //清除所有选择列
            }
            listDataSource.setSelectCol(selectRow); //设置选择列

            //更新编辑内容
            fillEditSelectRowValue(selectRow);
          }
        }
      }else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) { //当数据源变化了
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        // After the data size changes no row is current, so #CURROW# is reset to -1.
        Env.setContext(ctx,"#MODELDATASIZE#"  , selectRow);
        Env.setContext(ctx,"#CURROW#"  , -1);
        changeToolbarEnable(); //改变工具条和菜单按钮的的有效性
      }
      else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#")) {
        // Width changes set the flag to 1, and #SAVETABLECOMPLETE# resets it to 0, so the toolbar
        // can offer saving the layout only in between.
        Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
        changeToolbarEnable2("#TABLEWIDTHCHANGE#");
      }
      else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#")) {
        Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
        changeToolbarEnable2("#TABLEWIDTHCHANGE#");
      }
      else if (prop.equalsIgnoreCase("NEWADDEDIT") ||
               prop.equalsIgnoreCase("COPYEDITACTION") ||
               prop.equalsIgnoreCase("UPDATEEDITACTION") ||
               prop.equalsIgnoreCase("#TABLEDCLICK#")) {

        boolean isView = false;
        boolean isCopy = false;
        // NEWADDEDIT and COPYEDITACTION give state 0, UPDATEEDITACTION gives 1, and a double click
        // keeps 3 and opens in view mode; for example, COPYEDITACTION with row 4 selected copies
        // row 4 into the edit model and loads with state 0 and isCopy true.
        int state = 3;
        if (prop.equalsIgnoreCase("NEWADDEDIT") ||
            prop.equalsIgnoreCase("COPYEDITACTION")) { //存放新行的信息
          state = 0; //不放弃现有的修改行;
        }
        else if (prop.equalsIgnoreCase("UPDATEEDITACTION")) { //存放目前修改过的内容
          state = 1; //放弃现有的修改行;
        }
        //如果菜单操作中有选择操作编辑，
        if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
          this.selectRow = ( (Integer) e.getNewValue()).intValue();
          isView = true;
        }

        if (prop.equalsIgnoreCase("COPYEDITACTION")) {
          m_billOperation.getBillEditModel().setEditFieldValue(selectRow, true);
          isCopy = true;
        }
        else if (prop.equalsIgnoreCase("UPDATEEDITACTION")) {
          isCopy = true;
        }
        if (prop.equalsIgnoreCase("NEWADDEDIT")) {
          selectRow = -1;
        }

        EditFieldInDialog(isView, isCopy, state);
      }
      else if (prop.equalsIgnoreCase("#ISMOVEOUT#")) {
        // The move-out flag is passed on to the edit operation only when one exists.
        boolean value = ( (Boolean) e.getNewValue()).booleanValue();
        if (null != this.getEditOperationModel()) {
          this.getEditOperationModel().setMoveOut(value);
        }
      }else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) {
        int value = ((Integer) e.getNewValue()).intValue();
        // A positive button ID is run through editSaveButID; only a non-blank result reloads the
        // row and reports success, and a blank result does nothing visible.
        if (value > 0 && null != this.getEditOperationModel()) {
          int idSystem = m_billOperation.getEditModel().getSystemID();
          String intValue = m_billOperation.editSaveButID(value,idSystem);
          if ( intValue.trim().length() > 0){
            //更新内容
            fillEditSelectRowValue(selectRow);
            JOptionPane.showMessageDialog(this,
                                          BundleData.getString("执行成功!"),
                                          BundleData.getString("提示信息"),
                                          JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
      else if (prop.equalsIgnoreCase("#EXTTENDCONDITION#")) {
        //设置扩展按钮执行的条件
        String value = String.valueOf(e.getNewValue());
        // String.valueOf turns a null new value into the text "null".
        this.m_billOperation.setExtendCondition(value);
      }
      else if (prop.equalsIgnoreCase("#UPDATECOL#")) {
        //设置处理对象,这里字段串可能是多个,用逗号分开
        String value = String.valueOf(e.getNewValue());
        this.m_billOperation.setUpdateCol(value);
      }
      else if (prop.equalsIgnoreCase("#UPDATEVALUE#")) {
        //设置修改的内容,这里字段串可能是多个,用逗号分开
        String value = String.valueOf(e.getNewValue());
        this.m_billOperation.setUpdateValue(value);
      }
      else if (prop.equalsIgnoreCase("NOFREEZE")) {
        int value = ((Integer) e.getNewValue()).intValue();
        // The not-freeze flag is set only while the NoFreezeDialog is constructed and the list is
        // reloaded, and is cleared afterwards.
        if (value > 0 && null != this.getEditOperationModel()) {
          this.getEditOperationModel().setNotFreeze(true);
          NoFreezeDialog dialog = null;
          if (m_dialog instanceof JDialog) {
             dialog = new NoFreezeDialog((JDialog) m_dialog, m_dialog.getTitle(),
                                               this.getEditOperationModel(),
                                               value,
                                              m_model.getExtendCondition(),m_model);
          }else{
             dialog = new NoFreezeDialog((JFrame) m_dialog, m_dialog.getTitle(),
                                                      this.getEditOperationModel(),
                                                      value,
                                             m_model.getExtendCondition(),m_model);
          }
          m_model.ClearFixCondtion();
          loadTableData(tableData,true);
          this.getEditOperationModel().setNotFreeze(false);
        }
      }
      else if (prop.equalsIgnoreCase("#CHANGETABLEROW#")) {
        //设置当前选择行的信息
        int value = ( (Integer) e.getNewValue()).intValue();
        // Refreshes the edit fields and toolbar for the given row without changing selectRow.
        fillEditSelectRowValue(value);
      }
      else if (prop.equalsIgnoreCase("SAVEEDITACTION")) {
        // After a save, the list is reloaded only if refreshing was requested, then the current
        // tree node's filter is applied again.
        if (m_isEditRefurbish) {
          refurbishData(false); //刷新数据
        }
        search(m_refDataModel);
      }
      else if (prop.equalsIgnoreCase("#TREESELECT#") ||
               prop.equalsIgnoreCase("#TREEDCLICK#")) { //选中了树型节点
        // Table filters are cleared and #IOPERATIONTYPE# is set to 3 before the m_isFind check, so
        // a tree click after a find still clears the filter.
        updateTables(false);
        if ( m_isFind ) return ;
        listDataSource.clearFilter();
        Object obj = e.getNewValue();
        boolean isLeaf = false;
        if (null != treePanel.getCurNode()) //选择中的节点
          isLeaf = treePanel.getCurNode().isLeaf();
		if(isLeaf){
			Env.setContext(ctx, "#ISTREELEAF#", 1);
		  }else{
		    Env.setContext(ctx, "#ISTREELEAF#", 0);
		  }
		  
        
        // A node gives a DataRowModel, which filters the list and becomes the edit operation's
        // reference; any other value is treated as the root and clears both.
        if (null != obj && obj instanceof DataRowModel) {
          m_refDataModel = (DataRowModel)obj;
          this.search(m_refDataModel);
          if (null != this.getEditOperationModel()) {
            this.getEditOperationModel().setDataRef(m_refDataModel);
          }
          Env.setContext(ctx, "#ISNOTTREENODE#", 0);
        }
        else { //点击到了根上,也就是无条件查询
          m_refDataModel = null;
          this.search(null);
          if (null != this.getEditOperationModel()) {
            this.getEditOperationModel().setDataRef(null);
          }
          Env.setContext(ctx, "#ISNOTTREENODE#", 1);
        }
        // Only a real node publishes its TREE.* values and applies the tree find through
        // setTreeButState.
        if ( null == m_refDataModel ){
          Env.setContext(ctx, "#ISNOTROOT#", 0);
        }else{
          Env.setContext(ctx, "#ISNOTROOT#", 1);
		  m_isFind = false;
          setTreeButState(m_refDataModel);
        }
        // After filtering, the new row count is published and the selection is cleared, so no row
        // is current.
        int selectRow = tableData.getModel().getRowCount();
        Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
        Env.setContext(ctx, "#CURROW#", -1);
        changeToolbarEnable();
        tableData.getTable().changeSelection( -1, 0, false, false);
      }else if (prop.equalsIgnoreCase("FIND") || prop.equalsIgnoreCase("ADVFIND")) { //执行了查询
		// A find drops the tree reference and sets m_isFind, so tree events stop refiltering until
		// setModel.
		if (null != getEditOperationModel()) {
			getEditOperationModel().setDataRef(null); 
		}
        if (treePanel == null) {
          Env.setContext(ctx, "#ISNOTTREENODE#", 0);
        }
        else {
          Env.setContext(ctx, "#ISNOTTREENODE#", 1);
        }
        changeToolbarEnable2("#ISNOTTREENODE#");
		m_isFind = true;
	  }      
      if (null != this.getStatusPanel() && null != listDataSource) {
        this.getStatusPanel().setTotalRow(listDataSource.getRowCount());
      }
    }
    catch (Exception ex) {
      // Any error is shown to the user, and m_isRun is reset so that later selection events are
      // not ignored.
      Log.error("propertyChange", ex);
      javax.swing.JOptionPane.showMessageDialog(this, Misc.message(ex),
          BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
      m_isRun = false;
    }
  }

  /**
   * 刷新数据
   */
  public void refurbishData(boolean isSave) {
    // Always reloads with isLoad true, whatever value isSave has.
    loadTableData(tableData,true);
  }

  /**
   * save find vlaue
   */
  public void saveFindValue() {
    if (this.getCurDataSource().isHaveFind())
      this.getCurDataSource().getFindCondition().saveInputFixValue();
  }

  private void search(DataRowModel refDataModel) {
    // List type 4 sets the tree condition from the node's table, reloads, then filters column 0
    // with the value "true".
    if (m_model.getListType() == 4) {
      if(listDataSource instanceof ListTableModelOperation){
      	((ListTableModelOperation)listDataSource).setTreeCondition(refDataModel.getTableModel());
      }
      m_isEditRefurbish = true;
      refurbishData(true);
      FilterTableModel tableModel = (FilterTableModel)tableData.getModel();
      Vector fieldCols = new Vector(10);
      fieldCols.add(new Integer(0));
      tableModel.FilterTable(fieldCols,"true",0);
      return ;
    }
    // With no filter field defined, no filtering happens at all.
    FieldModel filterCol = m_model.getFilterField();
    if (filterCol == null) {
      return;
    }
    String FindValue = "";
    // The value is read from the node under the field's filter name and upper-cased, so "sales"
    // becomes "SALES"; the root leaves the value empty.
    if (refDataModel != null) {
      String filterName = ( (ListField) filterCol).getFilterFieldName();
      Object filterValue = refDataModel.getValue(filterName);
      if (filterValue != null) {
        FindValue = filterValue.toString();
      }
    }

    FindValue = FindValue.toUpperCase();
    FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
    Vector fieldCols = new Vector(10);
    fieldCols.add(filterCol);
    tableModel.FilterTable(fieldCols, FindValue);

  }

  /**
   * 设置列表的信息
   */
  public void setDataAdded() {
    // Publishes the table's current row count so the toolbar can react to rows being added.
    int selectRow = tableData.getModel().getRowCount();
    Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
    changeToolbarEnable2("#MODELDATASIZE#"); //改变工具条和菜单按钮的的有效性
  }

  /**
   * 设置扩展按钮需要的ID信息
   */
  private void setExtendActionNeedId() {
    //获得ID值
    Object keyValue = null;
    // The key value is parsed as a Double and truncated, so "12.0" gives 12; a null or non-numeric
    // key gives 0, because the exception is swallowed.
    EditField keyField = this.m_billOperation.getEditModel().getKeyField();
    if (null != keyField && keyField.getValue() != null) {
      keyValue = keyField.getValue();
    }
    Double douKeyValue = new Double(0.0);
    try {
      douKeyValue = new Double(keyValue.toString());
    }
    catch (Exception ex) {

    }
    int keyId = douKeyValue.intValue();
    this.setExtendActionNeedID(m_model.getBillID(), 0, keyId,
                               m_model.getSystemID());
    setDataChangeAction(m_model.getTableName(), keyId); //填写数据被改变的操作动作信息
  }

  private void setFormsAndReportsInToolbar() {
    FPanel panel = new FPanel();
    panel.setImageName("AMenuBar");
    panel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 5, 0));
    //得到样式
    Vector reports = m_model.getReportFiles();
    int size = reports.size();
    // The print-style combo is added only when there are two or more report files; choosing an
    // entry passes its index to setReportNo.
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
          m_model.setReportNo( value,
                             false);
        }
      });
      panel.add(lab);
      panel.add(combox);
    }
    reports = null;
    JMenuBar myMenuBar = this.getMyMenuBar();
    // The panel is added to the menu bar even when it is empty.
    myMenuBar.add(panel);
  }
  
  private JScrollPane setInReportPanel(){
    JScrollPane jpanel = new AJScrollPane( );
    FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(),getAllComponents());
    panelTitle.setIWindow(m_dialog);
    jpanel.setViewportView(panelTitle);
    Dimension size = new Dimension();
    // The scroll pane is 5 pixels taller than the find panel's preferred height, so a height of 60
    // gives 65.
    size.setSize(panelTitle.getPreferredSize().getWidth(),panelTitle.getPreferredSize().getHeight()+5);
    jpanel.setPreferredSize(size);
    return jpanel;
  }

  public void setModel(TableModel model) {
    // After a find, the tree is moved to the node that matches the find condition, and the flag is
    // cleared.
    if (m_isFind) changeNode();
    m_isFind = false;

    try {
      tableData.setModel(model, true);
      // The table is bound before the cast, so a model that is not a ListDataSource is shown but
      // throws ClassCastException, which is only logged.
      listDataSource = ( (ListDataSource) model);
      if (null != this.getEditOperationModel()) {
        this.getEditOperationModel().setDataSource(listDataSource);
      }
      int selectRow = model.getRowCount();
      Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
      changeToolbarEnable2("#MODELDATASIZE#"); //改变工具条和菜单按钮的的有效性
    }
    catch (Exception ex) {
      Log.error("setModel", ex);
    }
  }

  public void setSelectTable(int value) {
    // The flag is cleared while the selection moves, so the resulting selection event does not
    // reload the edit fields.
    m_isSelect = false;
    tableData.getTable().changeSelection(value, value, false, false);
    m_isSelect = true;
  }

  /**
   * 设置表格中可以编辑的内容的编辑控制
   */
  public void setTableEditValue() {

  }

  private void setTreeButState(DataRowModel DataModel){
    if(DataModel ==null) return ;
    AhTableModel tableModel = DataModel.getTableModel();
    int size = tableModel.getFields().size();
    for (int i = 0; i < size; i++) {
      String name = tableModel.getFieldModel(i).getName();
      // Values come from row 0 of the node's table and are stored as "TREE.<field>"; null values
      // are skipped, so earlier TREE.* values stay in ctx.
      Object value = tableModel.getValue(0,name);
      if(value != null){
        Env.putValue(this.ctx,"TREE." + name, value, tableModel.getFieldModel(i).getDisplayType());
      }
    }
    
    changeToolbarEnable(); //改变工具条和菜单按钮的的有效性
    loadTreeFind();
  }
  
  /**
   * 过滤列表
   * @param value boolean
   */
  private void updateTables(boolean value) {
    // Clears the table filter and puts ListTableModelOperation sources into update state; true
    // publishes operation type 1, and false publishes 3.
    FilterTableModel tableModel = (FilterTableModel) tableData.getModel();
    tableModel.clearFilter();
    if(listDataSource instanceof ListTableModelOperation){
		((ListTableModelOperation)listDataSource).setUpdateState(true);
	}
	if ( value){
		Env.setContext(ctx, "#IOPERATIONTYPE#", 1);
	}else{
		Env.setContext(ctx, "#IOPERATIONTYPE#", 3);
	}
    changeToolbarEnable2("#IOPERATIONTYPE#"); //改变工具条和菜单按钮的的有效性
  }

}
