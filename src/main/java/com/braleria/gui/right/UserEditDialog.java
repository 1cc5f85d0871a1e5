/*
 * Builds a modal dialog for editing one user item: a tabbed pane holds a properties panel and a
 * group panel, with OK and Exit buttons below. The constructor creates the OK button before
 * initPanel runs, because initButtonPanel configures it. OK saves the properties panel, then the
 * group panel, and closes. Exit marks the result as not OK and closes. isOK exposes that result,
 * and disposePanel drops the held panels and buttons once the dialog is finished with.
 */
package com.braleria.gui.right;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class UserEditDialog extends ArchesDialog {

    private AUserItem m_userItem = null;
    private UserGroupPanel groupUserPanel;
    private JPanel curPanel;
    private JTabbedPane tab;
    private UserEditPanel userEditPanel;
    private CommButton jButtonCancel = null;
    private CommButton jButtonOK;
    /**
     * Starts true, so only Exit or a failed save turns it false.
     */
    private boolean m_isOK = true;//确定保存，退出对话框
    private boolean m_isWorkFlow = false;

    public UserEditDialog(JDialog parent, AUserItem userItem, boolean isWorkFlow) {
        super(parent, true);
        // Must exist before initPanel, since initButtonPanel adds its listener and places it
        // without creating it.
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"), BundleData.getString("确定"), "Ok", 1);
        this.setTitle(BundleData.getString("用户编辑"));
        this.m_userItem = userItem;
        this.m_isWorkFlow = isWorkFlow;
        initPanel();
    }

    /**
     * After this call, save would dereference null panels, so it belongs only after the dialog is
     * finished with.
     */
    public void disposePanel() {
        if (null != curPanel) {
            curPanel.removeAll();
        }
        curPanel = null;
        if (null != tab) {
            tab.removeAll();
        }
        tab = null;
        groupUserPanel = null;
        userEditPanel = null;
        m_userItem = null;
        jButtonCancel = null;
        jButtonOK = null;
    }

    private JPanel initButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });
        jButtonOK.setIWindow(this);
        panel.add(jButtonOK);

        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_isOK = false;
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        panel.add(jButtonCancel);

        panel.setBorder(ABorder.getABorder());

        return panel;
    }

    private void initFind() {
        tab = new JTabbedPane();
        groupUserPanel = new UserGroupPanel(m_userItem, m_isWorkFlow);
        userEditPanel = new UserEditPanel(m_userItem, this, m_isWorkFlow);

        userEditPanel.setName(BundleData.getString("属性"));
        tab.add(userEditPanel, BundleData.getString("属性"));

        // In workflow mode the second tab gets a different label key, while the panel's own name
        // below stays the workgroup key in both modes.
        if (m_isWorkFlow) {
            tab.add(groupUserPanel, BundleData.getString("角色"));
        } else {
            tab.add(groupUserPanel, BundleData.getString("工作组"));
        }
        groupUserPanel.setName(BundleData.getString("工作组"));
    }

    private void initPanel() {
        try {
            curPanel = (JPanel) this.getContentPane();
            curPanel.setLayout(new BorderLayout());
            // Default 500x500. Workflow mode overrides it to 500x300.
            curPanel.setPreferredSize(new Dimension(500, 500));
            if (m_isWorkFlow) {
                curPanel.setPreferredSize(new Dimension(500, 300));
            }

            // Must precede adding the tab pane, which is created here.
            initFind();

            curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
            curPanel.add(tab, BorderLayout.CENTER);
            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    public boolean isOK() {
        return m_isOK;
    }

    private void save() {
        try {
            // The properties panel saves first. If it throws, the group panel is not saved, the
            // result becomes false and the error is shown.
            userEditPanel.save();
            groupUserPanel.save();
        } catch (Exception ex) {
            Log.error("save", ex);
            m_isOK = false;
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.QUESTION_MESSAGE);
        }
        // Runs after success and after failure alike, so a failed save still closes the dialog.
        dispose();
    }
}
