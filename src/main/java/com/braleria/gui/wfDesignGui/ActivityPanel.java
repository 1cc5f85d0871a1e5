/*
 * Builds a tabbed Swing editor for one workflow activity and writes every edit straight back into
 * its ActivityItem model. generalPanel picks the tabs from the model's activity type ID, and the
 * tab builders create editor widgets that each register this panel as their VetoableChangeListener
 * under a property name. vetoableChange then routes each new value by that name to the matching
 * model setter and marks the model's state as 1. On the executor tab, four radio buttons pick one
 * exclusive executor source, and setCheckValue keeps the model flags and widget enablement in
 * step. Several widgets are kept in fields so later event handling can read them, and saveValue
 * asks the user to confirm a model message before saving.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WFConstanst;
import com.braleria.model.wfPanel.ActivityGui;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class ActivityPanel extends FPanel implements VetoableChangeListener{
	/**
	 * Activity being edited. Every builder reads its initial widget values from here, and
	 * vetoableChange and setCheckValue write changes back into it.
	 */
	private ActivityItem m_model = null;
	/**
	 * Diagram item for the activity; its text is reset whenever the "name" property changes, so it
	 * shows the current title.
	 */
	private ActivityGui m_item = null;
	/**
	 * Owner window. It is handed to every editor widget and sub-panel and is the parent of the
	 * save confirmation dialog.
	 */
	private ArchesDialog m_window = null;
	/**
	 * Sub-process chooser, assigned only by getSubPanel. vetoableChange uses it to turn an Integer
	 * index from a "subPro" event into the selected item.
	 */
	private ComBox subCombox = null;
	/**
	 * Radio buttons for the executor source, shared by one ButtonGroup in getOperationPanel;
	 * setCheckValue tells which was chosen by comparing against these fields.
	 */
	private JRadioButton checkRole = null; 
	private JRadioButton checkStartRole = null;
	private JRadioButton checkActivityRole = null; 
	/**
	 * Widgets that setCheckValue enables or disables; the activity chooser is active only for
	 * checkActivityRole and the data memo only for checkDataRole.
	 */
	private JLabel activityLabel = null;
	private ComBox activityCombox = null;
	private JRadioButton checkDataRole = null;
	private JLabel dataLabel = null;
	private MemoEdit dataElement = null;
	/**
	 * Role editor on the executor tab; setCheckValue makes it editable only when checkRole is
	 * selected.
	 */
	private RoleEditPanel rolePanel = null;
	/**
	 * Multi-work panel, created only for activity type 1 by getMuitWorkPanel; the "UserMuitWork"
	 * handler calls setEdit on it.
	 */
	private MuitWorkPanel muitPanel = null;
	/**
	 * Time-limit panel, created only for activity type 1; it stays null otherwise, which is why
	 * the "overPro" handler checks it before calling changeState.
	 */
	private AcitivityTimePanel atimepanel = null;
	/**
	 * Attached-bill reference field from getManPanel; the "bill" handler reads its system ID and
	 * display text after the bill ID changes.
	 */
	private SystemTextRef billElement =null;
	/**
	 * Stores the model, window and diagram item before building the tabs, because every builder
	 * reads m_model and m_window as it runs. The tabbed pane fills the CENTER of a BorderLayout.
	 */
	public ActivityPanel(ActivityItem model,ArchesDialog window,ActivityGui item) {
		super();
		m_model = model;
		m_item = item;
		m_window = window;
		this.setLayout(new BorderLayout());
		this.add(generalPanel(),BorderLayout.CENTER);
	}
	
	/**
	 * Drops the model reference, then runs the superclass finalizer.
	 */
	protected void finalize() throws Throwable{
		m_model = null;
		super.finalize();
	}
	
	/**
	 * Initializes contents
	 */
	private JTabbedPane generalPanel(){
		// Tabs go at the top. Types 0, 4, 2/5 and 3 get a basic-properties tab plus a trigger tab;
		// type 1 gets seven tabs.
		JTabbedPane jtab = new JTabbedPane();	
		jtab.setTabPlacement(JTabbedPane.TOP);
		// A type ID outside 0 to 5 matches no branch, and the method returns an empty tabbed pane.
		if (m_model.getTypeActivitID() == 0){
			//开始
			jtab.addTab(BundleData.getSetString("基本属性"),getStartPanel());
			jtab.addTab(BundleData.getSetString("触发事件"),getTrggerPanel());
		}else if (m_model.getTypeActivitID() == 4){
			//结束
			jtab.addTab(BundleData.getSetString("基本属性"),getEndPanel());
			jtab.addTab(BundleData.getSetString("触发事件"),getTrggerPanel());
		}else if (m_model.getTypeActivitID() == 2 || m_model.getTypeActivitID() == 5){
			//分支
			jtab.addTab(BundleData.getSetString("基本属性"),getBranchPanel());
			jtab.addTab(BundleData.getSetString("触发事件"),getTrggerPanel());
		}else if (m_model.getTypeActivitID() == 3){
			//子流程
			jtab.addTab(BundleData.getSetString("基本属性"),getSubPanel());
			jtab.addTab(BundleData.getSetString("触发事件"),getTrggerPanel());
		}else if (m_model.getTypeActivitID() == 1){
			//手工
			jtab.addTab(BundleData.getSetString("基本属性"),getManPanel());
			jtab.addTab(BundleData.getSetString("字段属性"),getFieldPanel());
			jtab.addTab(BundleData.getSetString("工具栏限制"),getToolbarPanel());
			jtab.addTab(BundleData.getSetString("执行者设置"),getOperationPanel());
			jtab.addTab(BundleData.getSetString("触发事件"),getTrggerPanel());
			jtab.addTab(BundleData.getSetString("时间限制"),getActivityTimePanel());
			jtab.addTab(BundleData.getSetString("多工作项"),getMuitWorkPanel());
		}
		return jtab;
	}
	/**
	 * Builds a new time-limit panel on each call, passing this panel, and stores it so
	 * vetoableChange can call changeState when "overPro" changes.
	 */
	private AcitivityTimePanel getActivityTimePanel(){
		atimepanel = new AcitivityTimePanel(m_model,this,m_window);
		return atimepanel;
	}
	
	/**
	 * Basic tab for types 2 and 5, laid out with absolute bounds (null layout): labels 80 px wide,
	 * editors at x=100 and x=340, rows 40 px apart. count gives code, portity, name, branch,
	 * gather, runName and Memo tab indices 1 through 7 in that order. Each widget's property name
	 * is the key vetoableChange matches on.
	 */
	private JPanel getBranchPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		JLabel codeLenLabel = new JLabel( BundleData.getSetString("活动编码") + ":");
		codeLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		// The "code" property name routes edits to m_model.setCode.
		EditElement codeElement = new EditElement("code",false,false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setValue(m_model.getCode());
		codeElement.setTabIndex(++count);
		codeElement.setIWindow(m_window);
		codeLenLabel.setBounds(20,20,80,25);
		codeElement.setBounds(100,20,140,25);
		panel.add(codeLenLabel);
		panel.add(codeElement);
		
		JLabel portityLabel = new JLabel(BundleData.getSetString("优先级")+":");
		portityLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList portityCombox = new ComBoxList("portity",false,false);
		portityCombox.addVetoableChangeListener(this);
		// Priority labels are added in array order. The widget's value is set, and later reported,
		// as an Integer, which vetoableChange casts and passes to setPriorityID.
		String []listTypes = WFConstanst.getPriority();
		int size = listTypes.length;
		for(int i=0;i<size;i++){
			portityCombox.addItem(listTypes[i]);
		}
		portityCombox.setValue(new Integer(m_model.getPriorityID()));
		portityCombox.setTabIndex(++count);
		portityCombox.setIWindow(m_window);
		portityLabel.setBounds(260,20,80,25);
		portityCombox.setBounds(340,20,140,25);
		panel.add(portityLabel);
		panel.add(portityCombox);
		
		JLabel nameLabel = new JLabel(BundleData.getSetString("活动名称") + ":");
		nameLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setValue(m_model.getTitle());
		nameElement.setTabIndex(++count);
		nameElement.setIWindow(m_window);
		nameLabel.setBounds(20,60,80,25);
		nameElement.setBounds(100,60,380,25);
		panel.add(nameLabel);
		panel.add(nameElement);
		
		
		// Branch-mode chooser; the listTypes and size locals are reused for each list.
		JLabel branchLabel = new JLabel( BundleData.getSetString("分支模式") + ":");
		branchLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList branchCombox = new ComBoxList("branch",false,false);
		branchCombox.addVetoableChangeListener(this);
		// The priority array is replaced by the branch labels; the Integer value from getBreanchID
		// is applied after the items are loaded.
		listTypes = WFConstanst.getBreanch();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			branchCombox.addItem(listTypes[i]);
		}
		branchCombox.setValue(new Integer(m_model.getBreanchID()));
		branchCombox.setTabIndex(++count);
		branchCombox.setIWindow(m_window);
		branchLabel.setBounds(20,100,80,25);
		branchCombox.setBounds(100,100,140,25);
		panel.add(branchLabel);
		panel.add(branchCombox);
		
		// The gather chooser reports under "gather", which routes to setGatherID.
		JLabel gatherLabel = new JLabel( BundleData.getSetString("聚合模式") + ":");
		gatherLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList gatherCombox = new ComBoxList("gather",false,false);
		gatherCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getGather();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			gatherCombox.addItem(listTypes[i]);
		}
		gatherCombox.setValue(new Integer(m_model.getGatherID()));
		gatherCombox.setTabIndex(++count);
		gatherCombox.setIWindow(m_window);
		gatherLabel.setBounds(260,100,80,25);
		gatherCombox.setBounds(340,100,140,25);
		panel.add(gatherLabel);
		panel.add(gatherCombox);
		
		// Instance-name expression editor; it sits at x=0 with a 100 px label because the label
		// text is longer than the others.
		JLabel runnameLabel = new JLabel(BundleData.getSetString("实例名称表达式")+":");
		runnameLabel.setHorizontalAlignment(JLabel.RIGHT);
		// The "runName" property routes edits to setRunNameExpress.
		MemoEdit runnameElement = new MemoEdit("runName",false,false,250);
		runnameElement.addVetoableChangeListener(this);
		runnameElement.setValue(m_model.getRunNameExpress());
		runnameElement.setTabIndex(++count);
		runnameElement.setIWindow(m_window);
		runnameLabel.setBounds(0,140,100,25);
		runnameElement.setBounds(100,140,380,60);
		panel.add(runnameLabel);
		panel.add(runnameElement);
		
		// Remark memo; the case-insensitive match in vetoableChange takes its "Memo" name to
		// setMemo.
		JLabel reminLenLabel = new JLabel(BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runMemo = new MemoEdit("Memo",false,false,250);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20,210,80,25);
		runMemo.setBounds(100,210,380,70);
		panel.add(reminLenLabel);
		panel.add(runMemo);
		return panel;
	}
	
	/**
	 * Basic tab for the end activity (type 4): code, gather, name, runName and Memo, with tab
	 * indices 1 through 5.
	 */
	private JPanel getEndPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		JLabel codeLenLabel = new JLabel( BundleData.getSetString("活动编码") + ":");
		codeLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement codeElement = new EditElement("code",false,false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setValue(m_model.getCode());
		codeElement.setTabIndex(++count);
		codeElement.setIWindow(m_window);
		codeLenLabel.setBounds(20,20,80,25);
		codeElement.setBounds(100,20,140,25);
		panel.add(codeLenLabel);
		panel.add(codeElement);
		
		JLabel branchLabel = new JLabel( BundleData.getSetString("聚合模式") + ":");
		branchLabel.setHorizontalAlignment(JLabel.RIGHT);
		// Although held in a variable called branchCombox, this chooser is filled from getGather
		// and reports as "gather", so its edits reach setGatherID, not setBreanchID.
		ComBoxList branchCombox = new ComBoxList("gather",false,false);
		branchCombox.addVetoableChangeListener(this);
		String []listTypes = WFConstanst.getGather();
		int size = listTypes.length;
		for(int i=0;i<size;i++){
			branchCombox.addItem(listTypes[i]);
		}
		branchCombox.setValue(new Integer(m_model.getGatherID()));
		branchCombox.setTabIndex(++count);
		branchCombox.setIWindow(m_window);
		branchLabel.setBounds(260,20,80,25);
		branchCombox.setBounds(340,20,140,25);
		panel.add(branchLabel);
		panel.add(branchCombox);
		
		JLabel nameLabel = new JLabel( BundleData.getSetString("活动名称") + ":");
		nameLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setValue(m_model.getTitle());
		nameElement.setTabIndex(++count);
		nameElement.setIWindow(m_window);
		nameLabel.setBounds(20,60,80,25);
		nameElement.setBounds(100,60,380,25);
		panel.add(nameLabel);
		panel.add(nameElement);
		
		
		// Same runName editor as on other tabs, shorter (40 px) here to make room for a 100 px
		// memo below.
		JLabel runnameLabel = new JLabel(BundleData.getSetString("实例名称表达式")+":");
		runnameLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runnameElement = new MemoEdit("runName",false,false,250);
		runnameElement.addVetoableChangeListener(this);
		runnameElement.setValue(m_model.getRunNameExpress());
		runnameElement.setTabIndex(++count);
		runnameElement.setIWindow(m_window);
		runnameLabel.setBounds(0,100,100,25);
		runnameElement.setBounds(100,100,380,40);
		panel.add(runnameLabel);
		panel.add(runnameElement);
		
		JLabel reminLenLabel = new JLabel(BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runMemo = new MemoEdit("Memo",false,false,250);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20,150,80,25);
		runMemo.setBounds(100,150,380,100);
		panel.add(reminLenLabel);
		panel.add(runMemo);

		return panel;
	}
	
	/**
	 * Field-properties tab, delegated to FieldEditPanel with the activity's field model, the
	 * window and the activity itself.
	 */
	private JPanel getFieldPanel(){
		JPanel panel = new FieldEditPanel(m_model.getAtFieldModel(),m_window,m_model);
		return panel;
	}
	
	/**
	 * Returns a fixed image name for this panel type.
	 */
	public String getImageName(){
		return "ActivityPanel";
	}
	
	/**
	 * Basic tab for manual activities (type 1), with two columns at x=100 and x=400, each 180 px
	 * wide. Tab indices run 1 to 20 in build order: code, portity, name, bill, branch, gather,
	 * stopTime, stopoverPro, runName, Memo, then the check boxes, abortCondtion, checkTitle and
	 * the last check boxes.
	 */
	private JPanel getManPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		JLabel codeLenLabel = new JLabel( BundleData.getSetString("活动编码") + ":");
		codeLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement codeElement = new EditElement("code",false,false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setValue(m_model.getCode());
		codeElement.setTabIndex(++count);
		codeElement.setIWindow(m_window);
		codeLenLabel.setBounds(20,20,80,25);
		codeElement.setBounds(100,20,180,25);
		panel.add(codeLenLabel);
		panel.add(codeElement);
		
		JLabel portityLabel = new JLabel(BundleData.getSetString("优先级")+":");
		portityLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList portityCombox = new ComBoxList("portity",false,false);
		portityCombox.addVetoableChangeListener(this);
		String []listTypes = WFConstanst.getPriority();
		int size = listTypes.length;
		for(int i=0;i<size;i++){
			portityCombox.addItem(listTypes[i]);
		}
		portityCombox.setValue(new Integer(m_model.getPriorityID()));
		portityCombox.setTabIndex(++count);
		portityCombox.setIWindow(m_window);
		portityLabel.setBounds(320,20,80,25);
		portityCombox.setBounds(400,20,180,25);
		panel.add(portityLabel);
		panel.add(portityCombox);
		
		JLabel nameLabel = new JLabel(BundleData.getSetString("活动名称") + ":");
		nameLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setValue(m_model.getTitle());
		nameElement.setTabIndex(++count);
		nameElement.setIWindow(m_window);
		nameLabel.setBounds(20,60,80,25);
		nameElement.setBounds(100,60,180,25);
		panel.add(nameLabel);
		panel.add(nameElement);
		
		JLabel billLabel = new JLabel(BundleData.getSetString("附加单据")+":");
		billLabel.setHorizontalAlignment(JLabel.RIGHT);
		// The bill reference starts from the model's current bill ID and name. It is kept in a
		// field because the "bill" handler reads its system ID and text.
		billElement = new SystemTextRef("bill",m_window,8,m_model.getBillPlusID(),m_model.getBillNamePlus(),"");
		billElement.addVetoableChangeListener(this);
		billElement.setTabIndex(++count);
		billElement.setIWindow(m_window);
		billLabel.setBounds(320,60,80,25);
		billElement.setBounds(400,60,180,25);
		panel.add(billLabel);
		panel.add(billElement);
		
		
		

		
		// Branch and gather choosers share the third row, at y=100, with the same Integer ID round
		// trip as on the other tabs.
		JLabel branchLabel = new JLabel( BundleData.getSetString("分支模式") + ":");
		branchLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList branchCombox = new ComBoxList("branch",false,false);
		branchCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getBreanch();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			branchCombox.addItem(listTypes[i]);
		}
		branchCombox.setValue(new Integer(m_model.getBreanchID()));
		branchCombox.setTabIndex(++count);
		branchCombox.setIWindow(m_window);
		branchLabel.setBounds(20,100,80,25);
		branchCombox.setBounds(100,100,180,25);
		panel.add(branchLabel);
		panel.add(branchCombox);
		
		JLabel gatherLabel = new JLabel( BundleData.getSetString("聚合模式") + ":");
		gatherLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList gatherCombox = new ComBoxList("gather",false,false);
		gatherCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getGather();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			gatherCombox.addItem(listTypes[i]);
		}
		gatherCombox.setValue(new Integer(m_model.getGatherID()));
		gatherCombox.setTabIndex(++count);
		gatherCombox.setIWindow(m_window);
		gatherLabel.setBounds(320,100,80,25);
		gatherCombox.setBounds(400,100,180,25);
		panel.add(gatherLabel);
		panel.add(gatherCombox);
		
		
		
		// Maximum suspension time editor, wider label at x=50. Its Integer value goes to
		// setlngStop through the "stopTime" property.
		JLabel stopLabel = new JLabel(BundleData.getSetString("被挂起最长时间(分钟)") + ":");
		stopLabel.setHorizontalAlignment(JLabel.RIGHT);
		IntegerEdit stopNum = new IntegerEdit("stopTime",false,false,50,null,null);
		stopNum.addVetoableChangeListener(this);
		stopNum.setValue(new Integer(m_model.getLngStop()));
		stopNum.setTabIndex(++count);
		stopNum.setIWindow(m_window);
		stopLabel.setBounds(50,140,130,25);
		stopNum.setBounds(180,140,100,25);
		panel.add(stopLabel);
		panel.add(stopNum);
		
		
		JLabel overLabel = new JLabel(BundleData.getSetString("挂起超时处理方式") + ":");
		overLabel.setHorizontalAlignment(JLabel.RIGHT);
		// Reports as "stopoverPro", which routes to setStopOverTimeWay. This is a different key
		// from "overPro", which sets the overtime type and refreshes the time panel.
		ComBoxList overNum = new ComBoxList("stopoverPro",false,false);
		overNum.addVetoableChangeListener(this);
		listTypes = WFConstanst.getStopOverTimeType();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			overNum.addItem(listTypes[i]);
		}
		overNum.setValue(new Integer(m_model.getStopOverTimeWay()));
		overNum.setTabIndex(++count);
		overNum.setIWindow(m_window);
		overLabel.setBounds(280,140,120,25);
		overNum.setBounds(400,140,180,25);
		panel.add(overLabel);
		panel.add(overNum);
		
		// On this tab the runName and Memo editors span 480 px, out to the right column's edge at
		// x=580.
		JLabel runnameLabel = new JLabel(BundleData.getSetString("实例名称表达式")+":");
		runnameLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runnameElement = new MemoEdit("runName",false,false,250);
		runnameElement.addVetoableChangeListener(this);
		runnameElement.setValue(m_model.getRunNameExpress());
		runnameElement.setTabIndex(++count);
		runnameElement.setIWindow(m_window);
		runnameLabel.setBounds(0,180,100,25);
		runnameElement.setBounds(100,180,480,40);
		panel.add(runnameLabel);
		panel.add(runnameElement);
		
		JLabel reminLenLabel = new JLabel(BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runMemo = new MemoEdit("Memo",false,false,250);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20,230,80,25);
		runMemo.setBounds(100,230,480,60);
		panel.add(reminLenLabel);
		panel.add(runMemo);

		// Check boxes carry Boolean values. vetoableChange unboxes them for the model setter named
		// after each property, here setRefAssign.
		CheckEdit checkRefAssign = new CheckEdit("RefAssign",false,false);
		checkRefAssign.setText(BundleData.getSetString("允许重新转派"));
		checkRefAssign.addVetoableChangeListener(this);
		checkRefAssign.setValue(new Boolean(m_model.isRefAssign()));
		checkRefAssign.setTabIndex(++count);
		checkRefAssign.setIWindow(m_window);
		checkRefAssign.setHorizontalAlignment(JLabel.LEFT);
		checkRefAssign.setBounds(70,290,100,25);
		panel.add(checkRefAssign);
		
		// "NeedFree" routes to setNeedFree; the same property also appears on the start tab.
		CheckEdit checkNeedFree = new CheckEdit("NeedFree",false,false);
		checkNeedFree.setText(BundleData.getSetString("允许自由流"));
		checkNeedFree.addVetoableChangeListener(this);
		checkNeedFree.setValue(new Boolean(m_model.isNeedFree()));
		checkNeedFree.setTabIndex(++count);
		checkNeedFree.setIWindow(m_window);
		checkNeedFree.setHorizontalAlignment(JLabel.LEFT);
		checkNeedFree.setBounds(170,290,100,25);
		panel.add(checkNeedFree);
		
		// "RunRole" routes to setRunRole.
		CheckEdit checkRunRole = new CheckEdit("RunRole",false,false);
		checkRunRole.setText(BundleData.getSetString("设置参与者"));
		checkRunRole.addVetoableChangeListener(this);
		checkRunRole.setValue(new Boolean(m_model.isRunRole()));
		checkRunRole.setTabIndex(++count);
		checkRunRole.setIWindow(m_window);
		checkRunRole.setHorizontalAlignment(JLabel.LEFT);
		checkRunRole.setBounds(270,290,100,25);
		panel.add(checkRunRole);		

		// "setMuitUser" is the property name itself, and it routes to m_model.setMuitUser.
		CheckEdit checkMuitUser = new CheckEdit("setMuitUser",false,false);
		checkMuitUser.setText(BundleData.getSetString("可设置多人"));
		checkMuitUser.addVetoableChangeListener(this);
		checkMuitUser.setValue(new Boolean(m_model.isMuitUser()));
		checkMuitUser.setTabIndex(++count);
		checkMuitUser.setIWindow(m_window);
		checkMuitUser.setHorizontalAlignment(JLabel.LEFT);
		checkMuitUser.setBounds(370,290,100,25);
		panel.add(checkMuitUser);	
		
		// "checkAbort" routes to setCanAbort, not to setAbort; setAbort is reached only through
		// the separate "Abort" key.
		CheckEdit checkAbort = new CheckEdit("checkAbort",false,false);
		checkAbort.setText(BundleData.getSetString("允许终止"));
		checkAbort.addVetoableChangeListener(this);
		checkAbort.setValue(new Boolean(m_model.isCanAbort()));
		checkAbort.setTabIndex(++count);
		checkAbort.setIWindow(m_window);
		checkAbort.setHorizontalAlignment(JLabel.LEFT);
		checkAbort.setBounds(470,290,80,25);
		panel.add(checkAbort);	
		
		
		// The abort-condition label is left-aligned at x=0, and its "abortCondtion" memo routes to
		// setAbortCondition.
		JLabel abortLabel = new JLabel(BundleData.getSetString("允许终止条件") + ":");
		abortLabel.setHorizontalAlignment(JLabel.LEFT);
		MemoEdit abortElement = new MemoEdit("abortCondtion",false,false,250);
		abortElement.addVetoableChangeListener(this);
		abortElement.setValue(m_model.getAbortCondition());
		abortElement.setTabIndex(++count);
		abortElement.setIWindow(m_window);
		abortLabel.setBounds(0,320,80,25);
		abortElement.setBounds(100,320,480,40);
		panel.add(abortLabel);
		panel.add(abortElement);
		
		
		// Narrow 100 px check-title field; "checkTitle" routes to setCheckTitle.
		JLabel checkLabel = new JLabel(BundleData.getSetString("审核标题") + ":");
		checkLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement checkElement = new EditElement("checkTitle",false,false,50);
		checkElement.addVetoableChangeListener(this);
		checkElement.setValue(m_model.getCheckTitle());
		checkElement.setTabIndex(++count);
		checkElement.setIWindow(m_window);
		checkLabel.setBounds(20,370,80,25);
		checkElement.setBounds(100,370,100,25);
		panel.add(checkLabel);
		panel.add(checkElement);
		
		// This box reports "isAnyBack", which goes to setAnyBack.
		CheckEdit checkAnyBack2 = new CheckEdit("isAnyBack",false,false);
		checkAnyBack2.setText(BundleData.getSetString("允许任意回退"));
		checkAnyBack2.addVetoableChangeListener(this);
		checkAnyBack2.setValue(new Boolean(m_model.isAnyBack()));
		checkAnyBack2.setTabIndex(++count);
		checkAnyBack2.setIWindow(m_window);
		checkAnyBack2.setHorizontalAlignment(JLabel.LEFT);
		checkAnyBack2.setBounds(200,370,100,25);
		panel.add(checkAnyBack2);
		
		// "CanEdit" routes to setCanEdit.
		CheckEdit checkCanEdit = new CheckEdit("CanEdit",false,false);
		checkCanEdit.setText(BundleData.getSetString("可编辑"));
		checkCanEdit.addVetoableChangeListener(this);
		checkCanEdit.setValue(new Boolean(m_model.isCanEdit()));
		checkCanEdit.setTabIndex(++count);
		checkCanEdit.setIWindow(m_window);
		checkCanEdit.setHorizontalAlignment(JLabel.LEFT);
		checkCanEdit.setBounds(300,370,100,25);
		panel.add(checkCanEdit);
				
		// Despite its variable name, this box edits the "isShowCheck" property and starts from
		// isShowCheck().
		CheckEdit checkAnyBack = new CheckEdit("isShowCheck",false,false);
		checkAnyBack.setText(BundleData.getSetString("显示审核"));
		checkAnyBack.addVetoableChangeListener(this);
		checkAnyBack.setValue(new Boolean(m_model.isShowCheck()));
		checkAnyBack.setTabIndex(++count);
		checkAnyBack.setIWindow(m_window);
		checkAnyBack.setHorizontalAlignment(JLabel.LEFT);
		checkAnyBack.setBounds(360,370,100,25);
		panel.add(checkAnyBack);		
		return panel;
	}
	/**
	 * Builds the multi-work panel with this panel and keeps it, so a "UserMuitWork" change can
	 * switch its editability.
	 */
	private MuitWorkPanel getMuitWorkPanel(){
		muitPanel = new MuitWorkPanel(m_model,this,m_window);
		return muitPanel;
	}
	
	/**
	 * Executor-settings tab. Four radio buttons in one ButtonGroup choose where the executor comes
	 * from, and each click calls setCheckValue. Only the activity chooser (index 1) and the data
	 * memo (index 2) get tab indices. The method must build rolePanel, activityCombox and
	 * dataElement before calling setCheckValue, because that method touches all of them.
	 */
	private JPanel getOperationPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		// Sharing one ButtonGroup keeps at most one of the four sources selected in the UI;
		// setCheckValue keeps the model's four flags in line with that.
		ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
		checkRole = new javax.swing.JRadioButton();
		checkRole.setBackground(java.awt.Color.lightGray);
		checkRole.setText(BundleData.getString("组织机构与角色"));
		// Each button's initial selection comes straight from its model flag, and the listener is
		// added afterwards.
		checkRole.setSelected(m_model.isRole());
		buttonGroup1.add(checkRole);
		checkRole.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setCheckValue(checkRole);
			}
		});
		checkRole.setBounds(20,20,130,25);
		panel.add(checkRole);
		
		checkStartRole = new javax.swing.JRadioButton();
		checkStartRole.setBackground(java.awt.Color.lightGray);
		checkStartRole.setText(BundleData.getString("流程启动者"));
		checkStartRole.setSelected(m_model.isActivityCreate());
		buttonGroup1.add(checkStartRole);
		checkStartRole.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setCheckValue(checkStartRole);
			}
		});
		checkStartRole.setBounds(20,150,100,25);
		panel.add(checkStartRole);
		
		checkActivityRole = new javax.swing.JRadioButton();
		checkActivityRole.setBackground(java.awt.Color.lightGray);
		checkActivityRole.setText(BundleData.getString("活动执行者"));
		checkActivityRole.setSelected(m_model.isActivityRole());
		buttonGroup1.add(checkActivityRole);
		checkActivityRole.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setCheckValue(checkActivityRole);
			}
		});
		checkActivityRole.setBounds(20,180,100,25);
		panel.add(checkActivityRole);
		
		
		
		// Chooser of another activity whose executor is reused; enabled only while
		// checkActivityRole is selected.
		activityLabel = new JLabel(BundleData.getSetString("从活动中获取")+":");
		activityLabel.setHorizontalAlignment(JLabel.RIGHT);
		activityCombox = new ComBox("ActivityRole",false,false);
		activityCombox.addVetoableChangeListener(this);
		// Index 0 is a null entry so that no activity can be chosen; the model's other activities
		// follow in Vector order.
		Vector temp = m_model.getOtherActivitys();
		int size = temp.size();
		activityCombox.addItem(null);
		for(int i=0;i<size;i++){
			activityCombox.addItem(temp.get(i));
		}
		// The current selection comes from getActivityRole, and changes reach
		// setActivityRoleObject under the "ActivityRole" key.
		activityCombox.setValue(m_model.getActivityRole());
		activityCombox.setTabIndex(++count);
		activityCombox.setIWindow(m_window);
		activityLabel.setBounds(20,210,100,25);
		panel.add(activityLabel);
		activityCombox.setBounds(120,210,100,25);
		panel.add(activityCombox);
		
		
		
		// Fourth source, which reads the executor from related data.
		checkDataRole = new javax.swing.JRadioButton();
		checkDataRole.setBackground(java.awt.Color.lightGray);
		checkDataRole.setText(BundleData.getString("相关数据"));
		checkDataRole.setSelected(m_model.isFromData());
		buttonGroup1.add(checkDataRole);
		checkDataRole.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setCheckValue(checkDataRole);
			}
		});
		checkDataRole.setBounds(20,240,80,25);
		panel.add(checkDataRole);
		
		
		dataLabel = new JLabel(BundleData.getSetString("从相关数据中获取")+":");
		dataLabel.setHorizontalAlignment(JLabel.RIGHT);
		// Data expression memo; "DataUser" routes to setUserData.
		dataElement =  new MemoEdit("DataUser",false,false,250);
		dataElement.addVetoableChangeListener(this);
		dataElement.setValue(m_model.getUserData());
		dataElement.setTabIndex(++count);
		dataElement.setIWindow(m_window);
		dataLabel.setBounds(20,270,120,25);
		panel.add(dataLabel);
		dataElement.setBounds(140,270,420,50);
		panel.add(dataElement);
		
		// getRolePanel also assigns rolePanel itself; the role panel fills the right side next to
		// the radio buttons.
		rolePanel = getRolePanel();
		rolePanel.setBounds(230,20,320,240);
		panel.add(rolePanel);
		// Replays the model's current source through setCheckValue to set widget enablement,
		// checking flags in priority order. If all four flags are false, nothing is called and
		// every widget keeps its default enabled state. setCheckValue also sets the model's state
		// to 1, so simply opening this tab marks a model that has a source.
		if (m_model.isRole()){
			setCheckValue(checkRole);
		}else if(m_model.isActivityCreate()){
			setCheckValue(checkStartRole);
		}else if(m_model.isActivityRole()){
			setCheckValue(checkActivityRole);
		}else if(m_model.isFromData()){
			setCheckValue(checkDataRole);
		}
		return panel;
	}
	
	/**
	 * Builds the role editor over the activity's user-item model and stores it in rolePanel.
	 */
	private RoleEditPanel getRolePanel(){
		rolePanel = new RoleEditPanel(m_model.getUserItemModel(),m_window,m_model);
		return rolePanel;
	}
	
	/**
	 * Basic tab for the start activity (type 0): code, branch, name, runName, three check boxes
	 * and Memo, with tab indices 1 through 8. It has no priority or gather chooser.
	 */
	private JPanel getStartPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		JLabel codeLenLabel = new JLabel( BundleData.getSetString("活动编码") + ":");
		codeLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement codeElement = new EditElement("code",false,false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setValue(m_model.getCode());
		codeElement.setTabIndex(++count);
		codeElement.setIWindow(m_window);
		codeLenLabel.setBounds(20,20,80,25);
		codeElement.setBounds(100,20,140,25);
		panel.add(codeLenLabel);
		panel.add(codeElement);
		
		JLabel branchLabel = new JLabel( BundleData.getSetString("分支模式") + ":");
		branchLabel.setHorizontalAlignment(JLabel.RIGHT);
		// Branch chooser in the right column; its "branch" name routes to setBreanchID.
		ComBoxList branchCombox = new ComBoxList("branch",false,false);
		branchCombox.addVetoableChangeListener(this);
		String []listTypes = WFConstanst.getBreanch();
		int size = listTypes.length;
		for(int i=0;i<size;i++){
			branchCombox.addItem(listTypes[i]);
		}
		branchCombox.setValue(new Integer(m_model.getBreanchID()));
		branchCombox.setTabIndex(++count);
		branchCombox.setIWindow(m_window);
		branchLabel.setBounds(260,20,80,25);
		branchCombox.setBounds(340,20,140,25);
		panel.add(branchLabel);
		panel.add(branchCombox);
		
		JLabel nameLabel = new JLabel( BundleData.getSetString("活动名称") + ":");
		nameLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setValue(m_model.getTitle());
		nameElement.setTabIndex(++count);
		nameElement.setIWindow(m_window);
		nameLabel.setBounds(20,60,80,25);
		nameElement.setBounds(100,60,380,25);
		panel.add(nameLabel);
		panel.add(nameElement);
		
		
		
		JLabel runnameLabel = new JLabel(BundleData.getSetString("实例名称表达式")+":");
		runnameLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runnameElement = new MemoEdit("runName",false,false,250);
		runnameElement.addVetoableChangeListener(this);
		runnameElement.setValue(m_model.getRunNameExpress());
		runnameElement.setTabIndex(++count);
		runnameElement.setIWindow(m_window);
		runnameLabel.setBounds(0,100,100,25);
		runnameElement.setBounds(100,100,380,40);
		panel.add(runnameLabel);
		panel.add(runnameElement);

		
		// The start tab reuses the NeedFree, RunRole and setMuitUser properties from the manual
		// tab, placed in one row at y=150.
		CheckEdit checkNeedFree = new CheckEdit("NeedFree",false,false);
			checkNeedFree.setText(BundleData.getSetString("允许自由流"));
		checkNeedFree.addVetoableChangeListener(this);
		checkNeedFree.setValue(new Boolean(m_model.isNeedFree()));
		checkNeedFree.setTabIndex(++count);
		checkNeedFree.setIWindow(m_window);
		checkNeedFree.setHorizontalAlignment(JLabel.LEFT);
		checkNeedFree.setBounds(100,150,100,25);
		panel.add(checkNeedFree);
		
		CheckEdit checkRunRole = new CheckEdit("RunRole",false,false);
			checkRunRole.setText(BundleData.getSetString("设置参与者"));
		checkRunRole.addVetoableChangeListener(this);
		checkRunRole.setValue(new Boolean(m_model.isRunRole()));
		checkRunRole.setTabIndex(++count);
		checkRunRole.setIWindow(m_window);
		checkRunRole.setHorizontalAlignment(JLabel.LEFT);
		checkRunRole.setBounds(200,150,100,25);
		panel.add(checkRunRole);		

		CheckEdit checkMuitUser = new CheckEdit("setMuitUser",false,false);
		checkMuitUser.setText(BundleData.getSetString("可设置多人"));
		checkMuitUser.addVetoableChangeListener(this);
		checkMuitUser.setValue(new Boolean(m_model.isMuitUser()));
		checkMuitUser.setTabIndex(++count);
		checkMuitUser.setIWindow(m_window);
		checkMuitUser.setHorizontalAlignment(JLabel.LEFT);
		checkMuitUser.setBounds(300,150,100,25);
		panel.add(checkMuitUser);	
		
		
		// Remark memo below the check boxes, 100 px tall.
		JLabel reminLenLabel = new JLabel( BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runMemo = new MemoEdit("Memo",false,false,250);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20,180,80,25);
		runMemo.setBounds(100,180,380,100);
		panel.add(reminLenLabel);
		panel.add(runMemo);

		return panel;
	}
	
	/**
	 * Basic tab for sub-process activities (type 3). It adds the transfer and sub-process
	 * choosers, giving tab indices 1 to 9: code, portity, name, transfer, branch, gather, subPro,
	 * runName, Memo.
	 */
	private JPanel getSubPanel(){
		JPanel panel = new FPanel();
		panel.setLayout(null);
		int count = 0;
		JLabel codeLenLabel = new JLabel( BundleData.getSetString("活动编码") + ":");
		codeLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement codeElement = new EditElement("code",false,false,50);
		codeElement.addVetoableChangeListener(this);
		codeElement.setValue(m_model.getCode());
		codeElement.setTabIndex(++count);
		codeElement.setIWindow(m_window);
		codeLenLabel.setBounds(20,20,80,25);
		codeElement.setBounds(100,20,140,25);
		panel.add(codeLenLabel);
		panel.add(codeElement);
		
		
		JLabel portityLabel = new JLabel(BundleData.getSetString("优先级")+":");
		portityLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList portityCombox = new ComBoxList("portity",false,false);
		portityCombox.addVetoableChangeListener(this);
		String []listTypes = WFConstanst.getPriority();
		int size = listTypes.length;
		for(int i=0;i<size;i++){
			portityCombox.addItem(listTypes[i]);
		}
		portityCombox.setValue(new Integer(m_model.getPriorityID()));
		portityCombox.setTabIndex(++count);
		portityCombox.setIWindow(m_window);
		portityLabel.setBounds(260,20,80,25);
		portityCombox.setBounds(340,20,140,25);
		panel.add(portityLabel);
		panel.add(portityCombox);
		
		JLabel nameLabel = new JLabel( BundleData.getSetString("活动名称") + ":");
		nameLabel.setHorizontalAlignment(JLabel.RIGHT);
		EditElement nameElement = new EditElement("name",false,false,50);
		nameElement.addVetoableChangeListener(this);
		nameElement.setValue(m_model.getTitle());
		nameElement.setTabIndex(++count);
		nameElement.setIWindow(m_window);
		nameLabel.setBounds(20,60,80,25);
		nameElement.setBounds(100,60,140,25);
		panel.add(nameLabel);
		panel.add(nameElement);
		
		JLabel transferLabel = new JLabel( BundleData.getSetString("调用方式") + ":");
		transferLabel.setHorizontalAlignment(JLabel.RIGHT);
		// Transfer chooser; "transfer" routes to setTransferID with the Integer value.
		ComBoxList transferCombox = new ComBoxList("transfer",false,false);
		transferCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getTransfer();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			transferCombox.addItem(listTypes[i]);
		}
		transferCombox.setValue(new Integer(m_model.getTransferID()));
		transferCombox.setTabIndex(++count);
		transferCombox.setIWindow(m_window);
		transferLabel.setBounds(260,60,80,25);
		transferCombox.setBounds(340,60,140,25);
		panel.add(transferLabel);
		panel.add(transferCombox);
		
		JLabel branchLabel = new JLabel( BundleData.getSetString("分支模式") + ":");
		branchLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList branchCombox = new ComBoxList("branch",false,false);
		branchCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getBreanch();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			branchCombox.addItem(listTypes[i]);
		}
		branchCombox.setValue(new Integer(m_model.getBreanchID()));
		branchCombox.setTabIndex(++count);
		branchCombox.setIWindow(m_window);
		branchLabel.setBounds(20,100,80,25);
		branchCombox.setBounds(100,100,140,25);
		panel.add(branchLabel);
		panel.add(branchCombox);
		
		JLabel gatherLabel = new JLabel( BundleData.getSetString("聚合模式") + ":");
		gatherLabel.setHorizontalAlignment(JLabel.RIGHT);
		ComBoxList gatherCombox = new ComBoxList("gather",false,false);
		gatherCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getGather();
		size = listTypes.length;
		for(int i=0;i<size;i++){
			gatherCombox.addItem(listTypes[i]);
		}
		gatherCombox.setValue(new Integer(m_model.getGatherID()));
		gatherCombox.setTabIndex(++count);
		gatherCombox.setIWindow(m_window);
		gatherLabel.setBounds(260,100,80,25);
		gatherCombox.setBounds(340,100,140,25);
		panel.add(gatherLabel);
		panel.add(gatherCombox);
		
		// The sub-process chooser is stored in a field. vetoableChange may receive an Integer
		// index for "subPro" and must look the item up in this same widget.
		JLabel subLabel = new JLabel( BundleData.getSetString("子流程") + ":");
		subLabel.setHorizontalAlignment(JLabel.RIGHT);
		subCombox = new ComBox("subPro",false,false);
		subCombox.addVetoableChangeListener(this);
		Vector temp = m_model.getProcess();
		size = temp.size();
		// The null first entry shifts every process by one; for example, index 2 selects the
		// second entry of getProcess().
		subCombox.addItem(null);
		for(int i=0;i<size;i++){
			subCombox.addItem(temp.get(i));
		}
		// Shows the model's current sub-process.
		subCombox.setValue(m_model.getSubProcess());
		subCombox.setTabIndex(++count);
		subCombox.setIWindow(m_window);
		subLabel.setBounds(20,140,80,25);
		subCombox.setBounds(100,140,140,25);
		panel.add(subLabel);
		panel.add(subCombox);
		
		

		
		// runName and Memo are stacked below the sub-process row at y=170 and y=220.
		JLabel runnameLabel = new JLabel(BundleData.getSetString("实例名称表达式")+":");
		runnameLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runnameElement = new MemoEdit("runName",false,false,250);
		runnameElement.addVetoableChangeListener(this);
		runnameElement.setValue(m_model.getRunNameExpress());
		runnameElement.setTabIndex(++count);
		runnameElement.setIWindow(m_window);
		runnameLabel.setBounds(0,170,100,25);
		runnameElement.setBounds(100,170,380,40);
		panel.add(runnameLabel);
		panel.add(runnameElement);
		
		JLabel reminLenLabel = new JLabel(BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(JLabel.RIGHT);
		MemoEdit runMemo = new MemoEdit("Memo",false,false,250);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20,220,80,25);
		runMemo.setBounds(100,220,380,60);
		panel.add(reminLenLabel);
		panel.add(runMemo);
		return panel;
	}
	
	/**
	 * Toolbar-restriction tab, delegated to ToolbarEdit over the activity's button model.
	 */
	private JPanel getToolbarPanel(){
		JPanel panel = new ToolbarEdit(m_model.getAtButtonModel(),m_window,m_model);
		return panel;
	}
	
	/**
	 * Trigger-event tab, shared by all activity types, built from the activity and the window.
	 */
	private JPanel getTrggerPanel(){
		JPanel panel = new TrggerEdit(m_model,m_window);
		return panel;
	}
	
	
	/**
	 * Saves the model, asking for confirmation when the model reports a message. It returns false
	 * only when the user declines; in that case nothing is saved. getMessage must not return null,
	 * since the message is trimmed. Any exception from save propagates to the caller.
	 */
	public boolean saveValue()throws Exception{
		String message = m_model.getMessage();
		boolean isTrue = true;
		// A message of only whitespace, such as "  ", trims to length 0 and saves with no prompt.
		if (message.trim().length()>0 ){
			// An OK/Cancel dialog parented to the owner window. Anything other than OK, including
			// closing the dialog, counts as cancel.
			int intOk = JOptionPane.showConfirmDialog(m_window,message,BundleData.getString("提示信息"),JOptionPane.OK_CANCEL_OPTION);
			if (intOk == JOptionPane.OK_OPTION)
				m_model.save(null);
			else
				isTrue = false;
		}else{
			m_model.save(null);
		}
		return isTrue;
	}
	/**
	 * Applies one executor-source choice: the state becomes 1, exactly one of the four model flags
	 * is set true, and only that source's widgets are enabled. checkRole enables the role panel,
	 * checkActivityRole enables the activity chooser, checkDataRole enables the data memo, and
	 * checkStartRole enables none of them. A button that matches none of the four only changes the
	 * state.
	 */
	private void setCheckValue(JRadioButton value){
		m_model.setState(1);
		if (value.equals(checkRole)){
			m_model.setRole(true);
			m_model.setActivityCreate(false);
			m_model.setActivityRole(false);
			m_model.setFromData(false);
			rolePanel.setEdit(true);
			activityLabel.setEnabled(false);
			activityCombox.setEnabled(false);
			dataLabel.setEnabled(false);
			dataElement.setEnabled(false);
		}else if(value.equals(checkStartRole)){
			m_model.setRole(false);
			m_model.setActivityCreate(true);
			m_model.setActivityRole(false);
			m_model.setFromData(false);
			rolePanel.setEdit(false);
			activityLabel.setEnabled(false);
			activityCombox.setEnabled(false);
			dataLabel.setEnabled(false);
			dataElement.setEnabled(false);
		}else if (value.equals(checkActivityRole)){
			m_model.setRole(false);
			m_model.setActivityCreate(false);
			m_model.setActivityRole(true);
			m_model.setFromData(false);
			rolePanel.setEdit(false);
			activityLabel.setEnabled(true);
			activityCombox.setEnabled(true);
			dataLabel.setEnabled(false);
			dataElement.setEnabled(false);
		}
		else if (value.equals(checkDataRole)){
			m_model.setRole(false);
			m_model.setActivityCreate(false);
			m_model.setActivityRole(false);
			m_model.setFromData(true);
			rolePanel.setEdit(false);
			activityLabel.setEnabled(false);
			activityCombox.setEnabled(false);
			dataLabel.setEnabled(true);
			dataElement.setEnabled(true);
		}
	}
	/**
	 * Central handler for every widget and sub-panel that registers this panel. Names match
	 * case-insensitively, and each branch casts the new value to the type its setter needs; a
	 * value of another type throws ClassCastException. The state is set to 1 before matching, so
	 * even an unknown name marks the model. The method itself never throws PropertyVetoException,
	 * so no change is vetoed here.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		m_model.setState(1);
		// Keys such as "Limittime", "TimeUnit", "UserMuitWork", "CompleteNum", "overPro" and
		// "lngWork" are used by none of this class's builders. They must come from other widgets
		// registered with this panel, such as those in the time and multi-work panels, which
		// receive this panel in their constructors.
		if (name.equalsIgnoreCase("branch")){
			m_model.setBreanchID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("name")){
			// After storing the title, the diagram item is refreshed from the model's getter
			// rather than from the raw value, so it shows what the model keeps.
			m_model.setTitle((String)value);
			m_item.setText(m_model.getTitle());
		}else if (name.equalsIgnoreCase("code")){
			m_model.setCode((String)value);
		}else if (name.equalsIgnoreCase("Memo")){
			m_model.setMemo((String)value);
		}else if (name.equalsIgnoreCase("runName")){
			m_model.setRunNameExpress((String)value);
		}else if (name.equalsIgnoreCase("gather")){
			m_model.setGatherID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("portity")){
			m_model.setPriorityID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("transfer")){
			m_model.setTransferID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("subPro")){
			// The sub-process chooser may report either an index or the item itself. An Integer is
			// treated as an index into subCombox, where 0 is the null entry; any other value is
			// stored as is.
			if (value instanceof Integer){
				Integer item = (Integer)value;
				Object  obj = subCombox.getItemAt(item.intValue());
				m_model.setSubProcessObject(obj);
			}else{
				m_model.setSubProcessObject(value);
			}
		}else if (name.equalsIgnoreCase("Limittime")){
			// "Limittime" passes a Boolean and "TimeLen" an Integer. Both call setLimitTime, and
			// the overload is chosen by argument type.
			m_model.setLimitTime(((Boolean)value).booleanValue());
		}else if (name.equalsIgnoreCase("TimeUnit")){
			m_model.setTimeUnitID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("TimeLen")){
			m_model.setLimitTime(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("ReminUnit")){
			m_model.setRemintimeunitID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("reminLen")){
			m_model.setRemintime(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("RewminID")){
			m_model.setRewminID(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("ActivityRole")){
			Object obj = value;
			m_model.setActivityRoleObject(obj);
		}
		else if (name.equalsIgnoreCase("DataUser")){
			m_model.setUserData((String)value);
		}
		else if (name.equalsIgnoreCase("UserMuitWork")){
			// The multi-work panel's editability follows the stored flag as read back from the
			// model.
			m_model.setMuitWork(((Boolean)value).booleanValue());
			muitPanel.setEdit(m_model.isMuitWork());
		}
		else if (name.equalsIgnoreCase("checkAbort")){
			m_model.setCanAbort(((Boolean)value).booleanValue());
		}
		else if (name.equalsIgnoreCase("isShowCheck")){
			m_model.setShowCheck(((Boolean)value).booleanValue());
		}
		else if (name.equalsIgnoreCase("setMuitUser")){
			m_model.setMuitUser(((Boolean)value).booleanValue());
		}
		else if (name.equalsIgnoreCase("CompleteNum")){
			m_model.setComleteNum(((Integer)value).intValue());
		}
		else if (name.equalsIgnoreCase("CompleteRate")){
			m_model.setComleteNumRate(((Integer)value).intValue());
		}		
		else if (name.equalsIgnoreCase("NeedFree")){
			m_model.setNeedFree(((Boolean)value).booleanValue());
		}
		else if (name.equalsIgnoreCase("RunRole")){
			m_model.setRunRole(((Boolean)value).booleanValue());
		}
		else if (name.equalsIgnoreCase("RefAssign")){
			m_model.setRefAssign(((Boolean)value).booleanValue());
		}
		else if(name.equalsIgnoreCase("overPro")){
			// Changing the overtime type refreshes the time panel, which exists only after the
			// manual-activity tab was built.
			m_model.setOverTimeType(((Integer)value).intValue());
			if (null != atimepanel)
				atimepanel.changeState();
			
		}else if(name.equalsIgnoreCase("stopoverPro")){
			m_model.setStopOverTimeWay(((Integer)value).intValue());
		}else if(name.equalsIgnoreCase("stopTime")){
			m_model.setlngStop(((Integer)value).intValue());
		}else if(name.equalsIgnoreCase("Abort")){
			m_model.setAbort(((Boolean)value).booleanValue());
		}else if(name.equalsIgnoreCase("lngWork")){
			m_model.setLngWork(((Integer)value).intValue());
		}else if(name.equalsIgnoreCase("isWorkData")){
			m_model.setWorkData(((Boolean)value).booleanValue());
		}else if(name.equalsIgnoreCase("lngWorkExpress")){
			m_model.setLngWorkExpress((String)value);
		}else if (name.equalsIgnoreCase("reminCount")){
			m_model.setReminCount(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("reminGrap")){
			m_model.setReminGrap(((Integer)value).intValue());
		}else if (name.equalsIgnoreCase("bill")){
			// Only the bill ID comes from the event; the system ID and display name are read from
			// billElement at that moment, so all three are stored together.
			m_model.setBillPlusID(((Integer)value).intValue());
			m_model.setBillPlusSystemID(billElement.getSystemID());
			m_model.setBillNamePlus(billElement.getText());
		}else if (name.equalsIgnoreCase("abortCondtion")){
			// The property name spelled "abortCondtion" must match the MemoEdit name in
			// getManPanel for edits to reach setAbortCondition.
			m_model.setAbortCondition((String)value);
		}else if (name.equalsIgnoreCase("checkTitle")){
			m_model.setCheckTitle((String)value);
		}else if (name.equalsIgnoreCase("isAnyBack")){
			m_model.setAnyBack(((Boolean)value).booleanValue());
		}else if(name.equalsIgnoreCase("CanEdit")){
			// "CanEdit" is the last key. A name matching none of the keys falls through, and its
			// only effect is the state set to 1 at the top.
			m_model.setCanEdit(((Boolean)value).booleanValue());
		}
		
	}
}
