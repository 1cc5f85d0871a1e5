/*
 * A Swing base frame for application windows: it installs a shared focus traversal policy and an
 * icon, then lazily builds one MenuAndToolbars helper, a status panel and a waiting dialog.
 * Property-change events write the data-changed flag, current row and model size into the ctx
 * Properties, and the toolbar's enabled state is refreshed from ctx. Named components are gathered
 * by walking the content pane recursively into three caches: all components, editable read-write
 * fields, and fields with a positive tab index sorted by that index. Each cache is filled on first
 * use while it is still empty, and the caches drive focus movement and editing toggles. setFormID
 * registers the frame in WindowManager and shows it; dispose unregisters it and drops the caches.
 */
package com.braleria.gui.panel;

import com.braleria.DB.utilDB.AOperationLogDB;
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
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import com.braleria.model.panel.Waiting;
import com.braleria.model.panel.iconFactory;
import com.braleria.model.panel.lookupDataManger;

import java.awt.BorderLayout;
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
import javax.swing.ImageIcon;
import javax.swing.JComponent;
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
 * Abstract base class: subclasses must implement disposePanel, which dispose runs before the
 * status log is saved and the caches are cleared.
 */
public abstract  class ArchesFrame extends JFrame implements
		IWindow,AWindow  {
	
	
	/**
	 * Maps component name to component; components that share a name overwrite each other. It is
	 * filled by getAllCompoents and set to null by dispose.
	 */
	private Map allCompoents;
	protected  Properties ctx ;
	/**
	 * Holds read-write ITabindex fields keyed by name, leaving out any field whose parent is a
	 * toolbar.
	 */
	private Map editCompoents;
	/**
	 * Receives focus when the window opens, in processWindowEvent.
	 */
	private JComponent m_focusComponent;
    private String m_helpCtxID;
//  表单的ID
	private String m_idForm;
	private int m_idMenu;
	/**
	 * Passed to MenuAndToolbars when the helper is first created, so it must be set before the
	 * first getMenuAndToolbar call.
	 */
	protected int m_idSystem =0;
	private boolean m_isChange;
	private StatusPanel m_statusPanel;
	private Waiting m_waiting;
	private MenuAndToolbars menuAndToolbar;
	private  APanel panel;
	/**
	 * Tab order list: only ITabindex components with a tab index above 0, kept in ascending tab
	 * index order.
	 */
	private Vector tabIndexCompoents;
    /**
     * Also read only once, when getMenuAndToolbar first builds the helper.
     */
    protected int  typeToolbarID=0;
	public ArchesFrame()
	{
		this.m_idSystem = 0;
		this.ctx = new Properties();
		this.m_idForm = "";
		this.m_helpCtxID = "";
		this.m_isChange = false;
		this.m_idMenu = 0;
		this.allCompoents = new HashMap(10);
		this.editCompoents = new HashMap(10);	
		this.tabIndexCompoents = new Vector(10);
		this.m_statusPanel = null;
		this.m_waiting = null;
		this.menuAndToolbar = null;
		this.m_focusComponent = null;
		this.panel = null;
		try
		{
			// The same policy becomes the global default and this frame's own policy; as a focus
			// cycle root, the frame keeps Tab traversal inside itself.
			AFocusTraversalPolicy focusTraver = AFocusTraversalPolicy.get();
			FocusManager.getCurrentManager().setDefaultFocusTraversalPolicy(focusTraver);
            setFocusTraversalPolicy(focusTraver);
            setFocusCycleRoot(true);
            String lff = "Arches";
            ImageIcon iconImage = iconFactory.getUser16ImageIcon(lff);
            if (null != iconImage)
                setIconImage(iconImage.getImage());
		}
		catch (Exception ex)
		{
            // A failure while setting up focus or the icon is only logged, so the frame is still
            // built without them.
            Log.error("ArchesFrame", ex);
		}
	}
    protected void addStatusPanel(JPanel pane)
    { 
  	  // getStatusPanel creates the panel on first call, so this call also instantiates it. The
  	  // pane needs a BorderLayout for the SOUTH constraint.
  	  pane.add(getStatusPanel(),BorderLayout.SOUTH);
    }
    public void changeToolbarEnable()
    {
    	// Refreshes toolbar enablement from the whole ctx; changeToolbarEnable2 also passes the
    	// ctx key that changed.
    	getMenuAndToolbar().changeToolbarEnable(ctx);
    }
    public void changeToolbarEnable2(String context)
    {
    	getMenuAndToolbar().changeToolbarEnable(ctx,context);
    }
	
	/**
	 * 判断字段值是否可以修改，由面板判断；没有面板时返回true。
	 */
	public boolean checkEditFieldValue(String name,Object value) throws Exception {
		// Without a panel, every field change is allowed.
		if(null != panel)
		  return panel.checkEditFieldValue(name,value);
		return true;
	}
	
	/**
	 * 窗口关闭时调用，检查是否可以退出。
	 */
	public boolean checkListExit(int row,int checkNo)
	{		
		// Default lets the window close; processWindowEvent calls this on WINDOW_CLOSING, and
		// subclasses can override it.
		return true;
	}
	public void clearWaiting()
	{
		// The next getWaiting call builds a new Waiting.
		m_waiting = null;
	}
	
	public void dispose()
    {
    	// Unregistering first stops WindowManager from handing out this frame while it is being
    	// torn down.
    	WindowManager.remove(this.m_idForm);
        lookupDataManger.getMyObject().TimeTask();
        ListViewAction.setListID(-1,-1,-1,-1);
        disposePanel();
        // Must run before m_statusPanel is nulled, or getStatusPanel would create a fresh empty
        // panel. After dispose the cache fields are null, so any component getter throws
        // NullPointerException.
        getStatusPanel().saveLog();
        this.m_statusPanel = null;
        this.allCompoents = null;
        this.editCompoents = null;      
        this.tabIndexCompoents = null;  
        this.m_waiting =null;
        this.m_focusComponent = null;
        super.dispose();
        System.gc();
    }
	/**
	 * 清除面板
	 */
	public abstract  void  disposePanel();
	protected void exeDefaultRefAction()
	{
		getMenuAndToolbar().exeDefaultRefAction();
	}
	private void getAllCompoents()
	{
		// Scans only while the map is empty, so components added after the first scan are not
		// picked up.
		if(allCompoents.size() == 0){ 
		getContentPane().getComponents();
		int countCom = getContentPane().getComponentCount();
		for(int i =0; i< countCom;i++){
			Component object = getContentPane().getComponent(i);
			setAllCompoents(object);
		}
		}
	}
	/**
	 * 取得所有的组件
	 * @return
	 */
	public Map getAllComponents()
	{   
		getAllCompoents();
		return allCompoents;
	}
	/**
	 * 取得面板上所有的可以输入的字段
	 * @return
	 */
	public Map getAllEditComponents()
	{
		return getEditCompoents();
	}
	/**
	 * 取得面板上所有TAB顺序的
	 * @return
	 */
	public Vector getAllTabIndexComponents()
	{   
		return getTabIndexCompoents();
	}
	/**
	 * 当前数据是否可以删除
	 * @return
	 */
	public int getCanDel()
	{
		// Default hooks return 0; subclasses override getCanDel, getCanNew, getCanUpdate and
		// getCurEditBillKeyID.
		return 0;
	}
	/**
	 * 当前数据是否可以新增
	 * @return
	 */
	public int getCanNew()
	{		
		return 0;
	}	
	/**
	 * 当前数据是否可以修改
	 * @return
	 */
	public int getCanUpdate()
	{	
		return 0;
	}

	/**
	 * 得到当前编辑记录的Key
	 * @return
	 */
	public int getCurEditBillKeyID()
	{
		return 0;
	}
	private Map getEditCompoents()
	{
		// Filled only once, like allCompoents; the local array is not used for the scan.
		if(editCompoents.size() == 0){ 
			Component[] compoents = getContentPane().getComponents();
			int countCom = getContentPane().getComponentCount();
			for(int i =0; i< countCom;i++){
				Component object = getContentPane().getComponent(i);
				setEditCompoents(object);
			}
			compoents = null;
			}
		
		return editCompoents;
	}
	public IEditOperation getEditOperationModel()
	{
		return null;
	}
	public JComponent getFocusComponent()
	{
		return m_focusComponent;
	}
	public String getFormID()
	{
		return m_idForm;
	}
    public String getHelpCtxID()
    {
        return m_helpCtxID;
    }
    public IWindow getIWindow()
    {
    	return this;
    }
	    /**
	    取得面板上的最大tabindex组件编号
	    **/
	 public int getMaxTabIndex()
	 {   
         int maxTabIndex=0;
         Map tabIndexComps=getAllComponents();   
       // Computed from the all-components map, not from the sorted tab list.
       maxTabIndex=  GuiUtil.getMaxTabIndex(tabIndexComps);
       return maxTabIndex;
	 }
	public MenuAndToolbars getMenuAndToolbar()
	{   
		if(null == menuAndToolbar){
			// Built once, with the typeToolbarID and m_idSystem values current at that moment;
			// later changes to those fields do not reach it.
			menuAndToolbar = new MenuAndToolbars(typeToolbarID,this,m_idSystem,true);
		}
		return menuAndToolbar;
	}
	public int getMenuID()
	{
		return m_idMenu;
	}
	public JMenuBar getMyMenuBar()
    {
    	return getMenuAndToolbar().getMenuBar();
    }
	public Window getMyWindow()
	{
        
		return this;
	}
	protected JPopupMenu getPopupMenu()
    {
      return getMenuAndToolbar().getPopupMenu();
    }
	/**
	 *返回组件当前的状态提示栏。
	 * @return
	 */
	public StatusPanel getStatusPanel()
	{
		if(m_statusPanel == null)
			m_statusPanel = new StatusPanel();
		return m_statusPanel;
	}
	private Vector getTabIndexCompoents()
	{
		if(tabIndexCompoents.size() == 0){ 			
			int countCom = getContentPane().getComponentCount();
			for(int i =0; i< countCom;i++){
				Component object = getContentPane().getComponent(i);
				setTabIndexCompoents(object);
			}
			return sortTabIndexComponents(tabIndexCompoents);
		}	
		return tabIndexCompoents;
	}
	public ITableDisplay getTablePanel()
	{
		return null;
	}
    protected  ToolBarModel getToolModel(){
  	  return getMenuAndToolbar().getToolModel();  
    }
	protected JPanel getToolbar()
	{
		return getMenuAndToolbar().getToolbar();
	}
	public Waiting getWaiting()
    {
        if (m_waiting == null)
            m_waiting = new Waiting(this, this.getTitle(), 100);
        return m_waiting;
    }
	protected boolean isCanDel()
	{
		return getMenuAndToolbar().isCanDel();
	}
	 protected boolean isCanNew()
	    {
	        return getMenuAndToolbar().isCanNew();
	    }
	 protected boolean isCanSave()
	    {
	        return getMenuAndToolbar().isCanSave();
	    }
	protected boolean isCanUpdate()
	{
		// Update is allowed when either update or new is allowed.
		return getMenuAndToolbar().isCanUpdate() || getMenuAndToolbar().isCanNew();
	}
	public boolean isChange()
	{
		return m_isChange;
	}
	
	 public boolean isChange(int changeValue)
	{
		// A missing key counts as 0; a non-numeric stored value makes parseInt throw
		// NumberFormatException.
		Object value = ctx.get("#DATACHANGED#");
		int returnOk =0;
		int temp = 0;
		if(value != null)
			temp = Integer.parseInt(value.toString());
		// Returns true only when the state crosses between unchanged (<=0) and changed (>0). For
		// example, stored 0 and new 3 gives true, stored 2 and new 5 gives false, and stored 2 and
		// new 0 gives true.
		if(temp <=0 && changeValue > 0)
			return true;
		else
		if(temp >0 && changeValue <= 0)
			return true;
		else		
		return false;
	}   
	
	private boolean isHaveEditComponent(Vector comps)
	{
		// Stops at the second enabled component, so the result is true only when at least two
		// components are enabled. For example, enabled flags [false,true,true] give true, and
		// [true,false] give false.
		int size = comps.size();
		boolean bFlag = false;
		int count = 0;
		for(int i =0; i<size; i++)
		{
			Component nextcom = null;
			nextcom = (Component)comps.get(i);
			if(nextcom.isEnabled())
				count++;
			if(count > 1)
			{
				bFlag = true;
			    break;
			}
		}		
        return bFlag;
	}
	/**
	 * 是否是多页的
	 * @return  false 否，单页的，
	 * true 是，多页的。
	 */
	public boolean isList()
	{
		return false;
	}
	
	protected void processWindowEvent(WindowEvent e)
	{
	   // Default handling runs first; after it, the open event gives focus to the stored focus
	   // component.
	   super.processWindowEvent(e);
	   if(e.getID() == WindowEvent.WINDOW_OPENED)
	   {
		  if(null != m_focusComponent)
			   m_focusComponent.requestFocusInWindow();
	   }else
		 if(e.getID() == WindowEvent.WINDOW_CLOSING)
		 {
			checkListExit(0, 0);		
		 }
	}
	public void propertyChange(java.beans.PropertyChangeEvent e)
	{   
		try{
			String prop = e.getPropertyName();
		   if(prop.equalsIgnoreCase("#DATACHANGED#"))
		   {    
		        // The new value must be an Integer. Any other type, or a null property name,
		        // throws an exception that is caught and logged below.
		        int value = (Integer)e.getNewValue();
		        boolean isTemp = this.isChange(value);
		        // ctx and the toolbar are touched only when the changed or unchanged state flips,
		        // so repeated edits do not rerun the toolbar logic.
		        if(isTemp){
		            Env.setContext(ctx, "#DATACHANGED#", value);		        
		            changeToolbarEnable2("#DATACHANGED#");
		        }

		        
		   }else   
			if(prop.equalsIgnoreCase("#TABLESELECT#")||prop.equalsIgnoreCase("#TABLEMOVE#"))
			{    
				// Both selection and move events update the same #CURROW# entry.
				int selectRow = (Integer)e.getNewValue(); 
				Env.setContext(ctx, "#CURROW#", selectRow);	
				changeToolbarEnable2("#CURROW#");	
			}else
			  if(prop.equalsIgnoreCase("#MODELDATASIZE#"))
			  {
				  int selectRow = (Integer)e.getNewValue(); 
				  Env.setContext(ctx, "#MODELDATASIZE#", selectRow);
				  // A new model size resets the change flag to 0 and triggers a full toolbar
				  // refresh rather than a keyed one.
				  Env.setContext(ctx, "#DATACHANGED#", 0);
				  changeToolbarEnable();		  
			  }
       }catch(Exception ex)
       {
    	   Log.error("propertyChange", ex);
       }
      }
	/**
	 * 记录退出操作的日志。
	 */
	public void saveLog()
	{
		// The current operation label is set before the log entry is written, so the entry is
		// recorded against the exit operation.
		AhSystemInit.getMy(null).setCurOperation(BundleData.getString("退出"));
		AOperationLogDB.saveLog(" ", null, null);
	}
	private void setAllCompoents(Component compoent)
	{	 if (compoent instanceof JPanel)
	   {        
	      Container panel = (Container)compoent;
		 	int countCom = panel.getComponentCount();
			for(int i =0; i< countCom;i++){
			Component object = panel.getComponent(i);
			setAllCompoents(object);
			}
	   } 
       if (compoent instanceof ITabindex)
           allCompoents.put(compoent.getName(), compoent);
       else if(compoent instanceof JPVTableView)
    	   allCompoents.put(compoent.getName(), compoent);
       else if(compoent instanceof JPVTreeView)
    	   allCompoents.put(compoent.getName(), compoent);
       else if(compoent instanceof AMenuButton)   	   
    	   allCompoents.put(compoent.getName(), compoent);
	}
	public void setChange(boolean value)
	{
		this.m_isChange = value;
	}
	public void setDataChangeAction(String table,int idkey)
	{
		 getMenuAndToolbar().setDataChangeAction(table, idkey);		
	}
	private void setEditCompoents(Component compoent)
	{   
	  // A JScrollPane is walked through its viewport. Tabbed panes are not descended here, unlike
	  // in the tab index collector.
	  if (compoent instanceof JPanel||compoent instanceof JSplitPane||compoent instanceof JScrollPane)
	   {
		  
	      Container panel = (Container)compoent;
	      if(compoent instanceof JScrollPane)
	    	  panel = ((JScrollPane)compoent).getViewport();
		 	int countCom = panel.getComponentCount();
			for(int i =0; i< countCom;i++){
			Component object = panel.getComponent(i);
			setEditCompoents(object);
			}
	   }            
        // A field is kept only if it is read-write and its parent is neither a toolbar panel nor a
        // JToolBar.
        if (compoent instanceof ITabindex 
        		&&!(compoent.getParent() instanceof ToolBarPanel)&&!(compoent.getParent() instanceof JToolBar))
        {
            if(((ITabindex)compoent).isReadWrite())
               editCompoents.put(compoent.getName(), compoent);	
        }
	}
	/**
	 * 使面板处于编辑状态或非编辑状态
	 * @param isEdit
	 */
	public void setEditing(boolean isEdit)
	{	
		// This local shadows the field; getEditCompoents fills the field and returns it.
		Map editCompoents = getEditCompoents();
		Object[] objs = editCompoents.values().toArray();
		int size = objs.length;
		Object obj = null;
		for(int i=0; i<size; i++)
		{
			obj = objs[i];
			if(obj !=null)
				if(obj instanceof AEditor)
					((AEditor)obj).setEditable(isEdit);
		}
		((Component)objs[0]).requestFocus();
		editCompoents = null;
	}
	
	/**
	 * 设置扩展动作所需的ID。
	 * @param idBill
	 * @param idForm
	 * @param refKeyID
	 * @param idSystem
	 */
	public void setExtendActionNeedID(int idBill,int idForm,int refKeyID,int idSystem)
	{		
		getMenuAndToolbar().setExtActionNeedID(idBill,idForm,refKeyID,idSystem);		
	}
	
    public void setFocusComponent()
    {   
        // Gives focus to the first read-write ITabindex JComponent in tab order; if none exists,
        // focus is left unchanged.
        Vector comps = this.getAllTabIndexComponents();
        int size = comps.size();
        for(int i=0; i< size; i++)
        {   
            Component oneComp = (Component)comps.get(i);
            if(oneComp instanceof ITabindex)
            {    
                ITabindex editor = (ITabindex)oneComp;
                if((oneComp instanceof JComponent)&&((ITabindex)editor).isReadWrite())
                {
                    setFocusComponent((JComponent)oneComp);
                    break;
                }
            }
        }
        comps=null;
    }
    public void setFocusComponent(JComponent compoent)
    {
    	m_focusComponent = compoent;
    	// compoent must not be null, because requestFocusInWindow is called on it straight away.
    	m_focusComponent.requestFocusInWindow();    	
    }
    
	public void setFormID(String value,boolean isSetOpenState)
	{
		this.m_idForm = value;
		 // Registers the frame under its form id before it is brought to the front and shown.
		 WindowManager.put(m_idForm, this);	
		if(isSetOpenState)
			this.setOpenState();	
		this.toFront();
	    this.show();
		
	}
   protected void setHaveMenu()
   {
	   getMenuAndToolbar().setHaveMenu(true);
   }
   public void setHelpCtxID(String value)
   {
        this.m_helpCtxID = value;
        getMenuAndToolbar().setHelpCtx(value);
   }
	public void setMenuID(int value)
	{
		this.m_idMenu  = value;		
	}
	
	public void setModel(TableModel model){   
		
	}
	/**
	 * 设置下一个焦点卡所在的组件
	 * @param compoent
	 */
	
	public void setNextFocus(Component compoent)
	{   
		compoent.getName();
		Vector comps = this.getTabIndexCompoents();
		// Focus does not move when fewer than two components are enabled, which also guarantees
		// that the wrap-around loop below finds an enabled component.
		if(!isHaveEditComponent(comps))
			return;		
		if (compoent instanceof ITabindex)
		{
			int size = comps.size();
			if(size <=1)
				return;
			for(int i=0; i<size; i++)
			{
				Component nextcom = null;
				if(comps.get(i).equals(compoent))
				{   
					int temp =0;
					// Steps forward and wraps from the last index to 0 until it reaches an enabled
					// component; i<size always holds here, so only isEnabled ends the loop. For
					// example, with size 4, the current field at 3, index 0 disabled and index 1
					// enabled, focus goes to index 1.
					do{
						if(i < (size - 1))
						{
							temp = i+1;
							i =i +1;
						}
						else
						{
							temp = 0;
							i =0;
						}
						nextcom = (Component)comps.get(temp);
					}
					while(!nextcom.isEnabled()&&i<size);
					nextcom.requestFocus();
					break;
				}
			}
		}	
		comps = null;
	}
    protected void setOpenState(){ 
         // Packs first, then maximizes. Closing the window disposes the frame, which runs the
         // overridden dispose.
         this.pack();
         this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);         
         setExtendedState(ArchesFrame.MAXIMIZED_BOTH);
   }
   public void setPanel(APanel value)
   {
	   panel = value;
   }
	public void setSelectTable(int value)
	{

	}
	public void setTabIndexCompoents(Vector value)
	{   
		// Replaces the cached list with only the ITabindex entries of value, then sorts it in
		// place.
		tabIndexCompoents.removeAllElements();
		int size = value.size();
		for(int i=0; i<size; i++)
		{   
			Object obj = value.get(i);
			if(obj instanceof ITabindex)
			{
				ITabindex editor = (ITabindex)obj;
					tabIndexCompoents.add(value.get(i));
			}			
		}		
		 sortTabIndexComponents(tabIndexCompoents);
	}
	private void setTabIndexCompoents(Component compoent)
	{   
		// Unlike the other collectors, this one also descends into JTabbedPane, so fields on every
		// tab are included.
		if (compoent instanceof JPanel||compoent instanceof JSplitPane
					||compoent instanceof JTabbedPane||compoent instanceof JScrollPane)
			   {
				  
			      Container panel = (Container)compoent;
			      if(compoent instanceof JScrollPane)
			    	  panel = ((JScrollPane)compoent).getViewport();
				 	int countCom = panel.getComponentCount();
					for(int i =0; i< countCom;i++){
					Component object = panel.getComponent(i);
					setTabIndexCompoents(object);
					}
			   } 
				if (compoent instanceof ITabindex)
				{
					// Only positive tab indexes are kept, and contains stops the same component
					// from being added twice.
					if(((ITabindex)compoent).getTabIndex() > 0)
					     if(!tabIndexCompoents.contains(compoent))
					    	  tabIndexCompoents.add(compoent);
				}     
	}
	
	/**
	 * 加入登录用户是归属那个客户
	 * @param title
	 */
    public void setTitle(String title) {
        // Every title gets "_" plus the client's short name appended, so "Orders" becomes
        // "Orders_" followed by that name.
        String name=ClientFileManage.getMyObject(null).getClientFileModel().getClient().getShortName();
        name = new StringBuffer().append(title).append("_").append(name).toString(); 
        super.setTitle(name);
    }

    protected void setToolbarVisible(){
  	  getMenuAndToolbar().setToolbarVisible(ctx); 
    }
	
    public void setUpperFocus(Component compoent)
	{   
		// Mirrors setNextFocus but steps backward, wrapping from index 0 to the last entry.
		Vector comps = this.getTabIndexCompoents();
		if(!isHaveEditComponent(comps))
			return;		
		if (compoent instanceof ITabindex)
		{
			int size = comps.size();
			if(size <=1)
				return;
			for(int i=0; i<size; i++)
			{
				Component nextcom = null;
				if(comps.get(i).equals(compoent))
				{   
					int temp =0;
					do{
					if(i > 0)
					{
						temp = i-1;
						i =i -1;
					}
					else
					{
						temp = size-1;
						i =size -1;
					}
					nextcom = (Component)comps.get(temp);
				    }while(!nextcom.isEnabled()&&i<size);
				 nextcom.requestFocus();
				 break;
				}
			}
		}	
		comps = null;
	}
	private Vector sortTabIndexComponents(Vector compoe)
	{   
		Vector tabIndex = new Vector(10);
		// Groups components by tab index in insertion order, so components with equal indexes keep
		// their original relative order.
		Map editMaps = new HashMap(10);
		int size = compoe.size();
		for(int i =0; i<size; i++)
		{
			Object compoent = compoe.get(i);
			if(compoent  instanceof ITabindex)
			{
				ITabindex editor = (ITabindex)compoent;
				tabIndex.add(new Integer(editor.getTabIndex()));	
				Integer key = new Integer(editor.getTabIndex());
				if(!editMaps.containsKey(key))
					editMaps.put(key, new Vector());
				((Vector)editMaps.get(key)).add(editor);
			}
		}
		Object[] tabIndexs = tabIndex.toArray();
		// Exchange sort of the indexes into ascending order. It relies on every element being
		// ITabindex, so that size matches the array length; both callers ensure this.
		for(int i=0; i<size; i++)
        {   
			for(int j =i+1; j< size; j++)
		{	
		 Integer temp = (Integer)tabIndexs[i];
		 Integer temp2 = (Integer)tabIndexs[j];
	  if(temp.compareTo(temp2) > 0)
	  {
		 tabIndexs[i] = temp2;
		 tabIndexs[j] = temp;
	  } 
		}
        }
		// The input vector is cleared and refilled in place, so the cached field itself becomes
		// the sorted list.
		compoe.clear();
		for(int i=0; i< size; i++)
		{  
		   // Each sorted index takes the next unused component from its group. For example,
		   // indexes [3,1,3] for A, B, C sort to [1,3,3] and give B, A, C.
		   Object obj = ((Vector)editMaps.get(tabIndexs[i])).remove(0);
			compoe.add(obj);
		}
		tabIndexs = null;
		tabIndex = null;
		editMaps = null;
		return compoe;
	}
	/**
	 * 同步设置toolbar
	 * @param mtoolbar
	 */
	public void synchronizeToolbar(JPanel mtoolbar)
	{
	        getMenuAndToolbar().synchronizeToolbar(mtoolbar); 
	}
}
