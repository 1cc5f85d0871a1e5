/*
 * Reloads the current data of the panel's model after an optional confirmation. refurbishCur is
 * called only when the model is a BillBaseOperationModel; any other model is left as is. The
 * button-id event fires before the reload. Exceptions are logged, not shown.
 */
package com.braleria.gui.action.ListAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.editModel.BillBaseOperationModel;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 刷新数据
 * 
 */
public class refurbishData extends AListDataSourceAction {
	private String m_actionName = "";

	public refurbishData(String actionName) {
		m_actionName = actionName;		
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(m_Message.trim().length()>0){
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), 
						JOptionPane.OK_CANCEL_OPTION); 
				if (intOk != JOptionPane.OK_OPTION) { 
					return; 
				} 
			}
			// The event fires even when the model type check below skips the reload.
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);
			Object curDataSource =  m_panel.getTableModel();
			if(curDataSource instanceof BillBaseOperationModel){
				BillBaseOperationModel model = (BillBaseOperationModel)curDataSource;
				model.refurbishCur();
			}			
			// This runs after a successful reload and also when the reload was skipped.
			if(m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)m_panel,m_afterMessage,BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		}catch(Exception ex){
			Log.error("actionPerformed",ex);
		}
	}	
}
