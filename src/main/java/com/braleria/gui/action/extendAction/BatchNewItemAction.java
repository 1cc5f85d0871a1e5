/*
 * Adds many detail rows to a bill at once by letting the user pick rows in a reference dialog.
 * actionPerformed confirms with the user and stops the cell editor. It then builds a
 * ReferenceModel from the bill model's reference id, system id, rights and batch condition, and
 * shows the dialog. setBatchEdit writes the chosen rows into the edit model. Inside a frame, the
 * rows go straight to the table through BusinessRef; inside a dialog, they pass through a
 * BillBatchAddDialog first.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.Util.BusinessRef;
import com.braleria.gui.action.billAndRefGui.BillBatchAddDialog;
import com.braleria.gui.action.interfaceAction.AListDataSourceAction;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.refAndFind.ReferenceModel;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 执行数据批量新增
 * <p>描述:
 * 根据客户设定决定是否需要提示更新和更新后提示信息，
 * 完成定义批量新增窗体后，通过BusinessRef.setRefValueToTable把选中数据写入单据表体
 */
public class BatchNewItemAction
        extends AListDataSourceAction {
    /**
     * 按钮事件标识
     */
    private String m_actionName = "";

    /**
     * 构造函数
     *
     * @param actionName 按钮事件标识
     */
    public BatchNewItemAction(String actionName) {
        m_actionName = actionName;
    }

    /**
     * 执行数据批量新增操作
     * <p>描述:
     *
     * @param e 事件对象
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (m_Message.trim().length() > 0) {
                int intOk = JOptionPane.showConfirmDialog( (Window) m_panel,
                        m_Message, BundleData.getString("提示信息"),
                        JOptionPane.OK_CANCEL_OPTION);
                if (intOk != JOptionPane.OK_OPTION) {
                    return;
                };
            }
            m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0, m_idBut);

            // Stops the table's active cell editor before the edit model is read or rows are
            // added.
            m_panel.getTablePanel().stopEditor(false);

            BillBaseOperationModel m_editModel = (BillBaseOperationModel)
                    m_panel.
                    getEditOperationModel();
            BillModel m_billModel = (BillModel) m_panel.getEditOperationModel().
                                    getEditModel();

            int refID = m_billModel.getRefID(); //参考窗口ID
            int idSystemRef = m_billModel.getSystemIDRef(); //参考的系统编号
            ReferenceModel model = new ReferenceModel(refID, "", idSystemRef,
                    m_billModel.getVisit()); //注意这里要传递权限过去

            ( (BillBaseOperationModel) m_panel.getEditOperationModel()).
                    setBatchCondtion(); //设置业务条件
            String condition = m_billModel.getCondition();
            model.setCondtion(condition);
            // Enables the reference model's select column so several rows can be picked.
            model.setHaveSelectCol(true);
            RefenceDialog refenceForm = null;
            Window window = m_myWindow.getMyWindow();
            if (window instanceof JDialog)
                refenceForm = new RefenceDialog( (JDialog) window,
                                                true, model, "", true);
            else if (window instanceof JFrame)
                refenceForm = new RefenceDialog( (JFrame) window,
                                                true, model, "", true);

            //参照窗体的ID
            refenceForm.setFormID(new StringBuffer().append("ref").append(refID).append(
                    "_").append(idSystemRef).toString(),
                                  true);

            // A null result leaves the bill unchanged, but the after-message below still shows.
            AhTableModel m_value = refenceForm.getSelectData();
            //把选中的数据写入表体
            if (null != m_value) {
                setBatchEdit(m_value);
            }

            // The after-message appears whenever it is set, even if no rows were added.
            if ( (m_afterMessage.trim().length() > 0)) {
                JOptionPane.showMessageDialog( (Window) m_panel,
                        m_afterMessage,
                        BundleData.getString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
            };
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }
    }

    /**
     * 设定批量编辑,把参照选中的数据写入单据表体
     */
    private void setBatchEdit(AhTableModel model) {
        // The owning window's title becomes the caption of BillBatchAddDialog; for other window
        // types it stays empty.
        String title = "";
        Window window = m_myWindow.getMyWindow();
        if (window instanceof JDialog)
            title = ( (JDialog) window).getTitle();
        else if (window instanceof JFrame)
            title = ( (JFrame) window).getTitle();
        try {
            BillBaseOperationModel m_editModel = (BillBaseOperationModel)
                    m_panel.
                    getEditOperationModel();
            // Outside a dialog, the picked rows are written directly. Inside one, they are applied
            // by resetting the table's model, and only when BillBatchAddDialog reports isOK.
            if (!(window instanceof JDialog))
                BusinessRef.setRefValueToTable(model, m_editModel,
                                               (TableTitleElement) m_panel.getTablePanel());
            else if (new BillBatchAddDialog((JDialog) window, true, title, model, m_editModel).isOK())
                ((TableTitleElement) m_panel.getTablePanel()).setModel(m_editModel, false);
        } catch (Exception ex) {
            Log.error("setBatchEdit", ex);
        }

    }
}
