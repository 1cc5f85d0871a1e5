/*
 * Saves the current values of the list panel's edit fields as system defaults. After a fixed
 * confirmation question, it announces the button to listeners and calls saveDefault on each
 * non-null field of the edit model in order. It shows the after-message if one is set. A database
 * statement failure stops the loop at that field, is logged and shown in an error dialog; other
 * exceptions leave the method.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.billModel.EditField;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SetDefaultAction extends AListDataSourceAction implements IButAction {

    private String m_actionName = "";

    public SetDefaultAction(String actionName) {
        super();
        m_actionName = actionName;
    }

    public void actionPerformed(ActionEvent e) {
        String m_errorString = null;
        try {
            // This action always asks the same bundled question and does not use m_Message;
            // anything but OK ends it before any field is touched.
            int intOK = JOptionPane.showConfirmDialog(m_panel.getMyWindow(), BundleData
                    .getString("设置为系统缺省值?"), BundleData.getString("提示信息"), JOptionPane.OK_CANCEL_OPTION);
            if (intOK != JOptionPane.YES_OPTION) {
                return;
            }
            // 发送操作已发生
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            // 保存为系统缺省值
            Vector fields = m_panel.getEditOperationModel().getEditModel().getFields();
            int size = fields.size();
            EditField field = null;
            for (int i = 0; i < size; i++) {
                field = (EditField) fields.get(i);
                // Null slots in the field vector are passed over instead of failing.
                if (null != field) {
                    field.saveDefault();
                }
            }
            if (m_afterMessage.trim().length() > 0) {
                // Here the panel itself is the parent, so it must be a Window; the confirm dialog
                // above uses the panel's window instead.
                JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage, BundleData
                        .getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLStatementException ex) {
            Log.error("actionPerformed", ex);
            // Misc.message turns the exception into the text shown to the user.
            m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(m_panel.getMyWindow(), m_errorString, BundleData
                    .getString("提示信息"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Clears this class's event support before the window base drops its form reference.
     */
    protected void finalize() throws Throwable {
        m_propertyAction = null;
        super.finalize();
    }
}
