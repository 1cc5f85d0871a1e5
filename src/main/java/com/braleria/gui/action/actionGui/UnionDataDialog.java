/*
 * Modal dialog that loads a list's rows into a selectable table, lets the user narrow them with a
 * simple or advanced find, and on OK passes the model, the loaded data source and the button id to
 * UnionSaveDialog. The constructor builds the list model and then initPanel, whose getCenter call
 * starts a GoThread. That thread runs go off the event thread and then posts the table-model swap
 * back to the event thread. While the dialog is open, propertyChange copies each table selection
 * or move into the shared data source.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.AdvFindDialog;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 功能：数据合并列表选择框
 */
public class UnionDataDialog extends ArchesDialog implements PropertyChangeListener
{
    private TableDisplayElement tableData = new TableDisplayElement();

    /**
     * Button id received by the constructor; it is only forwarded to UnionSaveDialog when OK
     * succeeds.
     */
    private int m_idBut = 0;

    /**
     * Set true by the Find and OK buttons and false by Exit; callers read it through isOk after
     * the modal dialog closes.
     */
    private boolean m_isOK = false;

    private JPanel curPanel;

    /**
     * Assigned in loadTableData and then shared by the loader thread, the two find actions,
     * propertyChange and save.
     */
    private ListDataSource listDataSource = null;

    private AListModel m_model = null;

    /**
     * The table listener is registered before initPanel starts loading, so selection events
     * already reach propertyChange once rows appear.
     */
    public UnionDataDialog(JDialog parent, int idList, int idSystem, int idBut)
    {
        super(parent, true);
        m_idBut = idBut;
        m_model = new AListModel(idList, idSystem, null);
        setTitle(BundleData.getString("数据合并选择"));
        tableData.addTablePropertyListener(this);
        tableData.setIWindow(this);
        initPanel();
    }

    /**
     * Same setup as the JDialog constructor, but owned by a frame.
     */
    public UnionDataDialog(JFrame parent, int idList, int idSystem, int idBut)
    {
        super(parent, true);
        m_idBut = idBut;
        m_model = new AListModel(idList, idSystem, null);
        setTitle(BundleData.getString("数据合并选择"));
        tableData.addTablePropertyListener(this);
        tableData.setIWindow(this);
        initPanel();
    }

    /***************************************************************************
     * @功能 复杂查询
     */
    private void advFind()
    {
        try
        {
            // The find dialog edits the model's filter; the reload then runs synchronously on the
            // calling thread with no waiting indicator (null), and any failure is only printed,
            // leaving the old rows shown.
            new AdvFindDialog(this, m_model, false, tableData);
            m_model.setIsAdvFind(true);
            listDataSource.loadDataSource(true, null);
            tableData.setModel(listDataSource);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void disposePanel()
    {
        // After this call tableData is null, so no table-using method may run again on this
        // instance.
        if (null != curPanel)
            curPanel.removeAll();
        curPanel = null;
        tableData = null;
    }

    /***************************************************************************
     * @功能 放置表格
     * @return JComponent
     */
    private JComponent getCenter()
    {
        // loadTableData assigns listDataSource before it starts the loader thread, so getFix below
        // can read it while rows are still loading in the background.
        loadTableData();
        tableData.setIWindow(this);
        int fixs = listDataSource.getFix();
        GuiUtil.initTable(tableData.getTable(), listDataSource);
        // The first fixs columns stay locked while scrolling, e.g. getFix() = 2 keeps two columns
        // pinned.
        tableData.setLockedColumns(fixs);
        return tableData;
    }

    private void go(Waiting waiter)
    {
        try
        {
            // Runs on GoThread; the waiter is passed so loading can report progress.
            listDataSource.loadDataSource(true, waiter);
            // Only the model swap is deferred to the event thread; the loading itself stays on the
            // worker.
            SwingUtilities.invokeLater(new Runnable() // 表格在事件线程中换数据
            {
                public void run()
                {
                    tableData.setModel(listDataSource);
                }
            });
        }
        catch (SQLStatementException sqlE)
        {
            Log.error("loadTableData", sqlE);
            JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
        }
        // Reached after success and after both catch blocks, because neither rethrows, so the
        // waiting indicator is always closed.
        waiter.dispose();
        clearWaiting();
    }

    /***************************************************************************
     * @功能 放置按钮
     * @return JPanel
     */
    private JPanel initButtonPanel()
    {
        JPanel panel = new FPanel();
        // The buttons are right-aligned with a 10-pixel horizontal gap and no vertical gap.
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        int maxTabIndex = 1;

        CommButton jButtonFind = GuiTools.getButton(BundleData.getString("查询"), BundleData.getString("查询"), "Find", 0);
        jButtonFind.setMnemonic('F');
        jButtonFind.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Find marks the dialog as accepted before filtering.
                m_isOK = true;
                simpleFind();
            }
        });
        jButtonFind.setIWindow(this);
        jButtonFind.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonFind);
        // 复杂过滤
        CommButton jButtonAdvFind = GuiTools.getButton(BundleData.getString("复杂查询"), BundleData.getString("复杂查询"), "AdvFind",
                0);
        jButtonAdvFind.setMnemonic('A');
        jButtonAdvFind.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                advFind();
            }
        });
        jButtonAdvFind.setIWindow(this);
        jButtonAdvFind.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonAdvFind);

        CommButton jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 0);
        jButtonOK.setMnemonic('O');
        jButtonOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_isOK = true;
                save();
            }
        });
        jButtonOK.setIWindow(this);
        jButtonOK.setTabIndex(maxTabIndex + 1);
        panel.add(jButtonOK);
        CommButton jButtonCancel = null;
        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0);
        jButtonCancel.setMnemonic('X');
        // Exit clears the accepted flag before closing, so isOk reports false.
        jButtonCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_isOK = false;
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        jButtonCancel.setTabIndex(maxTabIndex + 2);
        panel.add(jButtonCancel);
        panel.setBorder(ABorder.getABorder());
        return panel;
    }

    /***************************************************************************
     * @功能 放置组件
     */
    private void initPanel()
    {
        try
        {
            // The content pane is cast to JPanel so disposePanel can later clear it through
            // curPanel.
            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());
            JPanel panel = new FPanel();
            panel.setLayout(new BorderLayout());
            panel.setPreferredSize(new Dimension(600, 400));
            panel.add(initButtonPanel(), BorderLayout.SOUTH);
            // Building the centre also starts the background load, so the dialog can open before
            // its rows arrive.
            panel.add(getCenter(), BorderLayout.CENTER);
            curPanel.add(panel, BorderLayout.CENTER);
            addStatusPanel(curPanel);
            setOpenState();
        }
        catch (Exception ex)
        {
            // Any failure is only logged, so the dialog may open partly built.
            Log.error("initPanel", ex);
        }
    }

    public boolean isOk()
    {
        return m_isOK;
    }

    /***************************************************************************
     * @功能 加载表格
     */
    private void loadTableData()
    {
        Waiting waiter = getWaiting();
        listDataSource = (ListDataSource) m_model.getTransactDataSource();
        // The data source is flagged for selection before any load runs.
        listDataSource.setHaveSelect(true);
        waiter.setText(BundleData.getString("开始查询"));
        // The thread receives this dialog and the waiter and calls go, which disposes the waiter
        // when done.
        GoThread newThred = new GoThread(this, waiter);
        newThred.start();
    }

    /***************************************************************************
     * @功能 调度表格操作
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        try
        {
            String prop = e.getPropertyName();
            // Property names match ignoring case; any other table event is ignored.
            if (prop.equalsIgnoreCase("#TABLESELECT#") || prop.equalsIgnoreCase("#TABLEMOVE#"))
            {
                // The new value must be an Integer row index; any other value throws and is
                // reported in the error dialog below.
                int selectRow = (Integer) e.getNewValue();
                listDataSource.setSelectCol(selectRow);
            }
        }
        catch (Exception ex)
        {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void save()
    {
        try
        {
            // 没有主键则无法合并数据
            if (null != m_model.getEditFormModel().getKeyField())
            {
                // This dialog is disposed first, then the save dialog is created with it as owner
                // and given the model, the current data source and m_idBut.
                this.dispose();
                new UnionSaveDialog(this, m_model, listDataSource, m_idBut);
            }
            else
            {
                JOptionPane.showMessageDialog(this, BundleData.getString("没有主键无法合并数据！"), BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception ex)
        {
            Log.error("save", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /***************************************************************************
     * @功能 模糊查询
     */
    private void simpleFind()
    {
        try
        {
            // Mirrors advFind but uses the simple find form and clears the advanced-find flag
            // before the synchronous reload.
            new FindFormDialog(this, m_model, false, tableData);
            m_model.setIsAdvFind(false);
            listDataSource.loadDataSource(true, null);
            tableData.setModel(listDataSource);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Static nested thread that holds the dialog and waiter and just delegates to go, keeping the
     * data load off the event thread.
     */
    static class GoThread extends Thread
    {
        private final UnionDataDialog dialog;

        private Waiting waiter = null;

        public GoThread(UnionDataDialog dialog, Waiting value)
        {
            this.dialog = dialog;
            waiter = value;
        }

        public void run()
        {
            dialog.go(waiter);
        }
    }

}
