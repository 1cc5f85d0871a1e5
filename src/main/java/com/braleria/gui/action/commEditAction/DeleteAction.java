/*
 * Asks the user to confirm a delete in a dialog owned by the panel given to setWindow. If the user
 * confirms, it notifies the registered PropertyChangeListeners twice, first under
 * "#OPERATIONBUTID#" and then under the action name, each time with the button ID as the new
 * value.
 */
package com.braleria.gui.action.commEditAction;

import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.action.interfaceAction.IWindowAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.IForm;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JOptionPane;

/**
 * 删除动作
 * 
 */
public class DeleteAction implements ActionListener, IWindowAction,IButAction {
	private String m_actionName = "";
	protected int m_idBut = 0;
	
	private IForm m_panel;
	/**
	 * Every event is fired with old value 0, so PropertyChangeSupport notifies no one while the
	 * button ID is still its default 0; setButID must give a nonzero ID first.
	 */
	private PropertyChangeSupport m_propertyAction = new PropertyChangeSupport(this);

	public DeleteAction(String actionName) {
		this.m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			int intOk = JOptionPane.showConfirmDialog((Window)m_panel, BundleData.getString("确定删除吗?"), BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
			// 0 is JOptionPane.OK_OPTION, so Cancel (2) or closing the dialog (-1) fires nothing;
			// any exception is only logged.
			if (0 == intOk) {
				m_propertyAction.firePropertyChange(
						"#OPERATIONBUTID#", 0, m_idBut);
				m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}
	public synchronized void addActionListener(PropertyChangeListener l) {
		m_propertyAction.addPropertyChangeListener(l);
	}
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		m_panel = null;
		super.finalize();
	}
	public synchronized void removeActionListener(PropertyChangeListener l) {
		m_propertyAction.removePropertyChangeListener(l);
	}
	@Override
	public void setButID(int value) {
		this.m_idBut = value;
	}
	@Override
	public void setWindow(IForm panel) {
		this.m_panel = panel;
	}
}
