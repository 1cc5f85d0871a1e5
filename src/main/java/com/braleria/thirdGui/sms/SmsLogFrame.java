/*
 * Shows a log report in a frame, with a find panel above a table of log rows and a toolbar whose
 * delete action removes the log entries that match the current find condition. The constructor
 * builds a report model from the ID that ReportSystemDB returns and passes it to initDialog.
 * initDialog sets the find context flags, initialises the fields and builds the panels, and
 * initPanel then loads the rows through loadTableData. Components is a name-to-widget map shared
 * with LogFindPanel, so clearFindValue, fillFindValue and getComponent act on whatever inputs that
 * panel registered.
 */
package com.braleria.thirdGui.sms;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.DB.utilDB.ReportSystemDB;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.gui.right.LogFindPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public class SmsLogFrame extends ArchesFrame implements IReportPanel {
    /**
     * Maps component names to widgets. LogFindPanel fills it, and it also holds the table under
     * dataTable, so it must exist before initDialog runs.
     */
    protected Map Components;

    /**
     * The list source shown in the table; loadTableData or setModel sets it, and it is null until
     * then.
     */
    private ListDataSource dataSource;

    protected IRunDataSource m_model;

    private TableDisplayElement tableData = new TableDisplayElement();

    public SmsLogFrame() {
        Components = new HashMap(10);
        dataSource = null;
        int intLog = ReportSystemDB.getSystemReportID(4);
        reportModel reportmodel = new reportModel(intLog, -1, null);
        tableData.setIWindow(this);
        initDialog(reportmodel);
    }

    /**
     * 清除查询值
     */
    public void clearFindValue() {
        // Resets each registered input: a combo box goes to its first entry, and text and edit
        // fields are emptied. Other components, such as the table, are left alone.
        Object[] objs = Components.values().toArray();
        int size = Components.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            if (obj instanceof JComboBox) {
                ((JComboBox) obj).setSelectedIndex(0);
            } else if (obj instanceof JTextField) {
                ((JTextField) obj).setText("");
            } else if (obj instanceof JPVEdit) {
                ((JPVEdit) obj).setText("");
            } else if (obj instanceof JPVChoice) {
                ((JPVChoice) obj).setValue("");
            }
        }
    }

    /**
     * Clears the rows held by both the table's source and the report's source, then drops every
     * reference.
     */
    public void disposePanel() {
        dataSource.clearData();
        if (null != m_model) {
            m_model.getTransactDataSource().clearData();
        }
        m_model = null;
        tableData = null;
        dataSource = null;
        Components = null;
        dataSource = null;
    }

    /**
     * 查询条件重填
     */
    public void fillFindValue() {
        // When no find has been saved, the inputs are blanked first. Then each JPVEdit whose name
        // matches a key in the source's parameters gets that value back. A name is matched from
        // after its first underscore, so p_idUser is looked up as idUser, while a name with no
        // underscore or a leading one is used whole. Failures are only logged.
        if (!getCurDataSource().isHaveFind()) {
            clearFindValue();
        }
        Map parameters = null;
        try {
            parameters = getCurDataSource().getTransactDataSource().getParamters();
            Object[] objs = getComponent().values().toArray();
            int compentSize = objs.length;
            for (int i = 0; i < compentSize; i++) {
                Component component = (Component) objs[i];
                if (component instanceof JPVEdit) {
                    String name = component.getName();
                    int index = name.indexOf("_");
                    if (index > 0) {
                        name = name.substring(name.indexOf("_") + 1);
                    }
                    if (null != parameters.get(name)) {
                        ((AEditor) component).setValue(parameters.get(name));
                    }
                }
            }
        } catch (Exception ex) {
            Log.error("fillFindValue", ex);
        }
    }

    /**
     * 获取表列模型
     * 
     * @return
     */
    public ITableEdit getColModel() {
        return m_model.getColModel();
    }

    /**
     * 取得查询面板所有的元素
     * 
     * @return
     */
    public Map getComponent() {
        return Components;
    }

    /**
     * Returns the report model, or null before initDialog has stored it.
     */
    public IRunDataSource getCurDataSource() {
        if (null != m_model) {
            return m_model;
        }
        return null;
    }

    public ListDataSource getDataSource() {
        return dataSource;
    }

    public FormModel getFormModel() {
        return null;
    }

    public AhTableModel getSelectModel() {
        return null;
    }

    public ITableDisplay getTablePanel() {
        return tableData;
    }

    /**
     * The toolbar type ID and the context flags #CANADVFIND# and #HAVEFINDINPANEL#, both set to 1,
     * are set before initField and before the toolbar is built. Errors are only logged and leave
     * the frame partly built.
     */
    private void initDialog(IRunDataSource model) {
        try {
            this.setTitle(model.getTitle());
            m_model = model;
            typeToolbarID = -140;
            // 初始化表格
            JPanel curPanel = (JPanel) this.getContentPane();
            Env.setContext(ctx, "#CANADVFIND#", 1);
            Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
            model.initField(true);
            setToolbarVisible();
            curPanel.add(initPanel(), java.awt.BorderLayout.CENTER);
            curPanel.add(getToolbar(), java.awt.BorderLayout.NORTH);
            addStatusPanel(curPanel);
            setHelpCtxID(getTitle());
            setFormID(getTitle(), true);
        } catch (Exception ex) {
            Log.error("initDialog", ex);
        }
    }

    private JPanel initPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        tableData.setName("dataTable");
        tableData.setCurDataSource(getCurDataSource());
        // Registered under dataTable so the table can be found by name in the shared map.
        Components.put(tableData.getName(), tableData);
        panel.add(setInReportPanel(), BorderLayout.NORTH);
        panel.add(tableData, BorderLayout.CENTER);
        tableData.addTablePropertyListener(this);
        loadTableData();
        return panel;
    }

    /**
     * 装载数据
     */
    private void loadTableData() {
        // Loads rows only when the report is set to auto-load, then restores the find inputs from
        // the parameters just used. Otherwise the table is bound to the unloaded source. The first
        // getFix columns stay locked, SQL and other errors are shown to the user, and the waiting
        // indicator is closed after success or after either handled exception.
        Waiting waiter = getWaiting();
        try {
            dataSource = (ListDataSource) getCurDataSource().getTransactDataSource();
            // 如果是自动装载，则加入查询条件
            if (getCurDataSource().isAutoLoad()) {
                waiter.setText(BundleData.getString("开始查询"));
                dataSource.loadDataSource(true, waiter);
                fillFindValue();
            }
            tableData.setModel(dataSource);
            int fixs = dataSource.getFix();
            tableData.setLockedColumns(fixs);
        } catch (SQLStatementException sqlE) {
            Log.error("loadTableData", sqlE);
            JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            Log.error("loadTableData", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        waiter.dispose();
        clearWaiting();
    }

    /**
     * On DELETEEDIT, deletes the stored log entries matching the current find condition, then
     * empties the table's rows without reloading. Other properties are ignored; failures are
     * logged and shown.
     */
    public void propertyChange(java.beans.PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();

            if (prop.equalsIgnoreCase("DELETEEDIT")) {
                String findCondition = m_model.getFindCondition().getFindCondination(false);
                AOperationLogDB.deleteLog(findCondition);
                Object obj = tableData.getModel();
                if (obj instanceof ListDataSource) {
                    ListDataSource listDataSource = (ListDataSource) obj;
                    listDataSource.clearData();
                }
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(SmsLogFrame.this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void refurbishData(boolean isEditLoad) {
    }

    /**
     * 保存某些查询值 如bill，log等
     */
    public void saveFindValue() {
        // Saves the fixed find inputs only when the report has a find condition.
        if (getCurDataSource().isHaveFind()) {
            getCurDataSource().getFindCondition().saveInputFixValue();
        }
    }

    public void setHaveSelectCol(boolean value) {
    }

    protected JScrollPane setInReportPanel() {
        // Wraps the find panel in a scroll pane sized to the panel's preferred size plus 5 pixels
        // of height, so a panel that prefers 400 by 60 gets 400 by 65.
        JScrollPane jpanel = new AJScrollPane();
        LogFindPanel panelTitle = new LogFindPanel(getCurDataSource(), Components);
        panelTitle.setIWindow(this);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5.0);
        jpanel.setPreferredSize(size);
        return jpanel;
    }

    /**
     * 设置表模型
     * 
     * @param model
     */
    public void setModel(TableModel model) {
        // The cast requires a ListDataSource; any other TableModel throws ClassCastException
        // before the table changes.
        dataSource = (ListDataSource) model;
        tableData.setModel(model);
    }

    public void setTableEditValue() {
    }
}
