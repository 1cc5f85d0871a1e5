/*
 * Clears the query conditions after an optional confirmation. It notifies listeners under
 * "#OPERATIONBUTID#", empties the values shown in the panel and those held in the data source's
 * find condition, then notifies under the action name and may show a closing message.
 */
package com.braleria.gui.action.dataSourceAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 清空查询条件
 * 
 * */
public class ClearFindValue extends ADataSourceAction implements IButAction {
	private String m_actionName = "";
	public ClearFindValue(String actionName){
		this.m_actionName = actionName;
	}
	
	public void actionPerformed(ActionEvent e) {
		try {
			// No confirmation is asked when the message is null, blank or "null" in any letter
			// case; a non-OK answer stops before any event fires.
			if(null!=this.m_Message && this.m_Message.trim().length()>0 && !this.m_Message.equalsIgnoreCase("null")){
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
				if (0 != intOk) {
					return;
				}
			}						
			this.m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, this.m_idBut);
			m_panel.clearFindValue();
			m_panel.getCurDataSource().getFindCondition().clearFindValue();
			m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
			if(this.m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)this.m_panel, m_afterMessage, BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
}
