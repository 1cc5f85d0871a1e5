/*
 * Opens the field ordering dialog for the panel's current data source. An optional confirmation
 * built from the before-message comes first, then the button is announced to listeners. A wait
 * cursor is shown while the dialog is built with the panel's window as owner. The cursor is then
 * restored and the after-message shown if set; exceptions are logged, not rethrown.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.actionGui.FieldOrder;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SortSetAction extends ADataSourceAction {

    private String m_actionName = "";

    public SortSetAction(String actionName) {
        super();
        m_actionName = actionName;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (null != m_Message && m_Message.trim().length() > 0 && !m_Message.equalsIgnoreCase("null")) {
                // The panel must itself be a Window to parent this dialog; OK returns the same
                // value as YES_OPTION, so only OK goes on.
                int intOk = JOptionPane.showConfirmDialog((Window) m_panel, m_Message, BundleData
                        .getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // With a button id of 0 this event is not delivered, since old and new values match.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            // 下面就可以操作数据了
            m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            FieldOrder fieldSort = null;
            // Any window that is not a JFrame is cast to JDialog, so the panel's window must be
            // one of the two.
            if (m_panel.getMyWindow() instanceof javax.swing.JFrame) {
                fieldSort = new FieldOrder((JFrame) m_panel.getMyWindow(), true, m_panel.getCurDataSource());
            } else {
                fieldSort = new FieldOrder((JDialog) m_panel.getMyWindow(), true, m_panel.getCurDataSource());
            }
            // Runs only once the FieldOrder constructor has returned.
            m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage, BundleData.getString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }
}
