/*
 * Starts a new record on the panel's edit model when its button is pressed. After an optional
 * confirmation, it tags a BillBaseOperationModel with the pressing button's id and the model's own
 * system id, calls addNew, then fires the constructor's action name followed by "#EDITEND#" and
 * may show a notice.
 */
package com.braleria.gui.action.editAction;

import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.lInterface.IEditOperation;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 增加信息的页面按钮。
 */
public class NewAction extends AListDataSourceAction implements
		IButAction
{
	private String m_actionName = "";
	
	/**
	 * 构造
	 */
	public NewAction(String actionName)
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
			if (m_Message.trim().length() > 0)
			{
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				if (intOk != JOptionPane.OK_OPTION)
					return;
			}
			
			IEditOperation editOperation = m_panel.getEditOperationModel();
			// Other IEditOperation models get addNew without these tags; for a
			// BillBaseOperationModel the tags are always set before addNew runs.
			if(editOperation instanceof BillBaseOperationModel)
			{
				BillBaseOperationModel model = (BillBaseOperationModel) editOperation;
				model.setButAddNewID(m_idBut);
				model.setButAddNewSystemID(model.getSystemID());
			}
			
            m_panel.getEditOperationModel().addNew();

            m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

            // Fired only after addNew and the action-name event both complete; an exception in
            // either skips it.
            m_propertyAction.firePropertyChange("#EDITEND#",
					0, m_idBut);

			if (m_afterMessage.trim().length() > 0)
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception ex)
		{
			// Failures are only logged, so a failed addNew shows the user no error dialog and no
			// closing notice.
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
		// Drops this action's reference to the property-change helper before the superclass
		// finalizer runs.
		m_propertyAction = null;
		super.finalize();
	}
    
}
