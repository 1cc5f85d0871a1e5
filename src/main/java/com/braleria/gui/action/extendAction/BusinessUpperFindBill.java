/*
 * Swing button action that looks up the upper-level (source) bills of the bill shown in a bill
 * dialog. An optional OK/Cancel confirmation comes first, then the pressed button's id is
 * announced to listeners. When a positive business id is set and the panel is an ABillDialog,
 * BusinessRef.FindUpperBill searches using the dialog's edit operation model, and a notice is
 * shown when it finds nothing. An optional after-message follows, and any exception is logged
 * instead of propagating.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.Bill.ABillDialog;
import com.braleria.gui.Util.BusinessRef;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.editModel.BillBaseOperationModel;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * 业务上查单据
 */
public class BusinessUpperFindBill extends ADataSourceAction {
    /**
     * 构造函数
     */
    public BusinessUpperFindBill(String actionName,int idBusiness,int idSystem) {
        m_actionName = actionName;
        BusinessID = idBusiness;
        m_idSystem=idSystem;
    }

    /**
     * 运行
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        ABillDialog panel = null;
        try {
            // The confirmation is asked only for a non-blank message that is not the literal text
            // "null". Cancel or closing the dialog returns before any event fires.
            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                    m_Message, BundleData.getString("提示信息"),
                    JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // This int overload of firePropertyChange fires only when m_idBut differs from 0. It
            // runs before the lookup, even when BusinessID is not positive.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);

            if (BusinessID>0){
                m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // When the panel is not a bill dialog, no search runs, but the wait cursor is
                // still reset below.
                if (m_panel instanceof ABillDialog) {
                    panel = (ABillDialog) m_panel;
                    BillBaseOperationModel operationModel = (BillBaseOperationModel) ( (ABillDialog) panel).getEditOperationModel();
                    boolean isHave=BusinessRef.FindUpperBill(operationModel, BusinessID,m_idSystem, m_panel.getMyWindow());
                    // A false result means no related upper bill was found.
                    if (!isHave) {
                        JOptionPane.showMessageDialog( (Window) m_panel, BundleData.getString("无关联信息"),
                                                           BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
            }

            //按钮后续操作
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel, m_afterMessage,
                                              BundleData.getString("提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
        finally{
            panel=null;
        }
    }
    
    /**
     * Zero or less disables the lookup. Only the confirmation, the button event and the
     * after-message remain.
     */
    private int BusinessID=0;
    private String m_actionName = "";
}
