/*
 * Opens a modal attachment dialog for the record set through the setters: a bill or form id, a
 * record key and a system id. Each press first fires "#OPERATIONBUTID#" and then the action name
 * to m_propertyAction listeners, both carrying m_idBut. It then builds the dialog over the owning
 * window. Exceptions are only logged.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.actionGui.AttachmentDialog;
import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.gui.action.interfaceAction.IExtendAction;
import com.braleria.model.Util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 附件操作处理类
 * <p>描述:
 * 通过AttachmentDialog实现附件操作
 */
public class AttachmentAction
        extends AWindowAction
        implements ActionListener, IExtendAction {
    /**
     * 按钮事件标识
     */
    private String m_actionName = "";
    /**
     * 功能单据编号
     */
    private int m_idBill = 0;
    /**
     * 功能窗体编号
     */
    private int m_idForm = 0;
    /**
     * 系统编号
     */
    private int m_idSystem = 0;
    /**
     * 表键值
     */
    private int m_refKeyID = 0;

    /**
     * 构造函数
     *
     * @param actionName 事件标识
     */
    public AttachmentAction(String actionName) {
        m_actionName = actionName;
    }

    /**
     * 执行附件操作
     * <p>描述:
     *
     * @param e 事件对象
     */
    public void actionPerformed(ActionEvent e) {
        AttachmentDialog attachmentDialog = null;
        try {
            // Both events fire even when the ids are incomplete and no dialog opens.
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);
            m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

            // The dialog needs a positive record key plus at least one positive bill or form id;
            // for example, key 5 with form 0 and bill 3 opens it, while key 0 never does.
            if (m_refKeyID > 0 && (m_idForm > 0 || m_idBill > 0)) {
                // The owner is cast according to the window type, because AttachmentDialog is
                // built with either a JFrame or a JDialog parent; other window types open nothing.
                if (this.m_myWindow.getMyWindow() instanceof JFrame)
                    attachmentDialog = new AttachmentDialog(( (JFrame)
                            m_myWindow.
                            getMyWindow()), true, m_idBill, m_idForm, m_refKeyID,
                            m_idSystem);
                else if (this.m_myWindow.getMyWindow() instanceof JDialog)
                    attachmentDialog = new AttachmentDialog(( (JDialog)
                            m_myWindow.
                            getMyWindow()), true, m_idBill, m_idForm, m_refKeyID,
                            m_idSystem);

            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }

    }

    /**
     * 设定功能单据编号
     *
     * @param value 功能单据编号
     */
    public void setBillID(int value) {
        m_idBill = value;
    }

    /**
     * 设定功能窗体编号
     *
     * @param value 功能窗体编号
     */
    public void setFormID(int value) {
        m_idForm = value;
    }

    /**
     * 设定表键值
     *
     * @param value 表键值
     */
    public void setRefKeyID(int value) {
        m_refKeyID = value;
    }

    /**
     * 设定系统编号
     *
     * @param value 系统编号
     */
    public void setSystemID(int value) {
        m_idSystem = value;
    }
}
