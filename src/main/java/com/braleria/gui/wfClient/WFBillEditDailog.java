/*
 * Opens a workflow instance's bill form in a dialog, for starting a new bill, working on an
 * existing one, or viewing it. The three constructors set up the workflow instance, the bill edit
 * operation and the mode flags, and then all call initDialog, which builds the toolbar, the menu
 * and the edit panel. getEditPanel reads the mode flags to decide whether a WFMessagePanel is
 * placed under the form in a split pane. saveAction starts the workflow when the bill has no key
 * yet. Otherwise it may send the step's message through okMessage, which validates it, saves it
 * through WFRunFunction and closes the dialog.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.wfDB.WFProcessDefDB;
import com.braleria.gui.Bill.ABillDialog;
import com.braleria.gui.Bill.BillOperationPanel;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.wfActivity.ATButtonItem;
import com.braleria.model.wfActivity.ATButtonModel;
import com.braleria.model.wfActivity.ATField;
import com.braleria.model.wfActivity.ATFieldModel;
import com.braleria.model.wfRole.UserRightItem;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFMessageItem;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class WFBillEditDailog extends ABillDialog implements IListPanel
{

	private WFInstance m_wfInstance = null;
	private int m_idWorkItem = 0;
	private int m_workflowID = 0;
	/**
	 * When true, getEditPanel adds no message panel and saveAction's second branch sends nothing.
	 */
	private boolean m_start = false;
	private UserRightItem m_rightItem = null;
	/**
	 * Set only by the view constructor; getEditPanel then returns the plain edit panel, and
	 * saveAction skips messaging for an existing bill.
	 */
	private boolean m_isView = false;
	/**
	 * Set when the current activity's type ID is 0 and handed to WFMessagePanel.
	 */
	private boolean m_isCreateUpdate = false;
	/**
	 * okMessage uses this field directly rather than through getWFMessage, so it relies on this
	 * initialiser.
	 */
	private WFMessageItem m_messageItem = new WFMessageItem();

	/**
	 * Always treated as a start, with no rights item, so field edit states and per-activity button
	 * visibility are left unchanged.
	 */
	public  WFBillEditDailog(JDialog disP,boolean mod,String formkey,WFInstance item)
	{
		super(disP,mod);
		setisAll(false);
		this.m_wfInstance = item;
		m_start = true;
		m_BillEditOperation = WFRunFunction.getBillEditModel(this.m_wfInstance,null);
		m_model = (BillModel)m_BillEditOperation.getEditModel();
		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();

		initDialog(BundleData.getUserString(title),idToolbar,formkey);
	}

	public  WFBillEditDailog(JFrame disP,boolean mod,String formkey,int idprocessInS,int activityRunID,int workItemID)
	{
		super(disP,mod);
		setisAll(false);
		m_idWorkItem = workItemID;
		m_wfInstance = new WFInstance(idprocessInS);
		m_wfInstance.setCurRunActivityID(activityRunID);
		// A bill key of 0 means no bill has been saved for this instance yet.
		if(m_wfInstance.getBillKeyValue() == 0)
			m_start = true;
		m_BillEditOperation = WFRunFunction.getBillEditModel(this.m_wfInstance,null);
		AUserItem useritem = (AUserItem)SystemEnv.getUserItem();
		m_rightItem = new UserRightItem(useritem.getKeyID(),m_wfInstance.getProcessID());

		// An activity of type 0 gives the user edit rights here, whatever UserRightItem loaded.
		if(m_wfInstance.getCurActivity().getTypeActivitID() == 0)
		{
			m_rightItem.setEdit(true);
			m_isCreateUpdate = true;
		}
		m_model = (BillModel)m_BillEditOperation.getEditModel();
		// Must run after m_model is set and before initDialog builds the panel, because it changes
		// the show and read-only flags of the model's fields.
		initFieldEditState();

		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();
		initDialog(BundleData.getUserString(title),idToolbar,formkey);
	}


	/**
	 * View-only constructor: m_isView and m_start are both set, so no message panel is ever shown.
	 */
	public WFBillEditDailog(JFrame disP,boolean mod,String formkey,int idprocessInS)
	{
		super(disP,mod);
		setisAll(false);
		m_wfInstance = new WFInstance(idprocessInS);
		m_start = true;
		m_BillEditOperation = WFRunFunction.getBillEditModel(this.m_wfInstance,null);
		m_isView = true;

		m_model = (BillModel)m_BillEditOperation.getEditModel();


		String title = m_model.getTitle();
		int idToolbar = m_model.getToolbarID();
		initDialog(BundleData.getUserString(title),idToolbar,formkey);
	}


	protected void changeHeight()
	{
		int height = getHeight();
		setBounds(getX(),getY(),getWidth(),height);
	}

	/**
	 * The only rule checked is operation type 0 with no user chosen; okMessage catches the
	 * exception and shows its text.
	 */
	private void checkValue()  throws Exception
	{
		String message="";
		if(getWFMessage().getTypeOperationID() == 0 && getWFMessage().getUserID() == 0)
			message = "请输入转派人！";
		if(message.trim().length() > 0)
			throw new Exception(message);
	}

	/**
	 * Replaces the instance with a fresh one for the same process, so the dialog stays open for
	 * the next bill; setComleteLoad then prepares the form from the new instance's bill key.
	 */
	private void createNewWF() throws Exception
	{
		this.setisAll(false);
		WFInstance item = WFRunFunction.createWF(m_wfInstance.getProcessID(),0,true,null,0,0,SystemEnv.getUserItem(),null);
		m_wfInstance = item;
		m_start = true;
		setComleteLoad();
		m_editPanel.fillEditValue(m_BillEditOperation.getEditModel(),false);
	}

	protected javax.swing.JComponent getEditPanel()
	{
		JComponent editPanel = m_editPanel;
		boolean isShow = m_wfInstance.getCurActivity().isShowCheck();

		// Returned before any split pane is built, so view mode never gets the message panel.
		if(m_isView)
			return editPanel;
		if(null != m_rightItem && m_rightItem.isEdit())
			editPanel = super.getEditPanel();

		// The message panel appears only for a bill already under way whose current activity shows
		// the check area.
		if (!m_start && isShow)
		{

			JSplitPane splitPane2 = new AJSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);
			// Example: a form 150 high gives 170, or 370 with edit rights; a form 300 high with
			// edit rights gives 520, capped to 400.
			int height = m_editPanel.getPanelitem().getHeight() + 20;
			if(null != m_rightItem && m_rightItem.isEdit())
				 height = height + 200;
			if(height > 400)
				height = 400;
			splitPane2.setDividerLocation(height);
			splitPane2.setDividerSize(1);
			int width = m_editPanel.getPanelitem().getWidth();
			WFMessagePanel wfPanel = new WFMessagePanel(m_wfInstance,this,width,m_idWorkItem,m_rightItem,m_BillEditOperation,m_isCreateUpdate);
			splitPane2.setTopComponent(editPanel);
			splitPane2.setBottomComponent(wfPanel);

			Dimension  sizeD=new Dimension();
			// The preferred height adds the message panel's own height below the divider.
			height = height + wfPanel.getMyHeight();
			sizeD.setSize(width,height);
			splitPane2.setPreferredSize(sizeD);
			return splitPane2;
		}
		else
			return super.getEditPanel();
	}



	public WFMessageItem getWFMessage()
	{
		if(null == m_messageItem)
		{
			m_messageItem = new  WFMessageItem();

		 // With a department filter, the message item carries a condition built from the
		 // instance's department ID.
		 if(m_wfInstance.isDepartmentFilter())
			{
				int departmentID = m_wfInstance.getDepartmentID();
				String condition = WFProcessDefDB.getDepartmentCondition(departmentID);
				m_messageItem.setCondition(condition);
			}
		}
		return m_messageItem;
	}

	private void initDialog(String title,int idToolbar,String formkey)
	{
		try
		{
			this.setTitle(title);
			tabView.setIWindow(this);
			m_BillEditOperation.setTable(this.tabView.getTable());
			// Models with no toolbar ID of their own fall back to toolbar -3000.
			if(idToolbar > 0)
				this.typeToolbarID = idToolbar;
			else
				this.typeToolbarID = -3000;
			int menuID = m_model.getMenuID();
			this.setMenuID(menuID);
			m_idSystem = m_model.getSystemID();
			// Reset to 0 on every init, so the flag is 1 only when the model asks for a save log.
			Env.setContext(this.ctx,"#ISHAVELOG#",0);

			if(m_model.isSaveLog())
				Env.setContext(this.ctx,"#ISHAVELOG#",1);

			boolean isHaveRow = false;
			if (null != m_BillEditOperation)
			{
				isHaveRow = m_BillEditOperation.isHaveRow();
			}
			int tempvalue = 0;
			if (isHaveRow)
			{
				tempvalue = 1;
			}
			Env.setContext(this.ctx, "#ISHAVEROW#", tempvalue);

			boolean isHaveUserDef = m_BillEditOperation.getEditModel().isHaveUserDef();
			if (isHaveUserDef)
			{
				Env.setContext(this.ctx, "#HAVEUSERDEF#", 1);
			}
			else
			{
				Env.setContext(this.ctx, "#HAVEUSERDEF#", 0);
			}

			if(m_model.isBatchShow())
				this.getToolModel().setNotNeedItem();
			this.getToolModel().setWF();
			setHaveMenu();
			// Runs before setToolbarVisible; with edit rights it shows or hides each button named
			// in the current activity's button list.
			initToolbarVisible();
			setToolbarVisible();

			tabView.addTablePropertyListener((IListPanel)this);
			boolean isHave = m_BillEditOperation.isHaveSort2();
			tabView.setEnableSortData(isHave);
			m_BillEditOperation.addTableModelListener(this.tabView);
			m_BillEditOperation.setCtx(this.ctx);
			// Must be built before getEditPanel is called below, since getEditPanel reads
			// m_editPanel.
			m_editPanel = new BillOperationPanel(m_BillEditOperation,this.getAllComponents(),this,this.ctx,tabView,this);
			m_editPanel.fillEditValue(m_BillEditOperation.getEditModel(),false);

			JPanel curPanel = (JPanel)getContentPane();
			curPanel.setLayout( new BorderLayout() );
			curPanel.add(getEditPanel(), "Center" );
			addStatusPanel(curPanel);

			JMenuBar myMenuBar = getMyMenuBar();
			JPanel tempP = this.setFormsAndReportsInToolbar();
			myMenuBar.add(tempP);
			this.setJMenuBar(getMyMenuBar());
			curPanel.add(getToolbar(), "North");
			tabView.setPopupMenu(this.getPopupMenu());
			m_BillEditOperation.addUpdateDataListener(this);

			m_selectRow = m_BillEditOperation.getListSize();
			if(m_BillEditOperation.isEditState())
				this.setEditState(true);
			this.setHelpCtxID(formkey);
			this.setFormID(formkey,false);

			// Bill type 0 sets the toolbar's model data size flag to 1.
			if (((BillModel)m_BillEditOperation.getEditModel()).getBillType() == 0)
			{
				this.changeToolbarEditState("#MODELDATASIZE#",1);
			}
			setComleteLoad();

		}catch(Exception ex)
		{
			Log.error("initDialog", ex);
		}
	}

	/**
	 * Applies the current activity's field settings to the bill model, and only when the user has
	 * edit rights. Fields with local 0 get both their select and show flags set; other fields get
	 * only show. In both cases read-only is the inverse of the activity's edit flag.
	 */
	private void initFieldEditState()
	{
		if(null != m_rightItem && m_rightItem.isEdit())
		{
			ATFieldModel fieldModel =m_wfInstance.getCurActivity().getAtFieldModel();
			Vector fields = fieldModel.getFields();
			int count = fields.size();
			for(int i=0;i<count;i++){
				ATField afield = (ATField)fields.get(i);
				String name = afield.getName();
				EditField field = m_model.getField(name);
				if(field.getFieldLocal() == 0)
				{
					if(afield.isShow())
					{
						field.setSelect(true);
						field.setShow(true);
					}
					else
					{
						field.setSelect(false);
						field.setShow(false);
					}
					field.setReadOnly(!afield.isEdit());
				}else{
					field.setShow(afield.isShow());
					field.setReadOnly(!afield.isEdit());

				}

			}
		}
	}

	private void initToolbarVisible()
	{
		if(null != m_rightItem && m_rightItem.isEdit())
		{
			ATButtonModel fieldModel =m_wfInstance.getCurActivity().getAtButtonModel();
			Vector fields = fieldModel.getFields();
			int count = fields.size();
			for(int i=0;i<count;i++){
				ATButtonItem afield = (ATButtonItem)fields.get(i);
				String name = afield.getName();
				// Buttons are looked up by the names in the activity's button list.
				getToolModel().getAButtonModel(name).setVisible(afield.isExists());
			}
		}
	}

	public void loadEditData(Object idKey,String keyName,String tempCondition)
	{
		// A new, empty Properties object is passed to initModel, not the dialog's ctx.
		Properties ctx = new Properties();
		m_BillEditOperation.initModel(idKey,keyName,tempCondition,ctx);
		setPrinterLog(false);
		completeLoad(true,m_BillEditOperation.getState(),false);

		this.changeToolbarEnable2("#ISCLOSED#");


		// Batch-show models also load their batch add data after the main record.
		if(m_model.isBatchShow())
		{
			m_BillEditOperation.getBatchAddModel().loadData();
		}
	}

	public void okMessage()
	{
		// Creator and time are stamped before the try block, so they stay set on the message item
		// even if validation fails.
		m_messageItem.setCreater(SystemEnv.getUserItem().getName());
		m_messageItem.setCreateTime(new Date());
		try{
			m_messageItem.setActivityRunID(m_wfInstance.getRunActivityID());

			m_messageItem.setWorkItemID(m_idWorkItem);
			checkValue();
			m_messageItem.saveFile();
			String userName = SystemEnv.getUserItem().getName();

			WFRunFunction.saveMessage(m_messageItem,m_wfInstance,m_BillEditOperation,userName,SystemEnv.getUserItem());
			// The dialog closes only when validation and both saves succeed; on any exception it
			// stays open with an error box.
			dispose();
		}catch (Exception ex)
		{
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(this,m_errorString,BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}

	}


	/**
	 * Called on save. With no bill key, it starts the instance, takes the new work item ID from
	 * the current run activity and saves the activity. It then either loads a new instance or
	 * closes the dialog.
	 */
	protected void saveAction() throws Exception
	{
		if(m_wfInstance.getBillKeyValue() == 0)
		{
			m_wfInstance.saveStart(null);
			m_idWorkItem = m_wfInstance.getCurRunActivity().getWorkItemID();
			WFRunFunction.saveActivity(m_wfInstance,m_BillEditOperation,m_idWorkItem,SystemEnv.getUserItem(),0,null);
			if(m_wfInstance.isContinute())
				createNewWF();
			else
				dispose();
		}
		else if(!m_isView && !m_start)
		{
			boolean isShow = m_wfInstance.getCurActivity().isShowCheck();
			// When no check panel is shown, the message is sent at once on save.
			if(!isShow)
				this.okMessage();
		}
	}

	/**
	 * A new bill gets a fresh row, an editable panel and completeLoad state 0. An existing bill
	 * defaults to state 3. With edit rights it switches to update mode and state 1. If updateData
	 * throws, the state stays 3, but the panel is still made editable.
	 */
	protected void setComleteLoad()
	{
		{
			if(m_wfInstance.getBillKeyValue() == 0)
			{
				m_BillEditOperation.addNew();
				m_editPanel.setEditState(true);
				completeLoad(false,0,true);
			}else{
				int state = 3;
				if(null != m_rightItem && m_rightItem.isEdit())
				{
					try
					{
						m_BillEditOperation.updateData();
						state = 1;
					}catch (Exception ex)
					{
						ex.printStackTrace();
					}

					m_editPanel.setEditState(true);
				}

				completeLoad(false,state,true);
			}
		}
	}
}
