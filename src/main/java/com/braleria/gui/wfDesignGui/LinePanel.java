/*
 * Edits a connection item's default flag, display title, priority, transfer condition and memo in
 * a fixed-position form loaded from the ConnItem. Unlike the activity time panel, every editor
 * here reports to this panel. Its vetoableChange writes each new value straight into the model and
 * sets the model's state to 1. saveValue persists the model and then sets the same state, and any
 * exception from the save propagates to the caller.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.wfModel.ConnItem;
import com.braleria.model.wfModel.WFConstanst;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LinePanel  extends FPanel implements VetoableChangeListener
{
	private ConnItem m_model = null;
	private IWindow m_window = null;

	public LinePanel(ConnItem model, IWindow window)
	{
		m_model = model;
		// Null layout: components are placed with setBounds, with labels at x 20 or 250 and
		// editors at x 100 or 330.
		setLayout(null);
		m_window = window;
		// Pre-incremented for each editor, which gives tab indexes 1 to 5 in creation order.
		int count = 0;
		String[] listTypes;
		CheckEdit checkUserConn = new CheckEdit("default",
				false,false);
		   checkUserConn.setText(BundleData.getSetString("默认值"));

		checkUserConn.addVetoableChangeListener(this);
		checkUserConn.setValue(new Boolean(m_model.isDefualt()));
		checkUserConn.setTabIndex(++count);
		checkUserConn.setIWindow(m_window);
		checkUserConn.setHorizontalAlignment(SwingConstants.LEFT);
		checkUserConn.setBounds(100, 20,150, 25);
		add(checkUserConn);
		JLabel timeLenLabel = new JLabel( BundleData.getSetString("显示名称") + ":");
		timeLenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Edits the connection title, and its changes arrive as property "name".
		EditElement timeLenElement = new EditElement("name",false,false,50);
		timeLenElement.addVetoableChangeListener(this);
		timeLenElement.setValue(m_model.getTitle());
		timeLenElement.setTabIndex(++count);
		timeLenElement.setIWindow(m_window);
		timeLenLabel.setBounds(20, 60, 80, 25);
		timeLenElement.setBounds(100, 60, 150, 25);
		add(timeLenLabel);
		add(timeLenElement);

		JLabel timeUnitLabel = new JLabel(BundleData.getSetString("优先级") + ":");
		timeUnitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Priority combo, whose events arrive as "property" and are passed to setPriorityID.
		ComBoxList timeUnitCombox = new ComBoxList("property",
				false,
				false);
		timeUnitCombox.addVetoableChangeListener(this);
		listTypes = WFConstanst.getPriority();
		int size = listTypes.length;
		for (int i = 0; i < size; i++)
		{
			timeUnitCombox.addItem(listTypes[i]);
		}
		timeUnitCombox.setValue(new Integer(m_model.getPriorityID()));
		timeUnitCombox.setTabIndex(++count);
		timeUnitCombox.setIWindow(m_window);
		timeUnitLabel.setBounds(250, 60, 80, 25);
		timeUnitCombox.setBounds(330, 60, 150, 25);
		add(timeUnitLabel);
		add(timeUnitCombox);

		JLabel reminTypeLabel = new JLabel(BundleData.getSetString("转移条件") + ":");
		reminTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Single-line editor for the transfer condition, 380 pixels wide; its events arrive as
		// "condition".
		EditElement reminCombox = new EditElement("condition",
				false,
				false,200);
		reminCombox.addVetoableChangeListener(this);
		reminCombox.setValue(m_model.getConditiion());
		reminCombox.setTabIndex(++count);
		reminCombox.setIWindow(m_window);
		reminTypeLabel.setBounds(20, 100, 80, 25);
		reminCombox.setBounds(100, 100, 380, 25);
		add(reminTypeLabel);
		add(reminCombox);

		JLabel reminLenLabel = new JLabel(BundleData.getSetString("备注") + ":");
		reminLenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Multi-line memo, 100 pixels high, and the only editor taller than one row.
		MemoEdit runMemo = new MemoEdit("Memo", false,false,50);
		runMemo.addVetoableChangeListener(this);
		runMemo.setValue(m_model.getMemo());
		runMemo.setTabIndex(++count);
		runMemo.setIWindow(m_window);
		reminLenLabel.setBounds(20, 140, 80, 25);
		runMemo.setBounds(100, 140, 380, 100);
		add(reminLenLabel);
		add(runMemo);

	}

	/**
	 * Clears the model reference before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable
	{
		m_model = null;
		super.finalize();
	}

   public String getImageName()
   {
       return "LinePanel";
   }

	public void saveValue() throws Exception
	{
		// State 1 is set only if save returns normally. If save throws, the exception reaches the
		// caller and this method leaves the state untouched.
		m_model.save(null);
		m_model.setState(1);
	}

	 // call back
	public void vetoableChange(PropertyChangeEvent e)
			throws PropertyVetoException
	{
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		// Set before any name is checked, so every event from these editors marks the model with
		// state 1, even one whose name matches none of the branches.
		m_model.setState(1);
		// Names match ignoring case. The casts expect a Boolean from the check box, an Integer
		// from the combo and a String from the text editors. A value of another type throws
		// ClassCastException out of this method instead of a veto.
		if (name.equalsIgnoreCase("default"))
		{
			m_model.setDefault((Boolean)value);
		}
		else if (name.equalsIgnoreCase("property"))
		{
			m_model.setPriorityID((Integer)value);
		}
		else if (name.equalsIgnoreCase("name"))
		{
			m_model.setTitle((String)value);
		}
		else if (name.equalsIgnoreCase("condition"))
		{
			m_model.setConditiion((String)value);
		}
		else if (name.equalsIgnoreCase("Memo"))
		{
			m_model.setMemo((String)value);
		}

	}

}
