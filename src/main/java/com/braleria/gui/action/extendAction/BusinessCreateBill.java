/*
 * Creates a related bill from the current one according to the business structure id given at
 * construction. After an optional confirmation and the "#OPERATIONBUTID#" event, it shows a wait
 * cursor. When the panel is an ABillDialog, it hands the edit model, business id, system id and
 * window to BusinessRef.CreateBill. An after-message may follow.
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
 * 参照生成单据
 * <p>描述:
 * 根据制定的业务结构形成另一种结构相关的单据
 */
public class BusinessCreateBill
        extends ADataSourceAction {
    /**
     * A business id of 0 or less makes the button skip bill creation while still showing the
     * after-message.
     */
    private int BusinessID = 0;
    /**
     * 按钮事件标识
     */
    private String m_actionName = "";

    /**
     * 构造函数
     *
     * @param actionName 按钮事件名称
     * @param idBusiness 业务结构编号
     * @param idsystem   系统编号
     */
    public BusinessCreateBill(String actionName, int idBusiness, int idsystem) {
        m_actionName = actionName;
        BusinessID = idBusiness;
        m_idSystem = idsystem;
    }

    /**
     * 执行业务衍生生成单据操作
     * <p>描述:
     *
     * @param e 事件对象
     */
    public void actionPerformed(ActionEvent e) {
        ABillDialog dialog = null;
        try {
            // Unlike the other actions, this also skips confirmation for a null message or for the
            // literal text "null" in any letter case.
            if (null != m_Message && m_Message.trim().length() > 0 &&
                !m_Message.equalsIgnoreCase("null")) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                        m_Message, BundleData.getString("提示信息"),
                        JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                };
            };
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            if (BusinessID > 0) {
                // The wait cursor covers the CreateBill call; a panel that is not an ABillDialog
                // just has the cursor set and reset.
                m_panel.getMyWindow().setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR));
                if (m_panel instanceof ABillDialog) {
                    dialog = (ABillDialog) m_panel;
                    BillBaseOperationModel model = (BillBaseOperationModel)
                            dialog.
                            getEditOperationModel();
                    BusinessRef.CreateBill(model, BusinessID, m_idSystem, m_panel
                                           .getMyWindow());
                }
                m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
            }
            if (m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel,
                        m_afterMessage,
                        BundleData.getString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
            };
        } catch (Exception ex) {
            // Failures are only logged, with no dialog shown to the user.
            Log.error("actionPerformed", ex);
        } finally {
            dialog = null;
        }
    }

}
