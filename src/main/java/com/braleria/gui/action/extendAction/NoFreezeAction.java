/*
 * Unfreeze action. After an optional confirmation, it hands an extra condition, update column and
 * update value to property-change listeners. It then fires an event named after the action itself,
 * with -1 changing to 1, as the trigger. The values come only from the constructor, and listeners
 * on m_propertyAction perform the work. An optional after-message follows, and exceptions are
 * logged.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * <p>Description:解冻参照</p>
 */
public class NoFreezeAction extends ADataSourceAction implements IButAction {
    /**
     * 构造函数
     */
    public NoFreezeAction(String actionName, String condition,String updateCol,String updateValue) {
        m_actionName = actionName;
        m_extendCondition=condition;
        m_updateCol = updateCol;
        m_updateValue=updateValue;
    }

    /**
     * 运行
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                    m_Message, BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // The old value is "", so each of these three string events is dropped when its new
            // value is also empty.
            m_propertyAction.firePropertyChange("#EXTTENDCONDITION#", "",
                                                m_extendCondition);
            m_propertyAction.firePropertyChange("#UPDATECOL#", "",m_updateCol);
            m_propertyAction.firePropertyChange("#UPDATEVALUE#", "",m_updateValue);
            // The property key is the action name itself. The values -1 and 1 always differ, so
            // this trigger event is always delivered after the settings.
            m_propertyAction.firePropertyChange(m_actionName, -1,1);
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel, m_afterMessage,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    /**
     * 关闭时清除引用
     */
    protected void finalize() throws Throwable {
        m_propertyAction = null;
        super.finalize();
    }

    /** 事件名 */
    private String m_actionName = "";
    /**
     * The extra condition handed to listeners with #EXTTENDCONDITION#.
     */
    private String m_extendCondition = "";
    private String m_updateCol="",m_updateValue="";
    private int m_idBut=0;
}
