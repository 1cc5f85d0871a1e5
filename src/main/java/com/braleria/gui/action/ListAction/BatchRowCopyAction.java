/*
 * Copies rows of the list table through its model. A confirmation is shown only when m_Message is
 * set. The selected row and column indexes of the JTable go to copyRowsSelect, but only when the
 * model is a BillBaseOperationModel. For any other model, nothing is copied. Exceptions are logged
 * and never shown to the user.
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
 * 行复制按钮的action
 * 
 */
public class BatchRowCopyAction extends AListDataSourceAction {
	private String m_actionName = "";

	public BatchRowCopyAction(String actionName) {
		m_actionName = actionName;		
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(m_Message.trim().length()>0){
				// When m_Message is blank, the action goes ahead with no dialog.
				int intOk = JOptionPane.showConfirmDialog((Window)m_panel, m_Message, BundleData.getString("提示信息"), 
						JOptionPane.OK_CANCEL_OPTION); 
				if (intOk != JOptionPane.OK_OPTION) { 
					return; 
				} 
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);
			// JTable returns -1 when nothing is selected, and that value is passed to the model
			// unchanged.
			int row = m_panel.getTablePanel().getTable().getSelectedRow();
			int col = m_panel.getTablePanel().getTable().getSelectedColumn();
			m_panel.getTablePanel().getSelectRow();
			Object curDataSource =  m_panel.getTableModel();
			// For other model types, the event above has already fired and the follow-up message
			// is still shown.
			if(curDataSource instanceof BillBaseOperationModel){
				BillBaseOperationModel model = (BillBaseOperationModel)curDataSource;
				model.copyRowsSelect(row,col);
			}			
			if(m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)m_panel,m_afterMessage,BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		}catch(Exception ex){
			// There is no error dialog, so a failed copy is visible only in the log.
			Log.error("actionPerformed",ex);
		}
	}	
}
