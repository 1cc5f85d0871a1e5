/*
 * Deletes rows from the list panel's table model after the user confirms. A confirmation is always
 * shown, and the inherited m_Message is put in front of the prompt when it is not blank. The
 * button id is announced through m_propertyAction before the model is touched. If the list has a
 * selection column, the model removes its own checked rows; otherwise the rows selected in the
 * table panel are passed in. Failures are logged and also shown in an error dialog.
 */
package com.braleria.gui.action.ListAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.editModel.ListTableModelOperation;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class BatchDeleteAction extends AListDataSourceAction implements IButAction {

	private String m_actionName = "";

	public BatchDeleteAction(String actionName){
		m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e) {
		String message = BundleData.getString("确定删除吗?");
		// A whitespace-only m_Message counts as empty. For example, "2 items" becomes "2 items,"
		// followed by the localized prompt.
		if(m_Message.trim().length()>0){
			message = m_Message +","+message;
		}
		//二次确认删除
		int intOk = JOptionPane.showConfirmDialog(m_panel.getMyWindow(), message, BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION); 
		// Cancel and closing the dialog both return here, so no event fires and nothing is
		// deleted.
		if (intOk != JOptionPane.OK_OPTION) { 
			return; 
		} 
		try {
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);
			// If the model is not a ListTableModelOperation, the cast throws; the catch below
			// reports it in a dialog.
			ListTableModelOperation listOperation = (ListTableModelOperation)m_panel.getTableModel();
			if(m_panel.getAListModel().isHaveSelectCol()){
				listOperation.deleteSelectRows();
			} else {
				Vector selectRow = m_panel.getTablePanel().getSelectRow();	
				listOperation.deleteSelectRow(selectRow);
			}
			// The follow-up message appears only when the delete returned without throwing.
			if(m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)m_panel,m_afterMessage,BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception ex){
			Log.error("actionPerformed",ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(),m_errorString,BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
	
}
