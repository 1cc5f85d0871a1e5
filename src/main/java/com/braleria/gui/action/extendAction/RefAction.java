/*
 * Reference action. After an optional confirmation and the button event, it calls
 * RefActionLnk.showRefObject when the button id is positive. The call receives the table's
 * selected rows, or the whole current data source when none are selected, plus the current row,
 * the data source's find condition, the form model, the reference scheme id and the system id. A
 * save-before event with the button id follows, then an optional after-message. getRefActionID
 * exposes the scheme id.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.Util.RefActionLnk;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 参照Action
 */
public class RefAction extends ADataSourceAction {
    /**
     * 构造函数
     */
    public RefAction(String actionName,int idRefAction,int idsystem) {
        m_actionName = actionName;
        m_idRefAction=idRefAction;
        m_idSystem=idsystem;
    }

    /**
     * 运行
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        AhTableModel selectModel=null;
        try {

            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog(
                    m_panel.getMyWindow(), m_Message, BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0,m_idBut);

            // A button id of 0 or less skips the reference step. The save-before event below is
            // still fired, and for 0 it is dropped because 0 equals 0.
            if(m_idBut > 0) {
                m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // 等待光标
                selectModel=m_panel.getTablePanel().getSelectData();
                // An empty selection falls back to the whole current data source. The data source
                // must be an AhTableModel for the cast.
                if (selectModel.getRowCount()==0) {
                    selectModel=(AhTableModel)m_panel.getCurDataSource();
                }
                int selectRow=m_panel.getTablePanel().getCurRow();
                RefActionLnk.showRefObject(selectModel,m_panel.getCurDataSource().getFindCondition(),
                                           m_panel.getFormModel(), m_idRefAction,
                                           m_idSystem,m_panel.getMyWindow(), m_panel.getDataSource(), selectRow);
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor()); // 返回默认光标

            }
            // The int overload delivers this only when m_idBut differs from 0.
            m_propertyAction.firePropertyChange("#SAVEBEFTER#", 0,m_idBut);
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel, m_afterMessage,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
        finally{
          selectModel=null;
        }
    }

    /**
     * 取得参照ID
     */
    public int getRefActionID() {
        // Set in the constructor and never changed.
        return m_idRefAction;
    }

    /** 事件名 */
    private String m_actionName = "";

    /** 参照方案号 */
    private int m_idRefAction = 0;
}
