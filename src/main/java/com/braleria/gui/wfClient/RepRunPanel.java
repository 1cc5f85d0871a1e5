/*
 * Shows a report of process runs with find fields, a button bar and a result table, all laid out
 * by SysReportPanel. Selecting a table row stores its index in m_selectIndex, and getKeyValue
 * turns that row's key cell into a process run id. The restart button passes that id and the
 * current user's name to WFRunFunction.repProcess and then reloads the table. The view button
 * opens a WFBillEditDailog for the same id. The superclass constructor builds the whole panel, so
 * getTitlePanel and getButtonPanel run before this class's constructor returns.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.right.LogFindPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RepRunPanel extends SysReportPanel {

    public RepRunPanel(ArchesFrame frame, int systemReportID, boolean isHaveView, boolean isLoadData) {
        super(frame, systemReportID, isHaveView, isLoadData);
    }

    /**
     * Builds the button bar with the find, clear, restart and view buttons.
     *
     * @return JPanel the button bar
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton buttonSave = new CommButton(BundleData.getString("查询"), "Find", 'K');
        buttonSave.setName("Ok");
        buttonSave.setSize(100, 20);
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Find goes through the shared loadTableData path, which also reinstalls the table
                // model and its locked columns.
                loadTableData();
            }
        });
        panel.add(buttonSave);
        JButton cancel = new CommButton(BundleData.getString("清空"), "Clear", 'K');
        cancel.setName("Cancel");
        cancel.setSize(100, 20);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearFindValue();
            }
        });
        panel.add(cancel);
        JButton viewBut = new CommButton(BundleData.getString("重启流程"), "View", 'V');
        viewBut.setName("Cancel");
        viewBut.setSize(100, 20);
        viewBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The restart runs first and shows its own dialog; the reload comes after it so
                // the table reflects the restarted run.
                repRun();
                loadTableData();
            }
        });
        // The restart button is added only when the view flag given at construction is true, while
        // the view button below is always added.
        if (m_isHaveView) {
            panel.add(viewBut);
        }
        CommButton viewButton = new CommButton(BundleData.getString("查看"), "View", 'K');
        viewButton.setName("Ok");
        viewButton.setSize(100, 20);
        viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewBill();
            }
        });
        panel.add(viewButton);
        viewButton.setEnabled(true);
        return panel;
    }

    /**
     * Any key cell that is null or cannot be parsed as an int leaves the id at 0, because the
     * exception is swallowed; for example "42" gives 42 and an empty cell gives 0. Callers treat 0
     * as no selection, since the prompt has already been shown here.
     */
    public int getKeyValue() {
        int keyCol = dataSource.getKeyCol();
        Object obj = dataSource.getValueAt(m_selectIndex, keyCol);
        int idWorkItem = 0;
        try {
            idWorkItem = Integer.parseInt(obj.toString());
        } catch (Exception ex) {
        }
        if (idWorkItem == 0) {
            JOptionPane.showMessageDialog(this, BundleData.getString("请选择一条记录"),
                BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
        }
        return idWorkItem;
    }

    /**
     * @return JPanel the scrollable find panel, with the button bar below it when there are find fields
     */
    protected JPanel getTitlePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane jpanel = new AJScrollPane();
        // The find panel gets the same Components map that clearFindValue and fillFindValue later
        // iterate, together with the shared report model.
        LogFindPanel panelTitle = new LogFindPanel(m_model, Components);
        panelTitle.setIWindow(m_Frame);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        size.setSize(panelTitle.getPreferredSize().getWidth(),
            panelTitle.getPreferredSize().getHeight() + 5);
        jpanel.setPreferredSize(size);
        panel.add(jpanel, BorderLayout.CENTER);
        // This runs inside initPanel before initTable puts the table into Components, so the count
        // covers only entries present while the find panel is being built.
        if (Components.size() > 1) {
            panel.add(getButtonPanel(), BorderLayout.SOUTH);
        }
        return panel;
    }
    
    /**
     * Restarts the selected process run for the current user.
     */
    private void repRun(){
        int idProcessRun = getKeyValue();
        // An id of 0 means getKeyValue has already prompted the user, so nothing else happens.
        if (idProcessRun > 0) {
            AUserItem userItem = SystemEnv.getMySystemEnv(null).getUserItem();
            String userName = userItem.getName();
            try {
                int idWorkItem = 0;
                // Any failure from the restart is caught below and its text, from Misc.message, is
                // shown as an error dialog; otherwise the user gets a notice to check their task
                // list.
                idWorkItem = WFRunFunction.repProcess(idProcessRun, userName, null, true, 0);
                JOptionPane.showMessageDialog(this, BundleData.getString("流程已经重启，请在我的任务中查收"),
                    BundleData.getString("提示"), JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                String m_errorString = Misc.message(ex);
                JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void viewBill() {
        int idProcessRun = getKeyValue();
        if (0 == idProcessRun) {
            return;
        }
        // The wait cursor is shown only while the bill dialog is being constructed, then the
        // default cursor is restored.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        new WFBillEditDailog(m_Frame, true, "ViewBill", idProcessRun);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }


}
