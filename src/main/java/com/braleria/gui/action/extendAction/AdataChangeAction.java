/*
 * Opens a change-history window for one record. setTableValue stores the table name, key and
 * report id, and actionPerformed later passes them to AdatachangeLogFrame. The fields are
 * protected so that subclasses can set another report id. Until setTableValue has been called, the
 * button only shows a notice asking the user to pick a record.
 */
package com.braleria.gui.action.extendAction;

import com.braleria.gui.action.actionGui.AdatachangeLogFrame;
import com.braleria.gui.action.interfaceAction.AWindowAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * 跟踪调整信息类
 * <p>描述:
 * 针对单据或者用当前用户选定记录数据，跟踪他们的修改历史情况
 */
public class AdataChangeAction
        extends AWindowAction
        implements ActionListener, IButAction {
    /**
     * 按钮事件的名称
     */
    protected String m_actionName = "";
    /**
     * 数据ID
     */
    protected int m_idkey = 0;
    /**
     * 系统报告表编号
     */
    protected int m_sysReportID = 0;
    /**
     * 数据表名
     */
    protected String m_table = "";

    /**
     * 构造函数
     *
     * @param actionName 按钮事件名称
     */
    public AdataChangeAction(String actionName) {
        m_actionName = actionName;
    }

    /**
     * 执行跟踪调整数据操作
     * <p>描述:
     *
     * @param e 事件对象
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Both a non-blank table name and a positive key are required; a key of 0 or a table
            // name of only spaces falls through to the notice.
            if (m_table.trim().length() > 0 && m_idkey > 0) {
                new AdatachangeLogFrame(m_table, m_idkey, m_sysReportID);
            } else {
                JOptionPane.showMessageDialog(m_myWindow.getMyWindow(),
                                              BundleData.getString(
                        "请选择一条数据或一个单据！"),
                                              BundleData.getString(
                        "提示信息"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            Log.error("actionPerformed", ex);
        }

    }

    /**
     * 设定表和ID号
     * <p>描述:
     *
     * @param table 表名
     * @param idkey 当前数据键值
     */
    public void setTableValue(String table, int idkey) {
        m_table = table;
        m_idkey = idkey;
        // Each call resets the report id to 2, so a subclass must override this method to keep a
        // different value.
        m_sysReportID = 2;
    }
}
