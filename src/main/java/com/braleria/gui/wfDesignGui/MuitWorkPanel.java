/*
 * Shows and edits the multi-work-item settings of one ActivityItem: whether several work items are
 * used, how they are handed out, and when the node counts as finished. The constructor builds a
 * left panel of distribution choices and a right panel of completion choices, then calls setEdit
 * to enable controls to match the model. Radio button clicks go through setleftValue or
 * setRightValue, which write the mutually exclusive flags straight into the shared model and
 * enable only the input that choice needs. Numeric and text inputs instead report their changes to
 * the supplied VetoableChangeListener.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.wfModel.ActivityItem;

import java.awt.Color;
import java.beans.VetoableChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * 设置流程节点的多工作项属性
 * 
 */


public class MuitWorkPanel extends FPanel 
{
	/**
	 * Shared by every builder and handler here; it is read for initial values and written directly
	 * whenever a radio button is clicked.
	 */
	private ActivityItem m_model=null;
	/**
	 * Registered on every edit field and check box built here, so typed values travel through it
	 * rather than being written to m_model by this class.
	 */
	private VetoableChangeListener m_listener=null;    //接口对象
	/**
	 * Handed to each edit field and check box through setIWindow.
	 */
	private IWindow m_window=null;
	//workItem
	private JRadioButton checkWork =null; //指定个数堆工作项分配
	private IntegerEdit workNumElement=null;   //处理个数
	private JRadioButton checkData=null;   //按照数据堆工作项分配
	private EditElement workNumExpressEdit=null; //按照表达式设置工作项个数
	private JRadioButton checkAll =null; //处理所有人堆工作项分配

	//completed workitem
	private JRadioButton checkAnyEnd=null;//有一个工作项完成即可
	private JRadioButton checkAllEnd=null; //所有工作项完成即可
	private JRadioButton checkUserNumEnd=null;//指定的工作项完成
		private JLabel comNumEndLabel;
		private IntegerEdit completeNumElement=null;//指定完成的工作项个数
	private JRadioButton checkRateEnd=null;//百分比
		private IntegerEdit completeRateElement=null;//完成百分比
	private JLabel  RateLabel=null;	
	private JLabel comRateLabel;

	
	
	
	public MuitWorkPanel(ActivityItem model,VetoableChangeListener listener,IWindow window)
	{
		super();
		
		m_model=model;
		// With a null layout every child is placed by setBounds, so the pixel values below fix the
		// whole geometry: check box on top, left panel at x 10 and right panel at x 270, each 250
		// wide.
		this.setLayout(null);	
		m_listener=listener;
		m_window =window;
	    // Both builders must run before setEdit at the end, because they create the radio buttons,
	    // fields and labels that setEdit switches; calling setEdit first would dereference null
	    // fields.
	    JPanel leftPanel=getLeftPanel();
		JPanel rightPanel=getRightPanel();
		TitledBorder titledBorder=new TitledBorder("任务分配策略"); 
		leftPanel.setBorder(titledBorder);
		TitledBorder titledBorder2=new TitledBorder("任务完成策略"); 
		rightPanel.setBorder(titledBorder2);
		CheckEdit startCheck=new CheckEdit("UserMuitWork",false,false);
		startCheck.setText(BundleData.getSetString("启用多工作项"));
		startCheck.addVetoableChangeListener(m_listener);
		// The check box only mirrors isMuitWork at start; later ticks reach m_listener, not
		// m_model.
		startCheck.setValue(new Boolean(m_model.isMuitWork()));
		startCheck.setIWindow(m_window);
		startCheck.setHorizontalAlignment(SwingConstants.LEFT);
		startCheck.setBounds(20,0,100, 30);
		this.add(startCheck);
		leftPanel.setBounds(10,30,250,250);
		rightPanel.setBounds(270,30,250,250);
		this.add(leftPanel);
		this.add(rightPanel);
		// Turns the strategy controls on or off to match the model's current multi-work-item flag.
		this.setEdit(m_model.isMuitWork());
		
	}

		@Override
	protected void finalize() throws Throwable {
			// Drops the references to the listener and model when the panel is collected.
			m_listener=null;
			m_model=null;
		super.finalize();
	}

	public String getImageName()
	{
		return "MuitWorkPanel";
	}
	

	private JPanel getLeftPanel()
	{
		JPanel panel=new FPanel();
		panel.setLayout(null);
		// Counter for tab order: the count field gets index 1 and the expression field index 2.
		int i=0;
		// The group keeps the three distribution choices exclusive on screen; setleftValue keeps
		// the model flags exclusive.
		ButtonGroup radioButtonGroup1=new ButtonGroup();

		//******************************经过几个分配********************************************

		checkWork =new JRadioButton();
		checkWork.setBackground(Color.lightGray);
		checkWork.setText(BundleData.getString("指定个数"));
		checkWork.setSelected(m_model.isWorkUser());
		radioButtonGroup1.add(checkWork);
		checkWork.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Each click rewrites all three distribution flags in the model at once.
				setleftValue(checkWork);
			}
		});
		checkWork.setBounds(20,20,80,25);
		panel.add(checkWork);
		// Count field, enabled only while the fixed-count choice is active.
		workNumElement=new IntegerEdit("lngWork",false,false,50,null,null);
		workNumElement.addVetoableChangeListener(m_listener);
	    workNumElement.setValue(new Integer(m_model.getLngWork()));
	    workNumElement.setTabIndex(++i);
	    workNumElement.setIWindow(m_window);
		workNumElement.setBounds(100,20,50,25);
		panel.add(workNumElement);
		
		
		checkData=new JRadioButton();
		checkData.setBackground(Color.lightGray);
		checkData.setText(BundleData.getString("用户数据"));
		checkData.setSelected(m_model.isWorkData());
		radioButtonGroup1.add(checkData);
		checkData.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setleftValue(checkData);
			}
		});
		checkData.setBounds(20,60,80,25);
		panel.add(checkData);			
		// Expression field for the data-driven choice, enabled only while that choice is active.
		workNumExpressEdit=new EditElement("lngWorkExpress",false,false,50);
		workNumExpressEdit.addVetoableChangeListener(m_listener);
		workNumExpressEdit.setValue(m_model.getLngWorkExpress());
	    workNumExpressEdit.setTabIndex(++i);
	    workNumExpressEdit.setIWindow(m_window);
		workNumExpressEdit.setBounds(100,60,130,25);
		panel.add(workNumExpressEdit);
		
		
		checkAll=new JRadioButton();
		checkAll.setBackground(Color.lightGray);
		checkAll.setText(BundleData.getString("分配所有人"));
		checkAll.setSelected(m_model.isAllUser());
		radioButtonGroup1.add(checkAll);
		checkAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setleftValue(checkAll);
			}
		});
		checkAll.setBounds(20,100,100,25);
		panel.add(checkAll);
		

		
		
		// Replays the model's current choice so the flags become exclusive and the fields' enabled
		// state matches it; the order gives fixed count priority over all users, then data. If no
		// flag is set, no call is made and both fields stay as created.
		if(m_model.isWorkUser())setleftValue(checkWork);
		else if(m_model.isAllUser())setleftValue(checkAll);
		else if(m_model.isWorkData())setleftValue(checkData);
	
			
		return panel;
	}
	
	private JPanel getRightPanel()
	{
		JPanel panel=new FPanel();
		panel.setLayout(null);
		// Tab index counter for this panel: the completion count field gets 1 and the rate field
		// 2.
		int i=0;
		ButtonGroup radioButtonGroup1=new ButtonGroup();

//******************************经过几个结束********************************************
		checkAnyEnd=new  JRadioButton();;
		checkAnyEnd.setBackground(Color.lightGray);
		checkAnyEnd.setText(BundleData.getString("只要一个人完成"));
		checkAnyEnd.setSelected(m_model.isCompleteAnyUser());
		radioButtonGroup1.add(checkAnyEnd);
		checkAnyEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Each completion click rewrites all four completion flags and switches the count
				// and rate inputs.
				setRightValue(checkAnyEnd);
			}
		});
		checkAnyEnd.setBounds(20,20,150,25);
		panel.add(checkAnyEnd);
		
		checkAllEnd=new  JRadioButton();
		checkAllEnd.setBackground(Color.lightGray);
		checkAllEnd.setText(BundleData.getString("全部完成"));
		checkAllEnd.setSelected(m_model.isCompletealluser());
		radioButtonGroup1.add(checkAllEnd);
		checkAllEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setRightValue(checkAllEnd);
			}
		});
		checkAllEnd.setBounds(20,50,100,25);
		panel.add(checkAllEnd);
		
		checkUserNumEnd=new  JRadioButton();
		checkUserNumEnd.setBackground(Color.lightGray);
		checkUserNumEnd.setText(BundleData.getString("完成个数"));
		checkUserNumEnd.setSelected(m_model.isCompleteNum());
		radioButtonGroup1.add(checkUserNumEnd);
		checkUserNumEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setRightValue(checkUserNumEnd);
			}
		});
		checkUserNumEnd.setBounds(20,80,100,25);
		panel.add(checkUserNumEnd);
		// The label is stored in a field so setEdit and setRightValue can dim it with its input.
		comNumEndLabel=new JLabel(BundleData.getSetString("要求完成个数")+":");
		comNumEndLabel.setHorizontalAlignment(SwingConstants.RIGHT);		
		completeNumElement=new IntegerEdit("CompleteNum",false,false,50,null,null);
		completeNumElement.addVetoableChangeListener(m_listener);
		completeNumElement.setValue(new Integer(m_model.getComleteNum()));
	    completeNumElement.setTabIndex(++i);
	    completeNumElement.setIWindow(m_window);
		comNumEndLabel.setBounds(40,110,80,25);
		panel.add(comNumEndLabel);
		completeNumElement.setBounds(120,110,50,25);
		panel.add(completeNumElement);
		
		
		checkRateEnd=new  JRadioButton();
		checkRateEnd.setBackground(Color.lightGray);
		checkRateEnd.setText(BundleData.getString("完成百分比"));
		checkRateEnd.setSelected(m_model.isCompleteRate());
		radioButtonGroup1.add(checkRateEnd);
		checkRateEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setRightValue(checkRateEnd);
			}
		});
		checkRateEnd.setBounds(20,150,100,25);
		panel.add(checkRateEnd);
		comRateLabel=new JLabel(BundleData.getSetString("要求百分比")+":");
		comRateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Unlike the count fields, which pass null in the last two arguments, this edit is created
		// with "100" and "0" there.
		completeRateElement=new IntegerEdit("CompleteRate",false,false,50,"100","0");
		completeRateElement.addVetoableChangeListener(m_listener);
		completeRateElement.setValue(new Integer(m_model.getComleteNumRate()));
	    completeRateElement.setTabIndex(++i);
	    completeRateElement.setIWindow(m_window);
	    RateLabel=new JLabel(BundleData.getSetString("%"));
	    RateLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    comRateLabel.setBounds(40,180,80,25);
	    panel.add(comRateLabel);
	    completeRateElement.setBounds(120,180,50,25);
		panel.add(completeRateElement);
		RateLabel.setBounds(170,180,20,25);
		panel.add(RateLabel);
		// Not kept in a field, so setEdit and setRightValue never change its enabled state; its
		// value goes only to m_listener.
		CheckEdit completeAbortCheck=new CheckEdit("Abort",false,false);
		completeAbortCheck.setText(BundleData.getSetString("未完成的工作项自动终止"));
		completeAbortCheck.addVetoableChangeListener(m_listener);
		completeAbortCheck.setValue(new Boolean(m_model.isAbort()));
		completeAbortCheck.setIWindow(m_window);
		completeAbortCheck.setHorizontalAlignment(SwingConstants.LEFT);
		completeAbortCheck.setBounds(20,210,200, 30);
		panel.add(completeAbortCheck);
		
		// Same replay as on the left, with priority any user, all users, count, then rate; when
		// none is set, the count and rate inputs keep their created state.
		if(m_model.isCompleteAnyUser())setRightValue(checkAnyEnd);
		else if(m_model.isCompletealluser())setRightValue(checkAllEnd);
		else if(m_model.isCompleteNum())setRightValue(checkUserNumEnd);
		else if(m_model.isCompleteRate())setRightValue(checkRateEnd);
		
		return panel;
	}
	
	/**
	 * Switches the distribution and completion radio buttons listed below and the completion
	 * inputs; the left panel's edit fields are left to setleftValue.
	 */
	public void setEdit(boolean value)
	{
		checkWork.setEnabled(value);
		checkAll.setEnabled(value);
		checkAnyEnd.setEnabled(value);
		checkAllEnd.setEnabled(value);
		checkUserNumEnd.setEnabled(value);
		checkRateEnd.setEnabled(value);
		if(value)
		{
			// When enabling, only the input for the model's current completion choice is switched
			// on. With the count choice the rate controls keep the disabled state setRightValue
			// gave them during construction; with neither count nor rate both groups are turned
			// off.
			if(m_model.isCompleteNum())
		   {completeNumElement.setEnabled(true);	
			comNumEndLabel.setEnabled(true);
		}
		else if(m_model.isCompleteRate())
		{
			RateLabel.setEnabled(true);
			completeRateElement.setEnabled(true);
			comRateLabel.setEnabled(true);
		}
		else
		{
			RateLabel.setEnabled(false);	
			completeRateElement.setEnabled(false);
			comRateLabel.setEnabled(false);
			completeNumElement.setEnabled(false);	
			comNumEndLabel.setEnabled(false);
		}
		}
		else
		{
			// Disabling always turns off both completion inputs and their labels, whatever the
			// model holds.
			RateLabel.setEnabled(false);	
			completeRateElement.setEnabled(false);
			comRateLabel.setEnabled(false);
			completeNumElement.setEnabled(false);	
			comNumEndLabel.setEnabled(false);
		}
	}
	
	private void setRightValue(JRadioButton value)
	{
		// Components compare by identity here, so only the four completion buttons match; any
		// other button changes neither model nor inputs.
		if (value.equals(checkAnyEnd))
		{
			m_model.setCompleteAnyUser(true);
			m_model.setCompletealluser(false);
			m_model.setCompleteNum(false);
			m_model.setCompleteRate(false);
			RateLabel.setEnabled(false);	
			completeRateElement.setEnabled(false);
			comRateLabel.setEnabled(false);
			completeNumElement.setEnabled(false);	
			comNumEndLabel.setEnabled(false);
		}
		else if(value.equals(checkAllEnd))
		{
			m_model.setCompleteAnyUser(false);
			m_model.setCompletealluser(true);
			m_model.setCompleteNum(false);
			m_model.setCompleteRate(false);
			RateLabel.setEnabled(false);	
			completeRateElement.setEnabled(false);
			comRateLabel.setEnabled(false);
			completeNumElement.setEnabled(false);	
			comNumEndLabel.setEnabled(false);
		}
		else if(value.equals(checkUserNumEnd))
		{
			m_model.setCompleteAnyUser(false);
			m_model.setCompletealluser(false);
			// For example, choosing the count button leaves only CompleteNum true, enables the
			// count field and its label, and disables the three rate controls.
			m_model.setCompleteNum(true);
			m_model.setCompleteRate(false);
			RateLabel.setEnabled(false);	
			completeRateElement.setEnabled(false);
			comRateLabel.setEnabled(false);
			completeNumElement.setEnabled(true);	
			comNumEndLabel.setEnabled(true);
		}
		else if(value.equals(checkRateEnd))
		{
			m_model.setCompleteAnyUser(false);
			m_model.setCompletealluser(false);
			m_model.setCompleteNum(false);
			m_model.setCompleteRate(true);	
			RateLabel.setEnabled(true);	
			completeRateElement.setEnabled(true);
			comRateLabel.setEnabled(true);
			completeNumElement.setEnabled(false);	
			comNumEndLabel.setEnabled(false);
		}		
	}
	
private void setleftValue(JRadioButton value)
{
	// Both editable and enabled are switched so the field that the chosen strategy does not use
	// can neither take focus nor be typed into.
	if(value.equals(checkWork))
		{
			m_model.setWorkData(false);
			m_model.setWorkUser(true);
			m_model.setAllUser(false);
			workNumElement.setEditable(true);	
			workNumExpressEdit.setEditable(false);
			workNumElement.setEnabled(true);	
			workNumExpressEdit.setEnabled(false);
		}
		else if(value.equals(checkAll))
		{
			m_model.setWorkData(false);
			m_model.setWorkUser(false);
			m_model.setAllUser(true);
			workNumElement.setEditable(false);	
			workNumExpressEdit.setEditable(false);
			workNumElement.setEnabled(false);	
			workNumExpressEdit.setEnabled(false);
		}
		else if(value.equals(checkData))
		{
			m_model.setWorkData(true);
			m_model.setWorkUser(false);
			m_model.setAllUser(false);
			workNumElement.setEditable(false);	
			workNumExpressEdit.setEditable(true);
			workNumElement.setEnabled(false);	
			workNumExpressEdit.setEnabled(true);
		}
}



	
}
