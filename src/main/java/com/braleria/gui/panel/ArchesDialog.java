/*
 * A base dialog that subclasses build on: it keeps a context Properties, lazily creates a menu and
 * toolbar helper, a status panel and a waiting indicator, and registers itself in WindowManager
 * under its form id. It walks the content pane's container tree to collect named components,
 * read-write editors and tab-indexed components, and caches each result until it is found empty.
 * propertyChange writes the change flag, current row and model size into ctx, then asks the helper
 * to refresh button states. setNextFocus, setUpperFocus and setInitNextFocus move focus through
 * the sorted tab-index list, wrapping at either end. typeToolbarID, m_idSystem and m_isAll must be
 * set before the first getMenuAndToolbar call, since they are read only when the helper is built.
 */
package com.braleria.gui.panel;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.Bill.BatchAddPanel;
import com.braleria.gui.Util.AFocusTraversalPolicy;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.action.extendAction.ListViewAction;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.listPanel.AWindow;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.dataModel.ToolBarModel;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.define.ClientFileModel;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import com.braleria.model.panel.Waiting;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTableView;
import pv.jfcx.JPVTreeView;

/**
 * Dialog基类，实现IWindow，AWindow接口。
*/

public class ArchesDialog extends JDialog implements IWindow,
    AWindow {
  /**
   * Keyed by component name, so two collected components with the same name leave only the one
   * visited last.
   */
  private Map allCompoents ; //记录该页面所有的组件
  protected Properties ctx; //全局参数，通过该参数，可获取该页面参数值
  /**
   * Filled on first query with read-write ITabindex components outside toolbars; setEditing
   * toggles these.
   */
  private Map editCompoents ; //可编辑组件
  /**
   * Stored by setFocusComponent and given focus each time the dialog is opened or activated.
   */
  private JComponent m_focusComponent;
  private String m_helpCtxID = "";
  protected String m_idForm = ""; //窗口id
  private int m_idMenu;
  protected int m_idSystem ;
  /**
   * Passed to MenuAndToolbars only when the helper is first built; later setisAll calls do not
   * reach an existing helper.
   */
  private boolean m_isAll;
  private boolean m_isChange; //是否有过修改操作
  protected StatusPanel m_statusPanel; //状态栏
  private Waiting m_waiting;

  /**
   * Built lazily by getMenuAndToolbar; clearOther drops it.
   */
  protected MenuAndToolbars menuAndToolbar;
  protected Vector tabIndexCompoents;
  /**
   * Read together with m_idSystem when the helper is first created.
   */
  protected int typeToolbarID = 0 ; //工具条
  
  /**
   * Both constructors reset the same state and then install the focus traversal policy.
   */
  public ArchesDialog(JFrame parent, boolean modal) {
    super(parent, modal);
    m_isChange = false;
    m_idMenu = 0;
    m_idSystem = 0 ;
    allCompoents = new HashMap(10);
    tabIndexCompoents = null ;
    editCompoents = new HashMap(10);
    m_statusPanel = null ;
    m_waiting = null;
    ctx = new Properties() ;
    menuAndToolbar = null ;
    m_focusComponent = null ;
    m_isAll = true;
    initDialog();
  }

  public ArchesDialog(JDialog parent, boolean modal) {
    super(parent, modal);
    m_isChange = false;
    m_idMenu = 0;
    m_idSystem = 0 ;
    allCompoents = new HashMap(10);
    tabIndexCompoents = null ;
    editCompoents = new HashMap(10);
    m_statusPanel = null ;
    m_waiting = null;
    ctx = new Properties() ;
    menuAndToolbar = null ;
    m_focusComponent = null ;
    m_isAll = true;
    initDialog();
  }

  /**
   * 添加状态栏
   * @param panel 需要添加状态栏的JPanel
   */
  protected void addStatusPanel(JPanel panel){
    // "South" is a BorderLayout constraint, so the panel should use BorderLayout for the status
    // bar to sit at the bottom.
    panel.add(getStatusPanel(), "South");
  }


  /**
   * 改变工具条按钮的状态
   */
  public void changeToolbarEnable(){
    // Refreshes every button against the whole ctx; changeToolbarEnable2 refreshes only for the
    // given context key.
    getMenuAndToolbar().changeToolbarEnable(ctx) ;
  }

  public void changeToolbarEnable2(String context){
    getMenuAndToolbar().changeToolbarEnable(ctx, context);
      }

  /**
   * Base behaviour accepts every value; subclasses that validate fields return false or throw.
   */
  public boolean checkEditFieldValue(String fieldName, Object psValue) throws
      Exception {
    return true;
  }

  public boolean checkListExit(int row, int checkNo) {
    return true;
  }

  /**
   * Runs from dispose; the form id must still be the one given to setFormID so WindowManager drops
   * the right entry.
   */
  protected void clearAllObject() {
    WindowManager.remove(m_idForm);
    ListViewAction.setListID(-1,-1,-1,-1);
    // Subclass hook, called while the component maps still exist.
    disposePanel() ; //清除当前面板数据
    allCompoents = null;
    editCompoents = null;
    m_waiting = null;
    // Runs before m_statusPanel is nulled, so clearOther saves the log of the existing status
    // panel rather than one newly created by getStatusPanel.
    clearOther();
    m_statusPanel = null;
    m_focusComponent = null;
  }

  protected void clearOther() {
    // From here on ctx is null; isChange(int) checks for this and returns false.
    ctx = null;
    menuAndToolbar = null;
    getStatusPanel().saveLog(); //保存状态栏日志
    m_statusPanel = null;
  }

  /**
   * Only drops the reference; the next getWaiting call builds a new indicator.
   */
  public void clearWaiting() {
    m_waiting = null;
  }


  /**
   * Releases helpers and registrations first, then lets JDialog free the native window.
   */
  public void dispose() {
    clearAllObject(); //清除数据
    System.gc(); //清除内存垃圾
    super.dispose(); //清除窗口
  }


  public void disposePanel(){};
  /**
   *执行默认的查询动作
   */

  protected void exeDefaultRefAction(){
    getMenuAndToolbar().exeDefaultRefAction();
  }

  private void getAllCompoents(){
    // The scan runs only while the map is empty, so components added after the first query are not
    // picked up.
    if(allCompoents.size() == 0){
     Component[] compoents = getContentPane().getComponents();
     int countCom = getContentPane().getComponentCount();
     for(int i = 0 ;i < countCom ;i++){
       Component object = getContentPane().getComponent(i);
       setAllCompoents(object);
     }
     compoents = null ;
    }
  }
  public Map getAllComponents() {
    getAllCompoents();
    return allCompoents;
  }

  public Map getAllEditComponents() {
    return getEditCompoents();
  }

  public Vector getAllTabIndexComponents() {
    return getTabIndexCompoents();
  }
  public int getCanDel() {
    return 0;
  }
  public int getCanNew() {
   return 0;
  }
  public int getCanUpdate() {
    return 0;
  }
  public int getCurEditBillKeyID() {
    return 0;
  }
  /**
   * Cached like allCompoents; if the dialog has no read-write editors the map stays empty and the
   * tree is scanned again on each call.
   */
  private Map getEditCompoents() {
    if (editCompoents.size() == 0) {
      Component[] compoents = getContentPane().getComponents();
      int countCom = getContentPane().getComponentCount();
      for (int i = 0; i < countCom; i++) {
        Component object = getContentPane().getComponent(i);
        setEditCompoents(object);
      }
    }
    return editCompoents;
  }
  public IEditOperation getEditOperationModel() {
    return null;
  }
  public JComponent getFocusComponent() {
    return m_focusComponent;
  }
  public String getFormID() {
    return m_idForm;
  }
  public String getHelpCtxID() {
    return m_helpCtxID;
  }
  public IWindow getIWindow() {
    return this;
  }
  /**
   * 获取最大的tabindex
   * @return int 返回最大的tabindex
   */
  public int getMaxTabIndex() {
    int maxTabIndex = 0;
    Vector tabIndexComps = getAllTabIndexComponents();
    // getTabIndexCompoents fills and sorts the field in place, so this usually hands the same
    // sorted vector to GuiUtil.
    if (null != tabIndexCompoents && tabIndexCompoents.size() > 0) {
      tabIndexComps = tabIndexCompoents;
    }
    maxTabIndex = GuiUtil.getMaxTabIndex(tabIndexComps); //获取窗口中可编辑组件的最大tab index
    tabIndexComps = null;
    return maxTabIndex;
  }

  public MenuAndToolbars getMenuAndToolbar() {
    // Lazy creation: the three constructor arguments are captured at this first call.
    if (null == menuAndToolbar) {
      menuAndToolbar = new MenuAndToolbars(typeToolbarID, this,m_idSystem,
                                           m_isAll);
    }
    return menuAndToolbar;
  }

  public int getMenuID() {
    return m_idMenu;
  }

  public JMenuBar getMyMenuBar() {
    return getMenuAndToolbar().getMenuBar();
  }
  public Window getMyWindow() {
    return this;
  }

  protected JPopupMenu getPopupMenu(){
    return getMenuAndToolbar().getPopupMenu();
  }
  public StatusPanel getStatusPanel() {
    // Created on demand, so addStatusPanel and clearOther both work even when nothing built the
    // panel yet.
    if (m_statusPanel == null) {
      m_statusPanel = new StatusPanel();
    }
    return m_statusPanel;
  }

  protected Vector getTabIndexCompoents() {
    // Rebuilt whenever the list is null or empty; otherwise the cached, already sorted list is
    // returned.
    if (null == tabIndexCompoents || tabIndexCompoents.size() == 0) {
      tabIndexCompoents = new Vector(10);
      int countCom = getContentPane().getComponentCount();
      for (int i = 0; i < countCom; i++) {
        Component object = getContentPane().getComponent(i);
        setTabIndexCompoents(object);
      }
      // Sorts tabIndexCompoents in place and returns that same vector.
      return sortTabIndexComponents(tabIndexCompoents);
    }
    else {
      return tabIndexCompoents;
    }
  }
  public ITableDisplay getTablePanel() {
    return null;
  }

  protected ToolBarModel getToolModel(){
    return getMenuAndToolbar().getToolModel();
  }


  protected JPanel getToolbar(){
    return getMenuAndToolbar().getToolbar();
  }

  public Waiting getWaiting() {
    if (m_waiting == null) { //如果没有初始化，则初始化
      // The title is read at creation, so a later setTitle does not change an existing indicator.
      m_waiting = new Waiting(this, getTitle(), 100);
    }
    return m_waiting;
  }

  /**
   * 初始化对话框
   */
  private void initDialog() {
    try {
      //设置焦点遍历策略
      AFocusTraversalPolicy focusTraver = AFocusTraversalPolicy.get();
      // The policy is set as the focus manager's default as well as on this dialog, so it also
      // reaches other windows that have no policy of their own.
      FocusManager.getCurrentManager().
          setDefaultFocusTraversalPolicy(focusTraver);
      setFocusTraversalPolicy(focusTraver);
      // Makes the dialog a focus cycle root, so traversal stays inside it.
      setFocusCycleRoot(true);
    }
    catch (Exception ex) {
      Log.error("initDialog", ex);
    }
  }
  protected boolean isCanAddRow(){
    return getMenuAndToolbar().isCanAddRow();
  }

  protected boolean isCanSave(){
    return getMenuAndToolbar().isCanSave();
  }

  protected boolean isCanUpdateRow(){
    return  getMenuAndToolbar().isCanUpdateRow();
  }

  public boolean isChange() {
    return m_isChange;
  }

  /**
   * Reports whether the change flag would flip sign, not whether it differs; a missing entry
   * counts as 0.
   */
  public boolean isChange(int changeValue) {
    if (null == ctx) {
     return  false;
    }
    Object value = ctx.get("#DATACHANGED#");
    int returnOk = 0;
    int temp = 0;
    if(null != value){
      temp = Integer.parseInt(value.toString());
    }
    // Example: stored 0 and new 1 gives true; stored 2 and new 3 gives false; stored 1 and new -1
    // gives true.
    if(temp <= 0 && changeValue > 0){//原来的值小于等于0，新值大于0则表示状态改变
      return true;
    }
    if(temp > 0 && changeValue <= 0){//原来的值大于0，新值小于等于0则表示状态改变
      return true;
    }
    return false;
  }

  /**
   * 是否有可编辑的组件
   * @param comps Vector
   * @return boolean
   */
  private boolean isHaveEditComponent(Vector comps){
    // Returns true as soon as a second enabled component is counted, so an empty list or one with
    // a single enabled component gives false.
    int size = comps.size();
    int count = 0;
    for(int i=0 ; i < size ; i++){
      Component nextcom = null ;
      nextcom = (Component)comps.get(i);
      if(nextcom.isEnabled()){
        count++;
      }
      if(count > 1){
        return true;
      }
    }
    return false;
  }

  public boolean isList() {
    return false;
  }


  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // Focus is requested after the default handling and on both open and activate, so it comes
    // back when the user returns to the dialog.
    if (e.getID() == WindowEvent.WINDOW_OPENED ||
        e.getID() == WindowEvent.WINDOW_ACTIVATED) {
      if (null != m_focusComponent) {
        m_focusComponent.requestFocusInWindow();
      }
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    try {
      String prop = e.getPropertyName();
      // Names are matched ignoring case; a non-Integer new value throws ClassCastException, which
      // the catch below logs.
      if (prop.equalsIgnoreCase("#DATACHANGED#")) {
        int value = ( (Integer) e.getNewValue()).intValue();
        // Only a sign change is stored, so repeated positive edits trigger one toolbar refresh
        // rather than one per edit.
        boolean isTemp = isChange(value);
        if (isTemp) {
          Env.setContext(ctx, "#DATACHANGED#", value); //修改此次的值
          changeToolbarEnable2("#DATACHANGED#"); //改变工具条的状态
        }
       }
      else if (prop.equalsIgnoreCase("#TABLESELECT#") ||
               prop.equalsIgnoreCase("#TABLEMOVE#") ||
               prop.equalsIgnoreCase("#CURROW#")) {
        // Table select, move and row events all land under the single "#CURROW#" key.
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        Env.setContext(ctx, "#CURROW#", selectRow); //参数
        changeToolbarEnable2("#CURROW#"); //改变工具条的状态
      }
      else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) {
        int selectRow = ( (Integer) e.getNewValue()).intValue();
        Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
        // A new model size resets the change flag to -1, so freshly loaded rows count as
        // unmodified until a later positive change.
        Env.setContext(ctx, "#DATACHANGED#", -1); //有数据被添加 但是未曾修改，均认为是未修改
        changeToolbarEnable(); //刷新工具条目
      }
    }
    catch (Exception ex) {
      Log.error("propertyChange", ex);
    }
  }

  public void saveLog() {
    // Records the localized exit text as the current operation before writing the log entry.
    AhSystemInit.getMy(null).setCurOperation(BundleData.getString("退出"));
    AOperationLogDB.saveLog(" ", null, null);
  }

  /**
   * @param compoent Component
   */
  private void setAllCompoents(Component compoent){
    // Only JPanel children are searched here; components inside split, tabbed or scroll panes are
    // not reached by this walk.
    if(compoent instanceof JPanel){
      JPanel panel = (JPanel)compoent;
      int countCom = panel.getComponentCount();
      for(int i = 0 ;i < countCom ;i++){
        Component object = panel.getComponent(i);
        setAllCompoents(object);
      }
    }
    // Only ITabindex, table view, tree view and AMenuButton components are recorded, each under
    // its getName().
    if (compoent instanceof ITabindex) {
      allCompoents.put(compoent.getName(), compoent);
    }
    else if(compoent instanceof JPVTableView){
      allCompoents.put(compoent.getName(), compoent);
    }
    else if(compoent instanceof JPVTreeView){
      allCompoents.put(compoent.getName() ,compoent);
    }
    else if(compoent instanceof AMenuButton){
      allCompoents.put(compoent.getName(), compoent);
    }

  }

  public void setChange(boolean value) {
    m_isChange = value;
  }

  public void setCursor(int value) {
  }

  public void setDataChangeAction(String table, int idkey) {
    getMenuAndToolbar().setDataChangeAction(table ,idkey);
  }

  /**
   * @param compoent Component
   */
  private void setEditCompoents(Component compoent){
    // Scroll panes are entered through their viewport, since the view is a child of the viewport,
    // not of the pane.
    if(compoent instanceof JPanel || compoent instanceof JSplitPane  || compoent instanceof JTabbedPane || compoent instanceof JScrollPane ){
      Container panel = (Container)compoent;
      if(compoent instanceof JScrollPane){
        panel = ((JScrollPane)compoent).getViewport();
      }
      int countCom = panel.getComponentCount();
      for(int i = 0 ;i < countCom;i++){
        Component object = panel.getComponent(i);
        setEditCompoents(object);
      }
    }
    if (compoent instanceof ITabindex) {
      // Editors whose direct parent is a toolbar are left out even when they are read-write.
      if(!(compoent.getParent() instanceof ToolBarPanel) && !(compoent.getParent() instanceof JToolBar)){ //工具条
       if (((ITabindex)compoent).isReadWrite()) {
          editCompoents.put(compoent.getName(), compoent);
       }
      }
    }
  }

  public void setEditing(boolean isEdit) {
    // This local hides the field but refers to the same cached map.
    Map editCompoents = getEditCompoents();
    Object[] objs = editCompoents.values().toArray();
    int size = editCompoents.size();
    for (int i = 0; i < size; i++) {
      Object obj = objs[i];
      if (null != obj && obj instanceof AEditor) { //AEditor的子类基本上均有可编辑与只读属性
        ( (AEditor) obj).setEditable(isEdit); //针对不同的可编控件 做相对应的处理操作
      }
    }
    // The first entry follows the HashMap's iteration order, not tab index, and focus is requested
    // whether editing is being turned on or off.
    if (objs.length > 0) {
      ( (Component) objs[0]).requestFocus(); //焦点移到第一个可编辑组件
    }
    editCompoents = null;
  }

  public void setExtendActionNeedID(int idBill ,int idForm ,int refKeyID ,
                                    int idSystem) {
    getMenuAndToolbar().setExtActionNeedID(idBill, idForm, refKeyID, idSystem);
  }


  public void setFocusComponent(){
    // Picks the first read-write JComponent in tab-index order and only stores it; focus moves
    // when processWindowEvent next sees the dialog opened or activated.
    Vector comps = getAllTabIndexComponents() ;
    if(comps == null){
      return ;
    }
    int size = comps.size();
    for (int i = 0; i < size; i++) {
      Component oneComp = (Component) comps.get(i);
      if (oneComp instanceof ITabindex) {
        ITabindex editor = (ITabindex) oneComp;
        if (oneComp instanceof JComponent && editor.isReadWrite()) {
          setFocusComponent((JComponent) oneComp);
          break;
        }
      }
    }
    comps = null ;
  }

  public void setFocusComponent(JComponent component) {
    m_focusComponent = component;
  }

  public void setFormID(String value, boolean isSetOpenState) {
    m_idForm = value;
    // The same id is passed to WindowManager.remove in clearAllObject, so changing m_idForm later
    // orphans this entry.
    WindowManager.put(m_idForm, this);//放入窗口管理器
    if (isSetOpenState) {
      // Sets DISPOSE_ON_CLOSE, so closing the dialog runs dispose and its cleanup.
      setOpenState();
    }
  }

  protected void setHaveMenu(){
    getMenuAndToolbar().setHaveMenu(true) ;
  }

  public void setHelpCtxID(String value) {
    m_helpCtxID = value;
    getMenuAndToolbar().setHelpCtx(value) ;
  }

  public void setInitNextFocus(){
    // Nothing happens unless at least two components are enabled, which also guarantees the search
    // below finds one.
    Vector comps = getTabIndexCompoents();
    if(!isHaveEditComponent(comps)){ //没有任何可编辑的组件
      return ;
    }
    int size = comps.size();
    if(size <= 1){//当前只有一个可编辑组件
      return ;
    }
    // The for loop makes a single pass; the break after the do-while ends it.
    int i = 0 ;
    for(; i < size ;i++){
      Component nextcom = null ;
      //按tab index升序取得可编辑组件
      do{// 该组件不可编辑 或者 当前已经是最后一个编辑组件
        int temp = -1 ;
        if(i < size - 1){
          // temp takes i before the increment, so candidates run 0, 1, … and wrap to 0 once i
          // reaches size - 1. Example: A disabled, B and C enabled gives focus to B.
          temp = i++;
        }else{
          temp = 0 ;
          i = 0 ;         //当前可编辑组件已经是最后一个编辑组件重置为第一个元素
        }
          nextcom = (Component)comps.get(temp);
      }while((!nextcom.isEnabled() && i < size ));
      //存在下一个可编辑组件
      nextcom.requestFocus();
      break;
    }
    comps = null ;
  }

  public void setMenuID(int value) {
    m_idMenu = value;
  }

  public void setModel(TableModel model) {
  }

  /**
   * 将焦点移到下一个可编辑的组件
   * @param compoent Component
   */
  public void setNextFocus(Component compoent){
    String na = compoent.getName();
    Vector comps = getTabIndexCompoents();
    if(!isHaveEditComponent(comps)){ //没有任何可编辑的组件
      return ;
    }
    if (compoent instanceof ITabindex) {
      int size = comps.size();
      if(size <= 1){//当前只有一个可编辑组件
        return ;
      }
      for (int i = 0; i < size; i++) {
        // Matching uses equals; a component that is not in the list leaves focus unchanged.
        if(comps.get(i).equals(compoent)){//找到当前可编辑组件
          Component nextcom = null ;
          //按tab index升序取得可编辑组件
            do{// 该组件不可编辑 或者 当前已经是最后一个编辑组件
              int temp = 0 ;
              // Steps forward one place, wrapping from the last to the first. Example: in A, B, C
              // with A disabled, leaving C lands on B.
              if(i < size - 1){
                temp = i + 1;
                i++;
              }else{
                temp = 0 ;
                i = 0 ;         //当前可编辑组件已经是最后一个编辑组件重置为第一个元素
              }
                nextcom = (Component)comps.get(temp);
            }while((!nextcom.isEnabled() && i < size ));
            //存在下一个可编辑组件
            nextcom.requestFocus();
          break;
        }
      }
    }
    comps = null ;
  }

  /**
   * 设置当前窗口的打开状态
   * 规定了关闭时的操作
   * 设置成居中状态
   */

  protected void setOpenState() {
    // Closing then disposes the dialog, which reaches clearAllObject through dispose.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    GuiUtil.showCenterScreen(this);
  }

  public void setPanel(APanel value) {
  }

  public void setSelectTable(int value) {
  }

  public void setTabIndexCompoents(Vector value) {
    // The existing vector is reused, so anyone holding the old reference sees the new contents.
    if(tabIndexCompoents != null){
      tabIndexCompoents.removeAllElements();
    }
    else{
      tabIndexCompoents = new Vector(10);
    }
    int size = value.size();
    for (int i = 0; i < size; i++) {
      Object obj = value.get(i);
      // Only ITabindex entries are kept; unlike the tree scan, no tab-index-above-zero filter
      // applies here.
      if (obj instanceof ITabindex) { //可编辑组件
        ITabindex editor = (ITabindex) obj;
          tabIndexCompoents.add(value.get(i));
      }
    }
    sortTabIndexComponents(tabIndexCompoents);
  }

  /**
   * Order follows the map's values() iteration, but the Vector overload re-sorts by tab index
   * anyway.
   */
  public void setTabIndexCompoents(Map value) {
    int size = value.size();
    Vector temp = new Vector(size);
    Object[] objs = value.values().toArray();
    for (int i = 0; i < size; i++) {
      temp.add(objs[i]);
    }
    setTabIndexCompoents(temp);
  }


  protected void setTabIndexCompoents(Component compoent) {
    if (compoent instanceof ITabindex) {
      if (compoent instanceof ITabindex) {
        ITabindex editor = (ITabindex) compoent;
        // Components with tab index 0 or below are skipped, and contains stops the same component
        // from being added twice.
        if (editor.getTabIndex() > 0 && !tabIndexCompoents.contains(compoent)) { //不能重复
          tabIndexCompoents.add(compoent);
        }
      }
    }
    else if(compoent instanceof BatchAddPanel){ //批量加入单据窗口
      // A BatchAddPanel and all its children are left out of tab ordering.
      return ;
    }
    else if (compoent instanceof JPanel || compoent instanceof JSplitPane || compoent instanceof JScrollPane || compoent instanceof JTabbedPane) {
      // Recurses into JPanel, JSplitPane, JTabbedPane and scroll-pane viewports to find nested
      // ITabindex components.
      Container panel = (Container) compoent;
      if (compoent instanceof JScrollPane) {
        panel = ( (JScrollPane) compoent).getViewport();
      }
      int countCom = panel.getComponentCount();
      for (int i = 0; i < countCom; i++) {
        Component object = panel.getComponent(i);
        setTabIndexCompoents(object);
      }
    }
  }
  public void setTabIndexCompoents(Vector value ,int maxIndex){}
  public void setTitle(String title) {
    // When a client is loaded, its short name is appended after an underscore unless already
    // there.
    ClientFileModel temp = ClientFileManage.getMyObject(null).getClientFileModel();
    if(temp.getClient() != null){
      String name = temp.getClient().getShortName();
      // Example: title "Orders" with short name "X" becomes "Orders_X"; setting "Orders_X" again
      // leaves it unchanged instead of adding a second suffix.
      name = null != title && title.endsWith("_" + name) ? title : title + "_" +name;
      super.setTitle(name);
    }else{
      super.setTitle(title);
    }
  }

  protected void setToolbarVisible(){
    getMenuAndToolbar().setToolbarVisible(ctx);
  }

  public void setUpperFocus(Component compoent){
    Vector comps = getTabIndexCompoents();
    if(!isHaveEditComponent(comps)){ //没有任何可编辑的组件
      return ;
    }
    if(compoent instanceof ITabindex){
      int size = comps.size();
      if(size <= 1){//当前只有一个可编辑组件
        return ;
      }
      for (int i = 0; i < size; i++) {
        if(comps.get(i).equals(compoent)){//找到当前可编辑组件
          Component nextcom = null ;
          //按tab index降序取得可编辑组件
          do{// 该组件不可编辑 或者 当前已经是第一个可编辑组件
            int temp = 0 ;
            // Steps backward one place, wrapping from the first to the last. Example: in A, B, C,
            // leaving A lands on C; if C is disabled it goes on to B.
            if(i > 0){
              temp = i-1;
              i--;
            }else{
              temp = size -1 ;
              i = size -1 ;         //当前可编辑组件已经是第一个可编辑组件,转为最后一个可编辑组件
            }
            nextcom = (Component)comps.get(temp); //得到前面可编辑组件
          }while((!nextcom.isEnabled() && i < size ));//判断该组件是否可编,可编则跳出循环
          //存在上一个可编辑组件
          nextcom.requestFocus(); //设置焦点
          break;
        }
      }
    }
    comps = null ;
  }
  /**
   * Affects only a helper built after this call.
   */
  protected void setisAll(boolean value){
    m_isAll = value;
  }

  /**
   * 设置组件的顺序
   * @param compoe Vector
   */
  protected Vector sortTabIndexComponents(Vector compoe){
    // Every element must implement ITabindex, since later loops run to the original size and would
    // index past the collected tab indexes otherwise.
    Vector tabIndex = new Vector(10);
    Map editMaps = new HashMap(10);
    int size = compoe.size();
    for (int i = 0; i < size; i++) {
      Object compoent = compoe.get(i);
      if (compoent instanceof ITabindex) {
        ITabindex editor = (ITabindex) compoent;
        tabIndex.add(new Integer(editor.getTabIndex()));
        Integer key = new Integer(editor.getTabIndex());
        // Components sharing a tab index go into one bucket in their input order.
        if (!editMaps.containsKey(key)) {
          editMaps.put(key, new Vector());
        }
        ((Vector) editMaps.get(key)).add(editor);
      }
    }
    //按tab index升序排序
    Object[] tabIndexs = tabIndex.toArray();
    // Simple exchange sort of the tab-index values into ascending order.
    for (int i = 0; i < size; i++) {
      for (int j = i + 1; j < size; j++) {
        Integer temp = (Integer) tabIndexs[i];
        Integer temp2 = (Integer) tabIndexs[j];
        if (temp.compareTo(temp2) > 0) {
          tabIndexs[i] = temp2;
          tabIndexs[j] = temp;
        }
      }
    }
    compoe.clear();
    // Each sorted index takes the next entry from its bucket, so ties keep input order. Example:
    // X(3), Y(1), Z(3) becomes Y, X, Z.
    for (int i = 0; i < size; i++) {
      Object obj = ((Vector) editMaps.get(tabIndexs[i])).remove(0);
      compoe.add(obj);
    }
    tabIndex = null;
    editMaps = null;
    tabIndexs = null;
    return compoe ;
  }

  public void synchronizeToolbar(JPanel panel){
  }

}
