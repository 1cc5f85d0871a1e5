/*
 * Runs a modal or modeless Swing dialog that shows a FormEditPanel under a toolbar and sends
 * saving, validation and row navigation to the list panel it is linked to. State is shared through
 * the inherited ctx Properties under keys such as "#DATACHANGED#", "#CURROW#" and
 * "#MODELDATASIZE#", which the toolbar reads to enable its buttons. The constructors that take a
 * list panel only store settings. setEditPanel must run next, because it takes the IEditOperation
 * model from that list panel, and completeLoad uses that model. After that, propertyChange reacts
 * to cancel, save and row-move events, and disposePanel asks whether to save pending changes.
 */
package com.braleria.gui.form;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.EditFormOperation;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FormEditDialog extends ArchesDialog implements IListPanel
{	
	/**
	 * Content pane cast to JPanel, with the editor at CENTER and the toolbar at NORTH.
	 */
	private JPanel curPanel;
	private FormEditPanel editPanel = null;
	
	/**
	 * When false, checkAndSaveValue returns false and checkEditFieldValue accepts every value.
	 */
	private boolean      m_isEdit = false;
	private APanel      m_listFrame = null;	
	private IEditOperation    model = null;
    /**
     * Published as "#ISNOTROOT#" by setToolbarEnable.
     */
    private int   m_isRoot = 0;
	
    /**
     * m_row and m_checkNo remember the last (row, check) pair sent to the model's checkSaveValue,
     * so a repeat of the same pair is skipped.
     */
    private int  m_row = -1;	
    private int  m_checkNo = -1;
    /**
     * When set, the tab order is built from this panel's children instead of the superclass's.
     */
    private JPanel m_curPanel = null;
    
	/**
	 * Builds the panel at once, but m_listFrame is still null here, so toolbar synchronisation is
	 * skipped and model stays null; exceptions are logged and not thrown.
	 */
	public FormEditDialog(JFrame parent,boolean modal,FormModel editModel) 
	{
 		super(parent,modal); 
		try
		{
			typeToolbarID = -310;
			setTitle(BundleData.getUserString(editModel.getTitle()));
			
			curPanel =  (JPanel)getContentPane();
			curPanel.setLayout(new BorderLayout());
            editPanel = new FormEditPanel(editModel,getAllComponents(),this);			
            editPanel.setEditState(true);           
            curPanel.add(editPanel, BorderLayout.CENTER);
            curPanel.add(getToolbar(), BorderLayout.NORTH);
            if(null != m_listFrame)
            	m_listFrame.synchronizeToolbar(getToolbar());
			setFocusComponent();
			// Writes the status log once, when the window first opens.
			addWindowListener(new WindowAdapter()
            {
                public void windowOpened(WindowEvent evt)
                  {
                      saveLog();
                  }
              });
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            GuiUtil.showCenterScreen(this);
		}
		catch(Exception ex)
		{
			Log.error("FormEditDialog",ex);
		}
	}
	
	/**
	 * Only stores settings; the content is added later by setEditPanel and completeLoad.
	 */
	public FormEditDialog(JDialog parent,boolean modal,String title,APanel listFrame,boolean isEdit, int isRoot) 
	{
 		super(parent,modal); 
		try
		{	
			m_isRoot = isRoot;
		    setTitle(title);
		    m_listFrame=listFrame;			
			m_isEdit =  isEdit;
			typeToolbarID = -310;
		}
		catch(Exception ex)
		{
			Log.error("FormEditDialog",ex);
		}
	} 
    
	public FormEditDialog(JFrame parent,boolean modal,String title,APanel listFrame,boolean isEdit, int isRoot) 
	{
 		super(parent,modal); 
		try
		{
			m_isRoot = isRoot;
		    setTitle(title);
		    m_listFrame=listFrame;			
			m_isEdit =  isEdit;
			typeToolbarID = -310;
		}
		catch(Exception ex)
		{
			Log.error("FormEditDialog",ex);
		}
	} 
	
	/**
	 * Returns true when nothing is pending: saving is not allowed, ctx is null, the
	 * "#DATACHANGED#" count is missing or 0, or the list panel reports no change. Otherwise it
	 * asks the user and clears the flag before acting on the answer. OK returns the result of
	 * checkAndSaveValue(true); Cancel cancels the list panel's edit operation and returns false.
	 * For example, a count of "2" shows the prompt.
	 */
	private boolean changData()
	{
		if(!isCanSave())
		    return true;
		if(ctx == null)
			return true;
		Object value = ctx.get("#DATACHANGED#");
		int temp = 0;
		if(value != null)
			temp =  Integer.parseInt(value.toString());
		if(temp > 0 ){
			if(m_listFrame!= null && m_listFrame.isChangeData()){
			     
				int returnOk = JOptionPane.showConfirmDialog(this,BundleData.getString("数据改变,是否需要保存?"),BundleData.getString("提示信息"),JOptionPane.OK_CANCEL_OPTION);
				Env.setContext(ctx,"#DATACHANGED#",0);
				changeToolbarEnable("#DATACHANGED#");
				if(returnOk == JOptionPane.YES_OPTION)    	
				       return checkAndSaveValue(true);
			     else  {
			    	 m_listFrame.getEditOperationModel().cancelOperation();
			         return false;
			    }
		     }
		}
		return true;
	}
	
    
    private void changValue()
    {   	    	
    	
    }
    
    public void changeToolbarEnable(String context)
    {
    	getMenuAndToolbar().changeToolbarEnable(ctx, context);
    } 	
   
	/**
	 * Clears the list panel's change flag and resets m_row and m_checkNo to -1, so the following
	 * checkSaveValue(0,0) is never skipped. With isSave true, a passing check saves and a failing
	 * one cancels; both return true. A SQLStatementException from the save is shown and returns
	 * false.
	 */
	private boolean checkAndSaveValue(boolean isSave) {
		
		
		try {
			if(!m_isEdit)
				return false;
			if(null == m_listFrame)
				return false;	    
			Env.setContext(m_listFrame.getCtx(),"#DATACHANGED#",0) ;	
			if(null ==  m_listFrame)
				return false;			

			m_row = -1 ;
			m_checkNo = -1 ;			
			if(isSave){
				boolean isCheck = checkSaveValue(0,0);
				if(isCheck)
					m_listFrame.getEditOperationModel().saveEditData();
				else 
					m_listFrame.getEditOperationModel().cancelOperation();				
			}
			return true;
		} catch (SQLStatementException ex) {
			Log.error("checkAndSaveValue",ex);
			JOptionPane.showMessageDialog(this,Misc.message(ex),BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Passes the field check to the list panel when editing; otherwise every value is accepted.
	 */
	public boolean checkEditFieldValue(String name,Object value) throws Exception
    {
		if(!m_isEdit)
			return true;
		try
		{
			return m_listFrame.checkEditFieldValue(name,value);
		}
	    catch(Exception ex)
		{
	    	throw ex;
		}
    }
    
	/**
	 * Calls the model's check only when (row, checkNo) differs from the last pair. A new row
	 * stores 0 as m_checkNo, but the model still receives the checkNo that was passed in.
	 */
	private boolean checkSaveValue(int row,int checkNo)
	{	
		try{
			if(m_row != row || m_checkNo != checkNo){
			    if(m_row != row)
			    	m_checkNo = 0;
			    else
			        m_checkNo = checkNo;
			    m_row = row; 
			    m_listFrame.getEditOperationModel().checkSaveValue(row,checkNo);
		    }
		}
		catch(SQLStatementException ex)
		{	
			// A non-negative offset is a hard error: it is shown, and the check returns false with
			// no option to continue.
			if(ex.offsetRequested() >=0){
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this,Misc.message(ex),BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else
			{ 
				String message = Misc.message(ex);
				char ch  = Character.forDigit(10,10);
				// A blank message falls through and counts as passed.
				if(message.trim().length() > 0){
				message = new StringBuffer().append(message).append(ch).append(BundleData.getString("需要继续")).toString();				
				// Row numbers above 0 are put in front of the message, so a failure on row 0 shows
				// no row.
				if(ex.getRow() > 0)
					message = new StringBuffer().append(BundleData.getString("在")).append(ex.getRow()).append(BundleData.getString("行")).append(message).toString();				
				int intOK = JOptionPane.showConfirmDialog(this,message,BundleData.getString("提示信息"),JOptionPane.OK_CANCEL_OPTION);						
					
				// continue checking from the next check of the reported row
				if(intOK == JOptionPane.YES_OPTION)
			       return checkSaveValue(ex.getRow(),ex.getCheckNo()+1) ;
				else
					return false;
				}
			}
		}
		
		return true;
		
	}



	public void clearFindValue() { }

	protected void clearOther() { }
	/**
	 * model must already be set by setEditPanel. For an EditFormOperation, the list size and
	 * current row are published, that row is filled, and the toolbar is refreshed; other models
	 * only get the initial toolbar state.
	 */
	public void completeLoad()
	{
		try
		{
			model.setCtx(ctx);  
			if(model instanceof EditFormOperation)
			{
				// Holds the list size, despite the variable name.
				int selectRow = ((EditFormOperation)model).getListSize();
				Env.setContext(ctx,"#MODELDATASIZE#",selectRow);
				int curRow = ((EditFormOperation)model).getCurRow();
				Env.setContext(ctx,"#CURROW#",curRow);
				fillEditSelectRowValue(curRow,true,false);
				changeToolbarEnable();
			}
			else
				setToolbarEnable(true);
			setFocusComponent();
			GuiUtil.showCenterScreen(this);	
		}
		catch(Exception ex)
		{
			Log.error("setEditPanel",ex);
		}
	}
	
	public void disposePanel()
	{
		changData(); 		//提示是否需要保存		 
		// Cleared whatever the user answered, so the flag never outlives the dialog.
		Env.setContext(ctx,"#DATACHANGED#",0);
		changeToolbarEnable("#DATACHANGED#");
	}
	
    /**
     * saveLog runs on the status panel before the field is cleared; the references to the panel,
     * editor, ctx and toolbar are dropped.
     */
    public void exitDialog()
    {    	
    	curPanel = null;
    	editPanel = null;
    	ctx = null;
    	menuAndToolbar = null;
    	getStatusPanel().saveLog();
    	m_statusPanel = null;
    }
    
	/**
	 * Does nothing unless isCheck is true. It records the row, clears the change flag, selects the
	 * row in the list panel and copies the update and new permissions from the list panel's
	 * toolbar. The toolbar reset is skipped during moves.
	 */
	private void fillEditSelectRowValue(int selectRow,boolean isCheck,boolean  isMove)
	{
		if(isCheck)
		{        
			
			Env.setContext(ctx,"#CURROW#",selectRow);
			Env.setContext(ctx,"#DATACHANGED#",0);
			m_listFrame.setSelectTable(selectRow);
			if(!isMove)
			    setToolbarEnable(false);
			editPanel.setCanEdit(m_listFrame.getMenuAndToolbar().isCanUpdate());
			editPanel.setCanNew(m_listFrame.getMenuAndToolbar().isCanNew());
			editPanel.setEditState(true);
		}
	}
	
	public void fillFindValue() { } 
	
	/**
	 * model is null until setEditPanel has run.
	 */
	public AListModel getAListModel() {
		
	   return model.getListModel();	
	}
	public ITableEdit getColModel() { 
		return null;
	}
	
	public Properties getCtx() {
		
	   return ctx;	
	}
	
	public IRunDataSource getCurDataSource() {
		
		return null;	
	}
	
	public ListDataSource getDataSource() { return null; }
	
	public IEditOperation getEditOperationModel() {		
	   return model;
	}
	
	public FormModel getFormModel()
	{
		return model.getEditModel();
	}
	
	public AhTableModel getSelectModel() { return null;}
	
	/**
	 * The cached order is reused only when it is non-empty; setCurPanel empties it to force a
	 * rebuild from the new panel.
	 */
	protected Vector getTabIndexCompoents() 
	{	
		if(null == m_curPanel)
			return super.getTabIndexCompoents();
		if(null != tabIndexCompoents && tabIndexCompoents.size() != 0)
			return tabIndexCompoents;		
		tabIndexCompoents = new Vector         (10);
		int countCom = m_curPanel.getComponentCount();
		for(int i=0;i<countCom;i++){
			Component object = (Component)m_curPanel.getComponent(i);
			setTabIndexCompoents(object);
		}
		return sortTabIndexComponents(tabIndexCompoents); 
	}
	
	public ListDataSource getTableModel() { return null;}

	
    


	/**
	 * Editable when the list panel allows either update or new.
	 */
	public boolean isCanEdit()
	{
		boolean isTrue = (m_listFrame.getMenuAndToolbar().isCanUpdate() || m_listFrame.getMenuAndToolbar().isCanNew());
		return isTrue;
	}
	
	public boolean isChangeData() { return false;}
	
	public void propertyChange(PropertyChangeEvent e)
	{
		try
		{
			String prop = e.getPropertyName();
		    // The superclass handles the event first; CANCEL and SAVEEDITACTION are matched
		    // without case, and CURROW is matched exactly.
		    super.propertyChange(e);
		    if(prop.equalsIgnoreCase("CANCEL"))
		    	Env.setContext(ctx,"#DATACHANGED#",0);
		    else if(prop.equalsIgnoreCase("SAVEEDITACTION"))
		    {	    	
		    	Env.setContext(ctx,"#DATACHANGED#",0);
		    	// After a save, the list panel reloads so that it shows the stored data.
		    	m_listFrame.refurbishData(true);		    	
		    }
		    else if(prop.equals("CURROW"))
		    {
		    	// With false, this only clears the list panel's change flag; it returns true
		    	// whenever editing is on and a list panel exists.
		    	boolean isCheck = checkAndSaveValue(false);
		    	int selectRow = 0;
		    	if(isCheck)
		    	{
		    		if(model instanceof EditFormOperation)
		    		{	    			    			
		    			// -1 bottom, -4 top, -2 next, -3 previous
		    			int value = ((Integer)e.getNewValue()).intValue(); 
		    			// Any other value leaves the position as it is but still refills the
		    			// current row.
		    			if(value == -1)
		    				((EditFormOperation)model).MoveBottom();
		    			else if(value == -4)
		    				((EditFormOperation)model).MoveTop();
		    			else if(value == -2)
		    				((EditFormOperation)model).MoveNext();
		    			else if(value == -3)
		    				((EditFormOperation)model).MovePre();
		    			selectRow = ((EditFormOperation)model).getCurRow();	
		    			fillEditSelectRowValue(selectRow,true,true);	    			            
		    		}
		    	}
		     	// When the check fails or the model is not an EditFormOperation, "#CURROW#"
		     	// becomes 0.
		     	Env.setContext(ctx,"#CURROW#",selectRow);
		    	changeToolbarEnable() ; 	
		    }  
		}
		catch(Exception ex)
		{
			Log.error("propertyChange",ex);
			String m_errorString = Misc.message(ex);
		    JOptionPane.showMessageDialog(this,m_errorString,BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		    
		}
		
	}

	public void refurbishData(boolean isSave) { }

	public void saveFindValue() { }

	/**
	 * Dropping the cached tab order makes getTabIndexCompoents rebuild it from the new panel.
	 */
	public void setCurPanel(JPanel value)
	{
		if(null != tabIndexCompoents)
			tabIndexCompoents.removeAllElements();
		m_curPanel = value;
		setFocusComponent();
	}

	public void setDataAdded() { }

    /**
     * Requires m_listFrame from the list-panel constructors; without it the exception is only
     * logged. It takes the edit model from the list panel and registers this dialog as its
     * update-data listener.
     */
    public void setEditPanel(FormEditPanel value)
	{
        try
        {
        	editPanel = value;    		          	   	
    	    editPanel.setCanEdit(m_listFrame.getMenuAndToolbar().isCanUpdate());
    	    editPanel.setCanNew(m_listFrame.getMenuAndToolbar().isCanNew());
    	    getMenuAndToolbar().setToolbarVible(m_listFrame.getMenuAndToolbar());
		    curPanel =  (JPanel)getContentPane();
		    curPanel.setLayout(new BorderLayout());  
		    editPanel.setFormEditDialog(this);
    		model  =  m_listFrame.getEditOperationModel();
    		model.setCtx(ctx);
            curPanel.add(editPanel, BorderLayout.CENTER);
            curPanel.add(getToolbar(), BorderLayout.NORTH);
            m_listFrame.synchronizeToolbar(getToolbar());
           	// Narrow forms are widened: a panel 300 wide and 200 high gets a preferred size of 400
           	// by 250.
           	if(value.getPanelWidth() < 400 )
	    	   curPanel.setPreferredSize(new Dimension(400,value.getPanelHeight()+50));
           	model.addUpdateDataListener(this);
        }
        catch(Exception ex)
        {
        	Log.error("setEditPanel",ex);
        }

	}
	
	/**
	 * Only AEditor entries that are read-write join the tab order.
	 */
	public void setTabIndexCompoents(Vector value, int maxIndex)
	{
		Vector editCompents = new Vector(10);
		int size = value.size();
		for(int i=0; i<size; i++)
		{
			Object obj = value.get(i);
			if(obj != null && obj instanceof AEditor)
			{
				AEditor editor = (AEditor)obj;
				if(editor.isReadWrite())
					editCompents.add(value.get(i));
			}			
		}
		setTabIndexCompoents(editCompents);
		
	}

	public void setTableEditValue(){ }	
	
	/**
	 * 用来设置菜单或者工具条是否可用
	 * @param isInit
	 */
    private void setToolbarEnable(boolean isInit)
    {
    	Env.setContext(ctx,"#ISNOTROOT#",m_isRoot);    	
		Env.setContext(ctx,"#ISCANNEW#",m_listFrame.getCanNew());
		Env.setContext(ctx,"#ISCANDEL#",m_listFrame.getCanDel());
		changeToolbarEnable();
		if(isInit)
		    editPanel.setEditNoEnable(m_isEdit);
		else
		    editPanel.setEditNoEnable(m_listFrame.getCanUpdate() >0 ?true:false);
    }
       
}
