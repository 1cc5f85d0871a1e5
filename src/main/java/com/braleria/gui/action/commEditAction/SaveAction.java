/*
 * Follows the same event pattern as the delete action but asks for no confirmation: each click
 * notifies listeners under "#OPERATIONBUTID#" and then under the action name, with the button ID
 * as the new value.
 */
package com.braleria.gui.action.commEditAction;

import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** 
 * 保存
 * 
 * */
public class SaveAction implements ActionListener,  IButAction {
	protected String m_actionName = "";
	protected int m_idBut = 0;
	
	private PropertyChangeSupport m_propertyAction = new PropertyChangeSupport(this);

	/**
	 * With this constructor the action name stays empty, so the second event goes out under an
	 * empty property name.
	 */
	public SaveAction() {
	}
	public SaveAction(String actionName) {
		this.m_actionName = actionName;
	}
	/**
	 * 点击按钮
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// The old value is always 0, so a button ID of 0 produces no notification at all.
			m_propertyAction.firePropertyChange(
					"#OPERATIONBUTID#", 0, m_idBut);
			m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}
	public synchronized void addActionListener(PropertyChangeListener l) {
		m_propertyAction.addPropertyChangeListener(l);
	}

	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
	public synchronized void removeActionListener(PropertyChangeListener l) {
		m_propertyAction.removePropertyChangeListener(l);
	}
	@Override
	public void setButID(int value) {
		this.m_idBut = value;
	}
}
