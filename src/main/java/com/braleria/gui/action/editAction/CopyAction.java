/*
 * Copies the current data through the panel's edit model when its button is pressed. After an
 * optional confirmation from the inherited message, it announces the button id under
 * "#OPERATIONBUTID#", has the model copy, then fires the constructor's action name and "#EDITEND#"
 * in that order before an optional notice.
 */
package com.braleria.gui.action.editAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 描述: 复制当前数据
 */
public class CopyAction extends AListDataSourceAction implements
		IButAction
{
	private String m_actionName = "";

	public CopyAction(String actionName)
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
			// A blank message skips the dialog; any answer but OK stops the action before any
			// property change is fired.
			if (m_Message.trim().length() > 0)
			{
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOk != JOptionPane.OK_OPTION)
					return;
			}

			m_propertyAction.firePropertyChange(
					"#OPERATIONBUTID#", 0, m_idBut);

			m_panel.getEditOperationModel().copyData();
			m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

			// Fired last, after the copy and the action-name event, so both have already gone out
			// when "#EDITEND#" arrives.
			m_propertyAction.firePropertyChange("#EDITEND#",
					0, m_idBut);

			if (m_afterMessage.trim().length() > 0)
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex)
		{
			// A failure is both logged and shown as an error dialog with the exception's message;
			// events fired before the failure are not taken back.
			Log.error("actionPerformed", ex);
			String m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(), m_errorString,
					BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		}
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
