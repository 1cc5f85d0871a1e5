/*
 * Saves all edited data after an optional prompt and a chain of per-row, numbered save checks. It
 * fires "#SAVEBEFTER#" first, then stops table editing. checkSaveValue then runs checks through
 * the edit model, and saveEditData runs only when they pass. m_row and m_checkNo hold the last row
 * and check number run.
 */
package com.braleria.gui.action.editAction;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 保存动作.
 */
public class EditSaveAction extends AListDataSourceAction implements
		IButAction
{
	private String m_actionName = "";
	
	private int m_checkNo =-2;
	private int m_row =-2;
	
	public EditSaveAction(String actionName)
	{
		super();
		m_actionName = actionName;
	}
    
    /* 描述:  保存界面所有数据
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     * @param e
     */
	@Override
    public void actionPerformed(ActionEvent e)
	{
    	try
    	{
    		if (m_Message.trim().length() > 0)
			{
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOk != JOptionPane.OK_OPTION)
					return;
			}
    		
    		m_propertyAction.firePropertyChange(
					"#SAVEBEFTER#", 0, 1);
    		
    		// Skipped when there is no table panel; the editor is stopped before the checks run.
    		if (null != m_panel.getTablePanel())
			{
				m_panel.getTablePanel().stopEditor(true);
			}
    		
    		// Resetting both to -2 makes the first call differ from the stored values, so it
    		// always reaches the model. Row -1 differs from -2, so the check number becomes 0 and
    		// the model first receives checkSaveValue(-1, 0).
    		m_row = -2;
    		m_checkNo = -2;
    		boolean isCheck = checkSaveValue(-1,-1);
    		if (isCheck)
    		{
    			m_panel.getEditOperationModel().saveEditData();
    			
    			m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
    		}
    		if (isCheck && m_afterMessage.trim().length() > 0)
    			JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
    					BundleData.getString("提示信息"),
    					JOptionPane.INFORMATION_MESSAGE);
    		
    	}
    	catch (SQLStatementException ex)
    	{
			Log.error("actionPerformed", ex);
			String m_errorString = Misc.message(ex);

			JOptionPane.showMessageDialog(m_panel.getMyWindow(),
					m_errorString, BundleData.getString("提示信息"),
					JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    /**
     * 按行和检查号逐项检查保存条件,换行时检查号从0开始,用户确认后继续下一项检查
     */
    private boolean checkSaveValue(int row,int checkNo)
	{
    	try
    	{
    		if (m_row != row || m_checkNo != checkNo)
			{
    			// Moving to another row restarts checks at 0 and ignores the passed number.
    			// Example: a failure at row 2, check 4, with m_row at -1 recurses with (2, 5) but
    			// runs check 0 on row 2. If m_row is already 2, check 5 runs.
    			if (m_row != row)
					m_checkNo = 0;
				else
					m_checkNo = checkNo;
    			m_row = row;
    			m_panel.getEditOperationModel().checkSaveValue(m_row,
						m_checkNo);
			}
		}
		catch (SQLStatementException ex)
		{
			// A non-negative offsetRequested stops the save: the error is shown and false is
			// returned.
			if (!(ex.offsetRequested() < 0))
			{
				ex.printStackTrace();
				String message = Misc.message(ex);
				JOptionPane.showMessageDialog(m_panel.getMyWindow(),
						message, BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else
			{
				String message = Misc.message(ex);
				if (message.trim().length() > 0)
				{
					message = message + BundleData.getString("需要继续吗?");
					// The row prefix is 1-based: ex.getRow() of 2 shows as row 3; row 0 or below
					// gets no prefix.
					if (ex.getRow() > 0)
					{
						int tempRow = ex.getRow() + 1;
						message = "在" + tempRow + "行" + message;
					}
					int intOK = JOptionPane.showConfirmDialog(m_panel
							.getMyWindow(), message, BundleData
							.getString("提示信息"),
							JOptionPane.OK_CANCEL_OPTION);
					if (intOK == JOptionPane.OK_OPTION)
					{
						return checkSaveValue(ex.getRow(),ex.getCheckNo() + 1);
					
					}
					else
					{
						return false;
					}
				}
			}
		}
		// Also reached when a negative offsetRequested comes with a blank message, which counts as
		// passed.
		return true;
	}
    
    /**
     * @throws Throwable
     * @see java.lang.Object#finalize()
     */
	@Override
    protected void finalize() throws Throwable
    {
    	m_propertyAction = null;
        super.finalize();
    }
}
