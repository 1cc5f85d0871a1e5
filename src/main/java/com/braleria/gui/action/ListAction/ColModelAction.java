/*
 * Opens the column-settings window for the panel's column model. If WindowManager already holds a
 * window under the key "ListModel", that window is shown and brought to front instead of building
 * a new one. The button-id event fires before either path, after an optional confirmation. It
 * extends ADataSourceAction rather than the list variant used by the other actions here.
 */
package com.braleria.gui.action.ListAction;

import com.braleria.gui.action.actionGui.ListFieldSetting;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.WindowManager;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ColModelAction extends ADataSourceAction {

	private String m_actionName = "";

	public ColModelAction(String actionName) {
		m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (m_Message.trim().length() > 0) {
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel, m_Message,
						BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
				if (intOk != JOptionPane.OK_OPTION) {
					return;
				}
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
			String formkey = "ListModel";
			// The same key is used for this lookup and as the help context and form id of the new
			// window.
			if (!WindowManager.isExist(formkey)) {
				ListFieldSetting testFrom = null;
				Window window = m_panel.getMyWindow();
				// The owner type decides which constructor runs. Any owner that is not a JFrame is
				// cast to JDialog; any other Window type throws, and the exception is logged.
				if (window instanceof JFrame) {
					testFrom = new ListFieldSetting((JFrame) window, true,
							m_panel.getColModel());
				} else {
					testFrom = new ListFieldSetting((JDialog) window, true,
							m_panel.getColModel());
				}
				testFrom.setHelpCtxID(formkey);
				testFrom.setFormID(formkey, true);
			} else {
				WindowManager.getWindow(formkey).setVisible(true);
				WindowManager.getWindow(formkey).toFront();
			}

			// The follow-up message shows on both the new-window path and the reuse path.
			if (m_afterMessage.trim().length() > 0) {
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage, BundleData
						.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}
}
