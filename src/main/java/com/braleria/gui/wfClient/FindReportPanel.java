/*
 * Extends SysReportPanel for a given report ID, adding a query area and buttons to search, clear
 * and open the selected row. getTitlePanel wraps a LogFindPanel, built from the inherited model
 * and component list, in a scroll pane. It adds the button row only when that list holds more than
 * one entry. Both view actions go through getKeyValue, which reads the key column of the selected
 * row and returns 0, after a message, when no number can be read. setTableModel filters the model
 * by a run ID, reloads the data source and rebinds the table to it.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.right.LogFindPanel;
import com.braleria.gui.wfControl.WFSeeDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;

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

/**
 * 流程关联的报表
 */
public class FindReportPanel extends SysReportPanel {

    public FindReportPanel(ArchesFrame frame, int systemReportID,
            boolean isHaveView, boolean isLoadData) {
        super(frame, systemReportID, isHaveView, isLoadData);
    }

    /**
     * Find calls loadTableData and Clear calls clearFindValue. The process-view button depends on
     * m_isHaveView, while the record-view button, which calls viewBill, is always added.
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton buttonSave = new CommButton(BundleData.getString("查询"), "Find",
                'K');
        buttonSave.setName("Ok");
        buttonSave.setSize(100, 20);
        buttonSave.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                loadTableData();
            }
        });
        panel.add(buttonSave);

        JButton cancel = new CommButton(BundleData.getString("清空"), "Clear",
                'K');
        cancel.setName("Cancel");
        cancel.setSize(100, 20);

        cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                clearFindValue();
            }
        });
        panel.add(cancel);

        JButton viewBut = new CommButton(BundleData.getString("查看流程"), "View",
                'V');
        viewBut.setName("Cancel");
        viewBut.setSize(100, 20);
        viewBut.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                viewValue();
            }
        });
        // The process-view button is always built but is only placed when the panel was created
        // with isHaveView true.
        if (m_isHaveView) {
            panel.add(viewBut);
        }

        CommButton viewButton = new CommButton(BundleData.getString("查看"), "View",
                'K');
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

    @Override
    public int getKeyValue() {

        // The cell at the selected row and key column is parsed from its text; for example, a cell
        // holding "1024" returns 1024.
        int keyCol = dataSource.getKeyCol();
        Object obj = dataSource.getValueAt(m_selectIndex, keyCol);
        int idWorkItem = 0;
        try {
            idWorkItem = Integer.parseInt(obj.toString());
        } catch (Exception ex) {
        }
        // A result of 0 shows the "请选择一条记录" (select a record) message; callers take 0 as "nothing
        // selected".
        if (idWorkItem == 0) {
            JOptionPane.showMessageDialog(this,
                    BundleData.getString("请选择一条记录"),
                    BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
        }
        return idWorkItem;
    }

    @Override
    protected JPanel getTitlePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane jpanel = new AJScrollPane();
        LogFindPanel panelTitle =
                new LogFindPanel(m_model, Components);
        panelTitle.setIWindow(m_Frame);
        jpanel.setViewportView(panelTitle);
        Dimension size = new Dimension();
        // The scroll pane keeps the query panel's width and adds 5 to its height; a preferred
        // height of 120 gives 125.
        size.setSize(panelTitle.getPreferredSize().getWidth(),
                panelTitle.getPreferredSize().getHeight() + 5d);
        jpanel.setPreferredSize(size);
        panel.add(jpanel, BorderLayout.CENTER);
        // With zero or one component, only the query area is shown and there are no buttons.
        if (Components.size() > 1) {
            panel.add(getButtonPanel(), BorderLayout.SOUTH);
        }
        return panel;
    }

    /**
     * 设置数据model
     * @param idkey int
     */
    public void setTableModel(int idkey) {
        try {
            // Replaces the extra condition with the run ID; for example, idkey 57 gives
            // "PROCESSRUNID=57".
            m_model.setExCondition("PROCESSRUNID=" + idkey);

            // The data source is fetched after the condition is set, so the load below uses the
            // new filter.
            dataSource = (ListDataSource) m_model.getTransactDataSource();
            dataSource.loadDataSource(true, null);
            tableData.setModel(dataSource);
            int fixs = dataSource.getFix();
            // Locks as many columns as the data source reports through getFix.
            tableData.setLockedColumns(fixs);
        } catch (Exception ex) {
            // Failures are only printed, and the table keeps whatever model it had before.
            ex.printStackTrace();
        }
    }

    /**
     * 查看所选记录的表单
     */
    private void viewBill() {

        int idProcessRun = this.getKeyValue();
        if (0 == idProcessRun) {
            // getKeyValue has already shown the message when the result is 0.
            return;
        }
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The key value is passed to a modal WFBillEditDailog under the key "ViewBill".
        new WFBillEditDailog(m_Frame, true, "ViewBill", idProcessRun);
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * 查看所选记录的流程
     */
    private void viewValue() {

        int idWorkItem = this.getKeyValue();
        // Only positive IDs open a view; a parsed negative value is ignored without a message,
        // since getKeyValue warns only on 0.
        if (idWorkItem > 0) {
            WFSeeDialog dialog = new WFSeeDialog(m_Frame, true, idWorkItem,
                    false);
            // The same string serves as both the help context and the form ID.
            String formkey = "fileDialog";
            dialog.setHelpCtxID(formkey);
            dialog.setFormID(formkey, true);
        }
    }
}
