/*
 * Opens the export settings dialog for the panel's current data source, after the same client
 * check used by the export and print actions. The dialog is owned by the panel's window when that
 * window is a frame or a dialog; for any other window type nothing opens. No property change is
 * fired.
 */
package com.braleria.gui.action.printAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.main.ExportSetDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientFileManage;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ExportSetAction extends ADataSourceAction implements IButAction {
	private String m_actionName = "";

	public ExportSetAction(String actionName) {
		m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e1) {
		ClientDef model = ClientFileManage.getMyObject(null).getClientFileModel()
				.getClient();
		boolean isCanRun = model.isCanRun();
		int typeCompany = model.getCompanyTypeID();
		// Stops with a fixed notice when the client cannot run or its company type id is 0.
		if (!isCanRun || typeCompany == 0) {
			JOptionPane.showMessageDialog((Window) m_panel.getIWindow(),
					"是演示版本不能使用本功能!", BundleData.getString("提示信息"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {

			if (m_panel.getMyWindow() instanceof JFrame) {
				new ExportSetDialog((JFrame) m_panel
						.getMyWindow(), m_panel.getCurDataSource());
			} else if (m_panel.getMyWindow() instanceof JDialog) {
				new ExportSetDialog((JDialog) m_panel
						.getMyWindow(), m_panel.getCurDataSource());
			}

		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}

}
