/*
 * Deletes the selected rows of the edit model after a confirmation and a chain of numbered delete
 * checks. checkDelData asks the model to run checks from a given number. A failing check either
 * stops the delete with an error or, if the user agrees, resumes from the next number. m_checkNo
 * holds the last number run so it is not rerun within one pass.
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
 * 执行删除动作类。
 */
public class EditDeleteAction extends AListDataSourceAction implements
		IButAction
{
	private String m_actionName = "";
	
	/**
	 * -1 marks that no check has run yet; it is restored after every pass so the next pass starts
	 * fresh.
	 */
	private int m_checkNo = -1;
	
	public EditDeleteAction(String actionName)
	{
		super();
		m_actionName = actionName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 * @param e
	 */
    @Override
	public void actionPerformed(ActionEvent e)
    {
    	try
    	{
    		// The confirmation always appears; a non-blank m_Message is put in front of the
    		// standard question, joined by a comma.
    		String message = BundleData.getString("确定删除吗?");
    		if (m_Message.trim().length() > 0)
    		{
    			message = m_Message + "," + message;
    		}
    		int intOk = JOptionPane.showConfirmDialog(m_panel.getMyWindow(),
    				message, BundleData.getString("提示信息"),
    				JOptionPane.OK_CANCEL_OPTION);
    		if (intOk != JOptionPane.OK_OPTION)
    			return;
    		
    		m_propertyAction.firePropertyChange(
					"#OPERATIONBUTID#", 0, m_idBut);
    		
    		// Checks start at 0. A false result means an error was shown or the user declined, so
    		// nothing is deleted and no after-message appears.
    		boolean isCheck = checkDelData(0);
    		
    		m_checkNo = -1;
    		if (isCheck)
    		{
    			m_panel.getEditOperationModel().deleteSelectRow();
    			
    			m_propertyAction.firePropertyChange(m_actionName, 0,
    					m_idBut);
    		}
    		
    		if (isCheck && m_afterMessage.trim().length() > 0)
    			JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
    					BundleData.getString("提示信息"),
    					JOptionPane.INFORMATION_MESSAGE);
    	}
    	catch (SQLStatementException ex)
    	{
			Log.error("actionPerformed", ex);
			// A negative offsetRequested thrown by the delete itself reruns the checks from the
			// reported number; the delete is not repeated here. Exceptions of other types are not
			// caught.
			if (ex.offsetRequested() < 0)
			{
				checkDelData(ex.getCheckNo());
			}
			else
			{
				String m_errorString = Misc.message(ex);

				JOptionPane.showMessageDialog(m_panel.getMyWindow(),
						m_errorString, BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
			}
    	}
    }

    /**
     * 按检查号逐项检查删除条件,用户确认后从下一个检查号继续检查
     */
    private boolean checkDelData(int checkNo)
    {
    	try
    	{
    		// Example: checkDelData(0) runs check 0. If it reports check 2 with a negative
    		// offsetRequested and the user presses OK, the call recurses with 3 and check 3 runs
    		// next.
    		if (m_checkNo != checkNo)
			{
				m_checkNo = checkNo;
				m_panel.getEditOperationModel().checkDelValue(checkNo);
			}
    	}
    	catch (SQLStatementException ex)
    	{
			Log.error("actionPerformed", ex);
			String m_errorString = Misc.message(ex);

			if (ex.offsetRequested() >= 0)
			{
				JOptionPane.showMessageDialog(m_panel.getMyWindow(),
						m_errorString, BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (m_errorString.trim().length() > 0)
			{
				m_errorString = m_errorString + " "
						+ BundleData.getString("需要继续吗?");

				int intOK = JOptionPane.showConfirmDialog(m_panel
						.getMyWindow(), m_errorString, BundleData
						.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOK == JOptionPane.OK_OPTION)
				{
					return checkDelData(ex.getCheckNo() + 1);
				}
				else
				{
					return false;
				}
			}
		}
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
