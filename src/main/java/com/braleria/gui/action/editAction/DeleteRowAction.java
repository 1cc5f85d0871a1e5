/*
 * Deletes body rows from the panel's table once the user confirms and the edit model's numbered
 * deletion checks pass. actionPerformed always asks for confirmation, prefixing any inherited
 * message, then calls checkDelData from check 0, which runs the model's check and, on a
 * recoverable failure the user accepts, recurses from the next check number.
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
 * 描述:
 * 用于删除面板中的表格明细中选择的所有行,被选中为不可删除的行(出现提示框)
 */
public class DeleteRowAction extends AListDataSourceAction implements
		IButAction
{
	private String m_actionName = "";

	/**
	 * Number of the last check handed to the model; -1 means none has run yet for this press.
	 */
	private int m_checkNo = -1;

	public DeleteRowAction(String actionName)
	{
		super();
		m_actionName = actionName;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			String message = BundleData.getString("确定删除吗?");
			if (m_Message.trim().length() > 0)
			{
				message = m_Message + "," + message;
			}
			int intOk = JOptionPane.showConfirmDialog(
					m_panel.getMyWindow(), message, BundleData
							.getString("提示信息"),
					JOptionPane.OK_CANCEL_OPTION);
			if (intOk != JOptionPane.OK_OPTION)
				return;

			try
			{
				m_propertyAction.firePropertyChange(
						"#OPERATIONBUTID#", 0, m_idBut);
				// Reset on every press so that check 0 always runs afresh.
				m_checkNo = -1;
				boolean isCheck = checkDelData(0);
				// Only a true result clears the selection, ends any cell edit and deletes the
				// rows; false leaves the table untouched.
				if (isCheck)
				{
					m_panel.getTablePanel().getTable().clearSelection();
					m_panel.getTablePanel().stopEditor(true);

					m_panel.getEditOperationModel().deleteBodyRow();

					m_propertyAction.firePropertyChange(m_actionName, 0,
							m_idBut);

				}
			}
			catch (Exception ex)
			{
				Log.error("actionPerformed", ex);
				String m_errorString = Misc.message(ex);

				JOptionPane.showMessageDialog(m_panel.getMyWindow(),
						m_errorString, BundleData.getString("提示信息"),
						JOptionPane.ERROR_MESSAGE);

			}

			// This notice appears even when the checks refused the delete or the delete itself
			// failed.
			if (m_afterMessage.trim().length() > 0)
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex)
		{
			Log.error("actionPerformed", ex);
		}

	}

	/**
	 * 按检查号逐项检查删除条件,用户确认后从下一个检查号继续检查
	 */
	private boolean checkDelData(int checkNo)
	{
		try
		{
			// A number equal to the last one run is not sent to the model again and counts as
			// passed.
			if (m_checkNo != checkNo)
			{
				m_checkNo = checkNo;
				m_panel.getEditOperationModel().checkDelBodyValue(
						checkNo);
			}
		}
		catch (SQLStatementException ex)
		{
			Log.error("checkDelData", ex);
			String m_errorString = Misc.message(ex);
			// A non-negative offset makes the failure final: the message is shown and the delete
			// refused without asking.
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
					// For example, a failure reported for check 2 that the user accepts continues
					// with checkDelData(3); the rows are deleted only if that chain ends in true.
					return checkDelData(ex.getCheckNo() + 1);
				}
				else
				{
					return false;
				}
			}
		}
		// Also reached when the exception's message is blank, so such a failure lets the delete go
		// ahead.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable
	{
		m_propertyAction = null;
		super.finalize();
	}

}
