/*
 * Cancels all pending edits on the panel's edit model when its button is pressed. After an
 * optional OK/Cancel confirmation built from the inherited message, it announces the button id
 * under "#OPERATIONBUTID#", closes any open table cell editor, asks the model to cancel, then
 * announces the id again under the constructor's action name and may show a closing notice.
 */
package com.braleria.gui.action.editAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 编辑表单时的撤消动作
 */
public class CancelAction extends AListDataSourceAction implements
		IButAction
{
	/**
	 * Property name for the announcement made after the model has cancelled; the constructor sets
	 * it.
	 */
	private String m_actionName = "";

    public CancelAction(String actionName)
    {
        super();
        m_actionName = actionName;
    }

    /* 描述:  撤消一切修改
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     * @param e
     */
    @Override
	public void actionPerformed(ActionEvent e)
    {
        try
        {
			// A blank message skips the confirmation, and any answer other than OK, including
			// closing the dialog, stops the action before anything is fired.
			if (m_Message.trim().length() > 0)
			{
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOk != JOptionPane.OK_OPTION)
					return;
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#",
					0, m_idBut);
			
            // Panels without a table skip the editor step and go straight to the model.
            if (null != m_panel.getTablePanel())
            {
                m_panel.getTablePanel().stopEditor(true);
            }

            m_panel.getEditOperationModel().cancelOperation();

            m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

			if (m_afterMessage.trim().length() > 0)
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception ex)
        {
            // Any exception here, from the dialogs or the model, is only logged; no error dialog
            // reaches the user.
            Log.error("actionPerformed", ex);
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
