/*
 * Shows one workflow run in a dialog: a top panel with the run's instance data, above two tabs
 * that list the run's activity records and their work items, and lets the user start, suspend,
 * abort or roll back the selected activity. Construction runs initPanel, which builds the activity
 * table before the split pane because the activity tab embeds that table. Table and toolbar events
 * arrive through propertyChange, which either records the selected row or maps a property name to
 * an action. Each action reads the selected row's key, updates a WFActivityRunItem bound to this
 * run's WFInstance, then reloads the table and, for abort, the top panel too.
 */
package com.braleria.gui.wfControl;

import com.braleria.DB.utilDB.ListSystemDB;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.MenuData;
import com.braleria.model.wfPanel.WFData;
import com.braleria.model.wfRun.WFActivityRunItem;
import com.braleria.model.wfRun.WFInstance;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WFSeeDialog extends ArchesDialog implements IFrame
{
    /**
     * 顶部进程运行实例面板
     */
    private TopWFPanel topPanel;
    private WorkItemPanel workPanel;
    private JPanel curPanel;
    /**
     * 进程运行实例
     */
    private WFInstance m_wfitem;
    /**
     * 流程运行ID
     */
    private int m_ProcessRunID = 0;
    private TableDisplayElement tableData;
    /**
     * Row index of the last table selection, -1 before any; every action and the work item tab
     * read the key at this row.
     */
    private int m_selectIndex = -1;
    /**
     *活动配置
     */
    private ListDataSource listDataSource = null;

    /**
     * 数据处理类
     */
    private WFData m_dataModel = null;
    /**
     * 是否显示控制按钮
     */
    private boolean m_isControl = true;

    public WFSeeDialog(JFrame parent, boolean modal, int idProcessRun, boolean isControl)
    {
        super(parent, modal);
        // The fields must be set before initPanel, which reads both; the two constructors differ
        // only in the parent type.
        m_ProcessRunID = idProcessRun;
        m_isControl = isControl;
        initPanel();
    }

    public WFSeeDialog(JDialog parent, boolean modal, int idProcessRun, boolean isControl)
    {
        super(parent, modal);
        m_ProcessRunID = idProcessRun;
        m_isControl = isControl;
        initPanel();
    }

    /**
     * 撤销
     * @throws Exception
     */
    private void AbortActivity() throws Exception
    {
        // getKeyValue has already shown a prompt when it returns 0, so the action just stops.
        int idactivityRun = getKeyValue();
        if (0 == idactivityRun)
        {
            return;
        }
        WFActivityRunItem item = new WFActivityRunItem(idactivityRun);
        item.setMyWf(m_wfitem);
        String userName = SystemEnv.getUserItem().getName();
        item.saveAbort(null, userName);
        // Abort refreshes both the top panel and the activity table through reLoadTop, whereas
        // suspend and start refresh only the table.
        reLoadTop();
    }

    /**
     * Dispose panels
     */
    public void disposePanel()
    {
        // After this, getTablePanel returns null and a later setTableModel fails inside its try
        // block, so the failure is only logged.
        curPanel = null;
        tableData = null;
    }

    /**
     *  活动面板
     * @return JComponent
     */
    private JComponent getActivityPanel()
    {
        // This local panel is new and distinct from the curPanel field, which holds the content
        // pane.
        JPanel curPanel = new FPanel();
        curPanel.setLayout(new BorderLayout());
        // Without control rights the tab holds only the table, with no toolbar above it.
        if (m_isControl)
        {
            curPanel.add(getToolbar(), BorderLayout.NORTH);
        }
        curPanel.add(tableData, BorderLayout.CENTER);
        return curPanel;
    }

    /**
     * 底部Tab页面
     * @return JComponent
     */
    private JComponent getBotPanel()
    {
        JTabbedPane jtab = new JTabbedPane();
        jtab.setTabPlacement(JTabbedPane.TOP);
        jtab.addTab(BundleData.getSetString("活动信息列表"), getActivityPanel());
        jtab.addTab(BundleData.getSetString("工作项列表"), workPanel);
        jtab.addChangeListener(new ChangeListener()
                               {
                                   public void stateChanged(ChangeEvent e)
                                   {
                                       Object obj = ((JTabbedPane) e.getSource()).
                                               getSelectedComponent();
                                       // Work items are reloaded for the current activity row each
                                       // time the work item tab is chosen; choosing the activity
                                       // tab reloads nothing.
                                       if (obj instanceof WorkItemPanel)
                                       {
                                           setWorkTableModel();
                                       }
                                   }
                               });
        return jtab;
    }

    /**
     * 中间面板
     * @return JComponent
     */
    private JComponent getCenter()
    {
        JSplitPane splitPane = new AJSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The divider sits 350 pixels down the 800 by 600 content pane set in initPanel.
        splitPane.setDividerLocation(350);
        splitPane.setTopComponent(getTopPanel());
        splitPane.setBottomComponent(getBotPanel());
        return splitPane;
    }

    /**
     * 数据处理类
     * @return WFData
     */
    public MenuData getFormPanel()
    {
        // Null until getTopPanel creates the data model during initPanel.
        return m_dataModel;
    }

    /**
     * Returns the key of the selected row, or 0 after showing a message if none.
     * @return int
     */
    private int getKeyValue()
    {
        int keyCol = listDataSource.getKeyCol();
        Object obj = listDataSource.getValueAt(m_selectIndex, keyCol);
        int idWorkItem = 0;
        try
        {
            // A null cell throws NullPointerException and a non-numeric value throws
            // NumberFormatException; both are swallowed, leaving 0 as the no-record marker. For
            // example a key of "57" gives 57, while "x" gives 0 and the prompt below.
            idWorkItem = Integer.parseInt(obj.toString());
        }
        catch (Exception ex)
        {
        }

        if (idWorkItem == 0)
        {
            JOptionPane.showMessageDialog(this,
                                          BundleData.getString("请选择一条记录"),
                                          BundleData.getString("错误"),
                                          JOptionPane.INFORMATION_MESSAGE);
        }

        return idWorkItem;
    }

    public ITableDisplay getTablePanel()
    {
        return tableData;
    }

    /**
     * 顶部面板
     * @return JPanel
     */
    private JPanel getTopPanel()
    {
        // The data model is created here, so it exists only once getCenter has run.
        m_dataModel = new WFData(this, 740, 290);
        topPanel = new TopWFPanel(this, m_ProcessRunID, m_dataModel);
        return topPanel;
    }

    /**
     *  初始化面板
     */
    private void initPanel()
    {
        try
        {
            // The instance and work panel come first because the title uses the instance name, and
            // setTable must precede getCenter because the activity tab adds tableData.
            m_wfitem = new WFInstance(m_ProcessRunID);
            workPanel = new WorkItemPanel(this, m_isControl, m_ProcessRunID);
            typeToolbarID = -62;
            setTitle(BundleData.getSetString(m_wfitem.getName() + "流程控制界面"));
            setTable();
            curPanel = (JPanel) getContentPane();
            curPanel.setPreferredSize(new Dimension(800, 600));
            curPanel.setLayout(new BorderLayout());
            curPanel.add(getCenter(), BorderLayout.CENTER);
            addStatusPanel(curPanel);
        }
        catch (Exception ex)
        {
            // A failure here leaves the dialog partly built; it is only logged, not shown to the
            // user.
            Log.error("initPanel", ex);
        }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        try
        {
            String prop = e.getPropertyName();
            // The property names do not match the actions they trigger; the mapping below is the
            // one the toolbar events rely on.
            if (prop.equalsIgnoreCase("CONFIRM"))
            {
                //暂停
                sepsendActivity();
            }
            else
            if (prop.equalsIgnoreCase("CLEARALL"))
            {
                //开始
                startActivity();
            }
            else
            if (prop.equalsIgnoreCase("REFEDIT"))
            {
                //撤销
                AbortActivity();
            }
            else
            if (prop.equalsIgnoreCase("COMPLETE"))
            {
                // 回退
                rollbackActivity();
            }
            else
            if (prop.equalsIgnoreCase("#TABLESELECT#"))
            {
                // The row is also published in the context under #CURROW# before the toolbar's
                // enabled state is recomputed for that key.
                m_selectIndex = ((Integer) e.getNewValue()).intValue();
                Env.setContext(ctx, "#CURROW#", m_selectIndex);
                changeToolbarEnable2("#CURROW#");
            }
        }
        catch (Exception ex)
        {
            // Any failure from an action, including the rollback refusal for sub-process items,
            // reaches the user here as an error dialog.
            Log.error("propertyChange", ex);
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this,
                                          m_errorString,
                                          BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 刷新数据
     */
    public void reLoadTop()
    {
        // topPanel must already exist, so this is valid only after initPanel has built the center.
        topPanel.reload();
        setTableModel();
    }

    /**
     * 回退
     * @throws Exception
     */
    private void rollbackActivity() throws Exception
    {
        int idactivityRun = getKeyValue();
        if (0 == idactivityRun)
        {
            return;
        }
        WFActivityRunItem item = new WFActivityRunItem(idactivityRun);
        item.setMyWf(m_wfitem);
        // Activity type 3 is refused with an exception saying sub-process work items cannot be
        // rolled back directly.
        if (item.getTypeActivitID() == 3)
        {
            throw new Exception("子流程工作项不能直接回退");
        }
        String userName = SystemEnv.getUserItem().getName();
        // These flags are set on the item before saveRollback persists it with the current user's
        // name.
        item.setState(1);
        item.setRollback(true);
        item.setActive(false);
        item.setOperationType(2);
        item.saveRollback(null, userName, false);
        reLoadTop();
    }

    /**
     *暂停
     * @throws Exception
     */
    private void sepsendActivity() throws Exception
    {
        int idactivityRun = getKeyValue();
        if (0 == idactivityRun)
        {
            return;
        }
        WFActivityRunItem item = new WFActivityRunItem(idactivityRun);
        item.setMyWf(m_wfitem);
        String userName = SystemEnv.getUserItem().getName();
        // Suspending changes no top panel data, so only the table is reloaded.
        item.suspended(userName);
        setTableModel();
    }

    public void setSelectItem(MainListItem mainListItem)
    {}

    private void setTable()
    {
        tableData = new TableDisplayElement();
        tableData.setIWindow(this);
        // Registering this dialog as listener routes row selections back through propertyChange as
        // #TABLESELECT#.
        tableData.addTablePropertyListener(this);
        setTableModel();
        tableData.setBorder(ABorder.getABorder());
    }
    /**
     *设置表格数据
     */
    private void setTableModel()
    {
        try
        {
            // Each call builds a fresh list model and replaces listDataSource, so m_selectIndex
            // then refers to the reloaded rows. For run ID 42 the filter becomes
            // "ProcessRunid=42".
            int listID = ListSystemDB.getSystemListID(11);
            AListModel m_model = new AListModel(listID, -1, null);
            m_model.initField(true);
            m_model.setExtendCondition("ProcessRunid=" + m_ProcessRunID);
            listDataSource = (ListDataSource) m_model.getTransactDataSource();
            listDataSource.loadDataSource(true, null);
            tableData.setModel(listDataSource);
        }
        catch (Exception ex)
        {
            // On failure the table keeps its previous model and listDataSource may be left
            // unchanged.
            Log.error("setTableModel", ex);
        }
    }

    /**
     * Loads the work items of the selected activity into the work item panel.
     */
    private void setWorkTableModel()
    {
        // Same key lookup as getKeyValue but without the prompt; with no usable key the work panel
        // is asked for activity 0.
        int keyCol = listDataSource.getKeyCol();
        Object obj = listDataSource.getValueAt(m_selectIndex, keyCol);
        int idactivityRun = 0;
        try
        {
            idactivityRun = Integer.parseInt(obj.toString());
        }
        catch (Exception ex)
        {
        }
        workPanel.setTableModel(idactivityRun);
    }

    /**
     * 开始
     * @throws Exception
     */
    private void startActivity() throws Exception
    {
        int idactivityRun = getKeyValue();
        if (0 == idactivityRun)
        {
            return;            
        }
        WFActivityRunItem item = new WFActivityRunItem(idactivityRun);
        item.setMyWf(m_wfitem);
        String userName = SystemEnv.getUserItem().getName();
        // Like suspend, starting refreshes only the activity table.
        item.start(userName);
        setTableModel();
    }
}
