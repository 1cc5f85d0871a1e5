/*
 * Builds a fixed-position form for an activity's time limit, reminder and overtime settings, and
 * loads every editor from the ActivityItem when the panel is constructed. Nine of the ten editors
 * report their changes to the ActivityPanel passed in. Only the overtime forwarding user field
 * reports to this panel, whose vetoableChange copies its text into the model. Once the editors
 * exist, changeState enables or disables that user field from the model's overtime type. Nothing
 * in this class calls changeState again after construction, so it must be called whenever that
 * type changes in the model.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WFConstanst;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AcitivityTimePanel extends FPanel implements VetoableChangeListener
{
	/**
	 * Receives vetoable changes from every editor except the forwarding user field. It is only
	 * registered here, never called directly by this class.
	 */
	private ActivityPanel m_listener=null;

	private ActivityItem m_model=null;
	private ArchesDialog m_window=null;

	/**
	 * Held as fields because changeState and vetoableChange use them after construction; the other
	 * editors exist only as locals.
	 */
	private SystemTextRef userElement=null;
	private JLabel overUserLabel=null;

 /** 构造函数,初始化一个时间设置界面 model 时间模型 attrWindow 窗口
  *listener 属性改变侦听器
  */
	public AcitivityTimePanel(ActivityItem model,ActivityPanel listener,ArchesDialog attrWindow)
	{
		m_model=model;
		// Null layout: each component below is placed with setBounds in two columns. Labels sit at
		// x 20 and 220, editors at x 100 and 300, and rows are 40 pixels apart starting at y 40.
		setLayout(null);
		m_listener=listener;

		m_window=attrWindow;
		// Running tab order, incremented before each editor is numbered. The ten editors get
		// indexes 1 through 10 in creation order, not screen order; for example, the reminder type
		// at top right gets 4.
		int count=0;
		String[] listTypes;

		// The first constructor argument is the property name that listeners see in the change
		// event.
		CheckEdit checkUserConn=new CheckEdit("Limittime",false,false);
		checkUserConn.setText(BundleData.getSetString("启用时间限制"));
		checkUserConn.addVetoableChangeListener(m_listener);
		checkUserConn.setValue(new Boolean(m_model.isLimittime()));
		count++;
		checkUserConn.setTabIndex(count);
		checkUserConn.setIWindow(m_window);
		checkUserConn.setHorizontalAlignment(SwingConstants.LEFT);
		checkUserConn.setBounds(100,40,100,25);
		add(checkUserConn);

		JLabel timeLenLabel=new JLabel(BundleData.getSetString("时间长度")+":");
		timeLenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		IntegerEdit timeLenElement=new IntegerEdit("TimeLen",false,false,50,null,null);
		timeLenElement.addVetoableChangeListener(m_listener);
		timeLenElement.setValue(new Integer(m_model.getLimitTime()));
		count++;
		timeLenElement.setTabIndex(count);
		timeLenElement.setIWindow(m_window);
		timeLenLabel.setBounds(20,80,80,25);
		timeLenElement.setBounds(100,80,100,25);
		add(timeLenLabel);
		add(timeLenElement);

		JLabel timeUnitLabel=new JLabel(BundleData.getSetString("时间单位")+":");
		timeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ComBoxList timeUnitCombox=new ComBoxList("TimeUnit", false, false);
		timeUnitCombox.addVetoableChangeListener(m_listener);
		// Unit names are added in array order before the model's unit ID is applied, so the combo
		// already has its entries when setValue runs.
		listTypes=WFConstanst.getTimeType();
		int size=listTypes.length;
		for(int i=0;i<size;i++)
		{
			timeUnitCombox.addItem(listTypes[i]);
		}
		timeUnitCombox.setValue(new Integer(m_model.getTimeUnitID()));
		count++;
		timeUnitCombox.setTabIndex(count);
		timeUnitCombox.setIWindow(m_window);
		timeUnitLabel.setBounds(20,120,80,25);
		timeUnitCombox.setBounds(100,120,100,25);
		add(timeUnitLabel);
		add(timeUnitCombox);

		JLabel reminTypeLabel=new JLabel(BundleData.getSetString("提醒方式")+":");
		reminTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// The property name keeps the spelling RewminID, and listeners receive its events under
		// that exact name.
		ComBoxList reminCombox=new ComBoxList("RewminID", false, false);
		reminCombox.addVetoableChangeListener(m_listener);
		listTypes=WFConstanst.getRemin();
		size=listTypes.length;
		for(int i=0;i<size;i++)
		{
			reminCombox.addItem(listTypes[i]);
		}
		reminCombox.setValue(new Integer(m_model.getRewminID()));
		count++;
		reminCombox.setTabIndex(count);
		reminCombox.setIWindow(m_window);
		reminTypeLabel.setBounds(220,40,80,25);
		reminCombox.setBounds(300,40,100,25);
		add(reminTypeLabel);
		add(reminCombox);

		JLabel reminLenLabel=new JLabel(BundleData.getSetString("提前时间")+":");
		reminLenLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		IntegerEdit reminLenElement=new IntegerEdit("reminLen",false,false,50,null,null);
		reminLenElement.addVetoableChangeListener(m_listener);
		reminLenElement.setValue(new Integer(m_model.getRemintime()));
		count++;
		reminLenElement.setTabIndex(count);
		reminLenElement.setIWindow(m_window);
		reminLenLabel.setBounds(220,80,80,25);
		reminLenElement.setBounds(300,80,100,25);
		add(reminLenLabel);
		add(reminLenElement);

		JLabel reminUnitLabel=new JLabel(BundleData.getSetString("提醒时间单位")+":");
		reminUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		ComBoxList reminUnitCombox=new ComBoxList("ReminUnit", false, false);
		reminUnitCombox.addVetoableChangeListener(m_listener);
		// Reminder units use the same list as the time-limit unit combo.
		listTypes=WFConstanst.getTimeType();
		size=listTypes.length;
		for(int i=0;i<size;i++)
		{
			reminUnitCombox.addItem(listTypes[i]);
		}
		reminUnitCombox.setValue(new Integer(m_model.getRemintimeunitID()));
		count++;
		reminUnitCombox.setTabIndex(count);
		reminUnitCombox.setIWindow(m_window);
		reminUnitLabel.setBounds(220,120,80,25);
		reminUnitCombox.setBounds(300,120,100,25);
		add(reminUnitLabel);
		add(reminUnitCombox);

		JLabel overProLabel=new JLabel(BundleData.getSetString("超时处理方式")+":");
		overProLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		ComBoxList overProCombox=new ComBoxList("overPro", false, false);
		overProCombox.addVetoableChangeListener(m_listener);
		listTypes=WFConstanst.getOverTimeType();
		size=listTypes.length;
		for(int i=0;i<size;i++)
		{
			overProCombox.addItem(listTypes[i]);
		}
		overProCombox.setValue(new Integer(m_model.getOverTimeType()));
		count++;
		overProCombox.setTabIndex(count);
		overProCombox.setIWindow(m_window);

		overProLabel.setBounds(20,160,80,25);
		overProCombox.setBounds(100,160,100,25);
		add(overProLabel);
		add(overProCombox);

		overUserLabel=new JLabel(BundleData.getSetString("自动转发用户")+":");
		overUserLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		// The field starts with the model's overtime user name as its text.
		userElement=new SystemTextRef("OverUserID",m_window,
									  23,
									  0,
									  m_model.getOverTimeUserName(),
									  "");
		// Registered with this panel rather than m_listener, so a chosen user reaches the model
		// through vetoableChange below.
		userElement.addVetoableChangeListener(this);
		count++;
		userElement.setTabIndex(count);
		userElement.setIWindow(m_window);
		overUserLabel.setBounds(20,200,80,25);
		userElement.setBounds(100,200,100,25);
		add(overUserLabel);
		add(userElement);

		JLabel reminCountLabel=new JLabel(BundleData.getSetString("提醒次数")+":");
		reminCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		IntegerEdit reminCountElement=new IntegerEdit("reminCount",false,false,50,null,null);
		reminCountElement.addVetoableChangeListener(m_listener);
		reminCountElement.setValue(new Integer(m_model.getReminCount()));
		count++;
		reminCountElement.setTabIndex(count);
		reminCountElement.setIWindow(m_window);
		reminCountLabel.setBounds(220,160,80,25);
		reminCountElement.setBounds(300,160,100,25);
		add(reminCountLabel);
		add(reminCountElement);

		JLabel reminGrapLabel=new JLabel(BundleData.getSetString("间隔分钟")+":");
		reminGrapLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		IntegerEdit reminGrapElement=new IntegerEdit("reminGrap",false,false,50,null,null);
		reminGrapElement.addVetoableChangeListener(m_listener);
		reminGrapElement.setValue(new Integer(m_model.getReminGrap()));
		count++;
		reminGrapElement.setTabIndex(count);
		reminGrapElement.setIWindow(m_window);
		reminGrapLabel.setBounds(220,200,80,25);
		reminGrapElement.setBounds(300,200,100,25);
		add(reminGrapLabel);
		add(reminGrapElement);

		// Runs last because it uses userElement and overUserLabel, which are assigned only above;
		// calling it earlier would dereference null fields.
		changeState();
	}

 /** changeState 控制是否允许输入超时转发用户
  */
	public void changeState()
	{
		// Only overtime type 3 unlocks the forwarding user, and any other value makes the field
		// read-only and dims its label. The type is read from the model, not from the overPro
		// combo, so the model must be updated before this is called.
		if(m_model.getOverTimeType()==3)
		{
			userElement.setEditable(true);
			overUserLabel.setEnabled(true);

		}
		else
		{
			userElement.setEditable(false);
			overUserLabel.setEnabled(false);
		}

	}

	/**
	 * Drops the listener and model references before the superclass finalizer runs; the other
	 * fields stay set.
	 */
	protected void finalize() throws Throwable
	{
		m_listener=null;
		m_model=null;
		super.finalize();
	}

   public String getImageName()
   {
       return "AcitivityTimePanel";
   }

	 // call back
	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException
	{
		// Only the forwarding user field is handled, and its name is matched ignoring case. The
		// model takes the field's displayed text rather than the event's new value, and this
		// method never throws a veto itself.
		String name=e.getPropertyName();
		if(name.equalsIgnoreCase("OverUserID"))
		{
			m_model.setOverTimeUserName(userElement.getText());
		}
	}
}
