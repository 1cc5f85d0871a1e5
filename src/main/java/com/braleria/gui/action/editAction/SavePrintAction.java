/*
 * Saves the current edit data and then prints it through a report file. The click handler asks for
 * confirmation, stops table editing and validates the data through checkSaveValue. It then saves,
 * resolves the report file and prints it. checkSaveValue keeps the last checked row and check
 * number in fields, so a user who accepts a warning can resume checking past it. execReport
 * compiles the report once per data source, then either lets the report fetch its own data or
 * hands it prepared rows and columns, and finally starts a new bill.
 */
package com.braleria.gui.action.editAction;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Util;
import com.braleria.report.ioUtil.ReportDelegator;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 打印数据
 * <p>描述:
 *   打印数据可以是界面当前数据，也可以是编辑结库数据
 */
public class SavePrintAction
        extends ADataSourceAction
        implements IButAction {
    /**
     * Report file resolved in actionPerformed from the current data source and read by execReport
     * for its absolute path.
     */
    private File file;
    /**
     * 按钮事件标识
     */
    private String m_actionName = "";

    /**
     * Check order number last passed to the edit model's checkSaveValue; -2 means no check has run
     * yet.
     */
    private int m_checkNo;

    /**
     * Row last passed to the edit model's checkSaveValue; the -2 sentinel differs from the -1 that
     * starts each run, so the first check always executes.
     */
    private int m_row = -2;


    /**
     * 构造函数
     *
     * @param actionName 按钮事件标识
     */
    public SavePrintAction(String actionName) {
        // Same -2 sentinel as m_row, so the first checkSaveValue(-1, -1) call sees a change and
        // runs.
        m_checkNo = -2;
        file = null;
        m_actionName = actionName;
    }

    /**
     * 执行数据打印导出操作
     * <p>描述:
     * 根据客户设定决定是否需要提示打印和打印后提示信息，
     * 校验并保存数据后，调用打印接口打印数据。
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

            // Tells listeners a save is about to start, before the table editor is stopped and
            // data is checked.
            m_propertyAction.firePropertyChange("#SAVEBEFTER#", 0, 1);

            if (null != m_panel.getTablePanel()) {
                // Stops the active cell editor so a value still being typed is part of what gets
                // checked and saved.
                m_panel.getTablePanel().stopEditor(true);
            }

            //校验数据
            m_row = -2;
            m_checkNo = -2;
            boolean isCheck = checkSaveValue(-1, -1);
            if (isCheck) {
                ( (IListPanel) m_panel).getEditOperationModel().saveEditData();
                m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
                // A null or missing report file skips printing and shows a notice, but the save
                // above has already happened.
                file = m_panel.getCurDataSource().getJaperFile();
                if (file != null && file.exists()) {
                    runReport();
                } else {
                    JOptionPane.showMessageDialog(m_panel.
                            getMyWindow(),
                            BundleData.getString("对应的报表文件不存在"),
                            BundleData.getString("提示"),
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
            // The after-message depends only on the check passing, so it also appears when the
            // report file was missing.
            if (isCheck && m_afterMessage.trim().length() > 0) {
                JOptionPane.showMessageDialog( (Window) m_panel,
                        m_afterMessage,
                        BundleData.getString("提示信息"),
                        JOptionPane.INFORMATION_MESSAGE);
            };
        } catch (SQLStatementException ex) {
            Log.error("actionPerformed", ex);
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(m_panel.getMyWindow(),
                    m_errorString,
                    BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * 检查当前数据是否可行性
     * <p>描述:
     *
     * @param row     行
     * @param checkNo 检查的次序号
     * @return 是否通过检查
     */
    private boolean checkSaveValue(int row, int checkNo) {
        try {
            //发生修改
            if (m_row != row || m_checkNo != checkNo) {
                //修改行
                if (m_row != row) { //第一个错误
                    // When the row changes, checking for that row restarts at order 0; for
                    // example, a call with (3, 5) after row -1 asks the model for (3, 0).
                    m_checkNo = 0;
                } else {
                    // On the same row, checking resumes at the requested order number, which skips
                    // the checks already accepted.
                    m_checkNo = checkNo;
                }
                // The model signals a failed check by throwing SQLStatementException; returning
                // normally means the check passed.
                m_row = row;
                ( (IListPanel) m_panel).getEditOperationModel().checkSaveValue(
                        m_row, m_checkNo);
            }
        } catch (SQLStatementException ex) {
            //需要退出
            if (ex.offsetRequested() >= 0) {
                ex.printStackTrace();
                String message = Misc.message(ex);
                JOptionPane.showMessageDialog(m_panel.getMyWindow(), message,
                        BundleData.getString("提示信息"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                String message = Misc.message(ex);
                // An empty warning message falls through to return true, so the check counts as
                // passed.
                if (message.trim().length() > 0) {
                    message = new StringBuffer().append(message).append(
                            BundleData.getString("需要继续吗?")).toString();

                    // A row value above 0 is shown one-based, e.g. row 4 becomes "在5行…"; row 0
                    // gets no prefix.
                    if (ex.getRow() > 0) {
                        int tempRow = ex.getRow() + 1;
                        message = new StringBuffer().append("在").append(
                                tempRow).append("行").append(message).toString();
                    }

                    int intOK = JOptionPane.showConfirmDialog(m_panel.
                            getMyWindow(), message,
                            BundleData.getString("提示信息"),
                            JOptionPane.OK_CANCEL_OPTION);
                    if (intOK == JOptionPane.OK_OPTION) {
                        // Accepting retries from the failing row with the next check order, e.g.
                        // row 2, check 3 continues as (2, 4); the recursion repeats for each
                        // further warning.
                        return checkSaveValue(ex.getRow(), ex.getCheckNo() + 1);
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 实际执行数据准备并调用打印函数
     */
    protected void execReport() {
        ITransactDataSource datasource = null;
        Vector dataVector2 = null;
        Vector cols = null;
        Map mapParamter = null;
        JDialog dialog = null;
        try {
            // The compiled flag is stored on the current data source, so the report is compiled
            // only the first time it is printed from it.
            if (!m_panel.getCurDataSource().isCompile()) {
                waiting.setText(BundleData.getString("编译报表"));
                CreateCrossReport();
                m_panel.getCurDataSource().setCompile(true);

            }

            waiting.setText(BundleData.getString("开始准备数据"));

            datasource = m_panel.getDataSource();

            waiting.setText(BundleData.getString("开始显示数据"));

            //根据参数数组和参数来获得真实参数
            mapParamter = Util.getParamters(datasource.getParamters(),
                    datasource.
                    getVisit());

            // The report is owned by the window only when it is a JDialog; otherwise null is
            // passed.
            if (m_panel.getMyWindow() instanceof JDialog) {
                dialog = (JDialog) m_panel.getMyWindow();
            }
            // Report type 3 or a user-connection report queries the database itself through the
            // data source's connection; no rows are prepared here.
            if (m_panel.getCurDataSource().isReportUserConnect() ||
                    m_panel.getCurDataSource().getTypeReport() == 3) { //采用报表自己取数
                ReportDelegator.ReportPrint(file.
                                            getAbsolutePath(), mapParamter,
                                            datasource.getCurConnect(),
                                            dialog);
            } else { //数据由javabean传入数据到报表
                //--------------------------------------------分配字段
                Vector fields = datasource.getFields();
                // For bill models, field definitions come from the edit model rather than from the
                // data source itself.
                if (datasource instanceof BillBaseOperationModel) {
                    fields = ( (BillBaseOperationModel) datasource).getEditModel().
                             getFields();
                }
                //--------------------------------------------

                waiting.setText(BundleData.getString("准备数据"));
                cols = datasource.getColumns(true);
                dataVector2 = datasource.getPrintDataVector();
                waiting.setText(BundleData.getString("准备显示"));
                ReportDelegator.ReportPrint(file.getAbsolutePath(), mapParamter,
                                            dataVector2,
                                            cols,
                                            datasource.getGroupName(), 0,
                                            fields); //分组名
            }
            waiting.setText(BundleData.getString("打印结束"));
            //新增一张单据
            ( (IListPanel) m_panel).getEditOperationModel().addNew();
            datasource = null;
            dataVector2 = null;
            cols = null;
            mapParamter = null;
            dialog = null;
        } catch (Exception ex) {
            // Any exception from compiling, preparing or printing is logged and shown in an error
            // dialog.
            Log.error("execReport", ex);
            m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(m_panel.getMyWindow(),
                    m_errorString,
                    BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
            datasource = null;
            dataVector2 = null;
            cols = null;
            mapParamter = null;
            dialog = null;
        } finally {
            datasource = null;
            dataVector2 = null;
            cols = null;
            mapParamter = null;
            dialog = null;
        }
        // Listeners are notified with the action name whether printing succeeded or failed.
        m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
    }

    /**
     * 析构函数
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        // Drops the reference to the property-change helper before the superclass finalizer runs.
        m_propertyAction = null;
        super.finalize();
    }
}
