/*
 * Clears the selection column of the panel's table model, with an optional confirmation and
 * follow-up message. Unlike the delete and copy actions, it fires the button-id event after the
 * model has changed. Errors are only logged.
 */
package com.braleria.gui.action.ListAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ClearAllAction extends AListDataSourceAction implements IButAction {

	private String m_actionName = "";

	public ClearAllAction(String actionName){
		m_actionName = actionName;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			if(m_Message.trim().length()>0){
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION); 
				if (intOk != JOptionPane.OK_OPTION) { 
					return; 
				} 
			}
			// Clearing comes first, so listeners of the following event already see the cleared
			// selection column. If clearing throws, no event fires.
			m_panel.getTableModel().ClearSelectCol();	
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0, m_idBut);
			if(m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)m_panel,m_afterMessage,BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception ex){
			// No error dialog is shown here.
			Log.error("actionPerformed",ex);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
}
