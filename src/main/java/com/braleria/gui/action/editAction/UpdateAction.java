/*
 * Updates the panel's edit model when a button is pressed, optionally asking the user to confirm
 * first and showing a notice afterward. Listeners on m_propertyAction receive the action name
 * before the update and "#EDITEND#" after it, both carrying m_idBut. Any exception is logged and
 * shown to the user in an error dialog.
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
 * 更新数据
 * <p>描述:
 * 更新当前数据。
 */
public class UpdateAction
        extends AListDataSourceAction
        implements IButAction {
    /**
     * 按钮事件标识
     */
    private String m_actionName = "";

    /**
     * 构造函数
     *
     * @param actionName 事件标识
     */
    public UpdateAction(String actionName) {
        m_actionName = actionName;
    }

    /**
     * 执行数据更新操作
     * <p>描述:
     * 根据客户设定决定是否需要提示更新和更新后提示信息。
     *
     * @param e 事件对象
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // A blank m_Message skips confirmation; any choice other than OK, including closing
            // the dialog, stops here before any event fires.
            if (m_Message.trim().length() > 0) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                        m_Message, BundleData.getString("提示信息"),
                        JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                };
            };

            m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

            m_panel.getEditOperationModel().updateData();

            // This fires only if updateData returned normally, so listeners see "#EDITEND#" only
            // after a completed update.
            m_propertyAction.firePropertyChange("#EDITEND#", 0, m_idBut);

            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel,
                        m_afterMessage,
                        BundleData.getString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
            };
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
            // Misc.message turns the exception into display text, which is shown over the panel's
            // window.
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(m_panel.getMyWindow(),
                    m_errorString,
                    BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 析构函数
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        m_propertyAction = null;
        super.finalize();
    }

}
