/*
 * Validates a list panel's edited rows, then saves them. It asks for confirmation, ends cell
 * editing, announces the button and runs checkSaveValue. Only after that passes does it save and
 * fire the configured action name. Validation warnings arrive as SQLStatementException, and the
 * user can resume from the next check or abort; m_row and m_checkNo hold the position across
 * resumes.
 */
package com.braleria.gui.action.ListAction;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.editModel.ListTableModelOperation;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 保存按钮的action
 * 
 */
public class BatchSaveAction extends AListDataSourceAction implements IButAction {
	private String m_actionName = "";	
	
	/**
	 * Together with m_row, this is the last row and check number sent to validation; -1 means none
	 * yet.
	 */
	private int m_checkNo = -1;
	
	private int m_row = -1;
	
	public BatchSaveAction(String actionName) {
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
			if(null != m_panel.getTablePanel())
				m_panel.getTablePanel().stopEditor(true);
			ListTableModelOperation listOperation = (ListTableModelOperation)m_panel.getTableModel();
			// Resetting to -1 makes the first checkSaveValue(0,0) differ from the stored position,
			// so validation always runs once per click.
			m_row = -1;
			m_checkNo = -1;
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",0,m_idBut);
			boolean isCheck = checkSaveValue(0,0);
			if(isCheck){
				if(null!=listOperation){
					listOperation.saveEditData(); 
				}
				m_propertyAction.firePropertyChange(m_actionName,0,m_idBut);
			}
			if(isCheck && m_afterMessage.trim().length()>0){
				JOptionPane.showMessageDialog((Window)m_panel,m_afterMessage,BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception ex){
			// Any failure, including one from saveEditData, is logged and its message is shown in
			// an error dialog.
			Log.error("actionPerformed",ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(),m_errorString,BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private boolean checkSaveValue(int row,int checkNo){
		try {
			// Validation runs only when the position has changed. A new row restarts at check 0
			// whatever checkNo is passed, while the same row uses the given checkNo.
			if(m_row!=row || m_checkNo!=checkNo){
				if(m_row!=row){
					m_checkNo = 0;
				} else {
					m_checkNo = checkNo;
				}
				m_row = row;
				m_panel.getEditOperationModel().checkSaveValue(m_row,m_checkNo);
			}
		} catch (SQLStatementException ex) {
			// A non-negative offset is treated as a hard error: it is shown and the save stops.
			if(ex.offsetRequested()>=0){
				ex.printStackTrace();
				String message = Misc.message(ex);
				JOptionPane.showMessageDialog(m_panel.getMyWindow(),message,BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE); 
				return false;
			} else {
				String message = Misc.message(ex);
				// An empty message skips the prompt, so the method returns true and the save goes
				// ahead.
				if (message.trim().length()>0){
					message = message + BundleData.getString("需要继续吗?");
					// The row is shown 1-based, e.g. getRow() 3 prints row 4; row 0 gets no
					// prefix.
					if(ex.getRow()>0){
						int tempRow = ex.getRow()+1;
						message = "在"+tempRow + "行"+message;
					}
					int intOK = JOptionPane.showConfirmDialog(m_panel.getMyWindow(),message,BundleData.getString("提示信息"),
									JOptionPane.OK_CANCEL_OPTION); 
					if (intOK == JOptionPane.OK_OPTION){
						// Resumes from the check after the warned one, and that rerun's result
						// decides the save.
						return checkSaveValue(ex.getRow(),ex.getCheckNo()+1);					
					} else {
						return false;		
					}
				}
			}
		}		
		return true;
	}

	@Override
	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}
}
