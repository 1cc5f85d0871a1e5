/*
 * Shows a frame with two MyWorkItemPanel tabs: report 20 for pending work items and report 21 for
 * overdue pending ones. loadWorkItemPanel reloads both. The title doubles as the help context and
 * form ID.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MyWorkItemDailog extends ArchesFrame {

    /**
     * Both panels are assigned only in generalPanel, so loadWorkItemPanel relies on construction
     * having got that far.
     */
    private MyWorkItemPanel m_myWorkPanel = null;
    private MyWorkItemPanel overTimePanel = null;

    public MyWorkItemDailog() {

        try {
            setTitle("我的任务");
            JPanel curPanel = (JPanel) this.getContentPane();
            curPanel.add(generalPanel(), BorderLayout.CENTER);
            this.addStatusPanel(curPanel);
            setHelpCtxID(getTitle());
            setFormID(getTitle(), true);

        } catch (Exception ex) {
            Log.error("initDialog", ex);
        }

    }

    @Override
    public void disposePanel() {
    }

    private JTabbedPane generalPanel() {
        JTabbedPane jtab = new JTabbedPane();
        jtab.setTabPlacement(JTabbedPane.TOP);

        m_myWorkPanel = new MyWorkItemPanel(this, 20);
        overTimePanel = new MyWorkItemPanel(this, 21);
        jtab.addTab(BundleData.getSetString("待办工作项"), m_myWorkPanel);
        jtab.addTab(BundleData.getSetString("超时待办工作项"), overTimePanel);
        return jtab;
    }

    public void loadWorkItemPanel() {
        // Reloads the overdue tab first, then the pending tab.
        overTimePanel.refLoadData();
        m_myWorkPanel.refLoadData();
    }
}
