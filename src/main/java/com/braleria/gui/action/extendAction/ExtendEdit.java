/*
 * Button action that passes an extended edit's settings to property-change listeners: move-out
 * flag, all-children flag, column to update and value to write. It then sends the button id under
 * both the operation and the save-before keys. The values are fixed in the constructor, and
 * listeners on m_propertyAction do the actual work. An optional confirmation can stop everything
 * before any event fires, and an optional after-message follows.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>Title: 扩展编辑</p>
 * <p>Description: 扩展编辑</p>
 */
public class ExtendEdit extends ADataSourceAction implements ActionListener ,IButAction{
    /**
     * 构造
     */
    public ExtendEdit(String actionName,String updateCol,
                                String updateValue,boolean isMoveOut, boolean isAllChild) {
        m_actionName = actionName;
        m_updateCol = updateCol;
        m_updateValue=updateValue;
        m_isMoveOut = isMoveOut;
        m_isAllChild = isAllChild;
    }

    /**
     * 运行
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog( m_panel.getMyWindow(),
                    m_Message, BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // The old value is null, so this event and the #ISALLCHILD# event are always
            // delivered, even when the flag is false.
            m_propertyAction.firePropertyChange("#ISMOVEOUT#", null,
                                              new Boolean(m_isMoveOut));
            m_propertyAction.firePropertyChange("#ISALLCHILD#", null,
                                              new Boolean(m_isAllChild));
            // The old value is "". When m_updateCol is "", old and new are equal and
            // PropertyChangeSupport drops the event, and the same holds for the update value
            // below.
            m_propertyAction.firePropertyChange("#UPDATECOL#", "",
                                                m_updateCol);
            m_propertyAction.firePropertyChange("#UPDATEVALUE#", "",
                                                m_updateValue);
            // Both button-id events use the int overload. With m_idBut 0, old 0 equals new 0, so
            // neither is delivered.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            m_propertyAction.firePropertyChange("#SAVEBEFTER#", 0, m_idBut);

            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel, m_afterMessage,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    /**
     * 关闭时清除引用
     */
    protected void finalize() throws Throwable {
        // Clears the listener-support reference when the action is garbage-collected.
        m_propertyAction = null;
        super.finalize();
    }

    /** 事件名 */
    private String m_actionName = "";
    /**
     * Set only by the constructor. Sent as Boolean objects on every run.
     */
    private boolean m_isMoveOut = false;
    private boolean m_isAllChild = false;
    private String m_updateCol="",m_updateValue="";
}
