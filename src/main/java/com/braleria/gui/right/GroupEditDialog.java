/*
 * Provides a modal dialog for editing one AGroupItem, with a tabbed pane that always holds a
 * properties panel and, for work groups, a users panel. The constructor picks the title from
 * isUser and creates the OK button, then builds the layout through initPanel. initPanel calls
 * initFind for the tabs and initButtonPanel for the buttons. OK saves the properties panel and
 * then the users panel, and closes the dialog even when saving fails. Exit closes it without
 * saving. The caller reads isOK afterwards; it stays true unless Exit was pressed or a save threw.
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
import com.braleria.model.organ.AGroupItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class GroupEditDialog extends ArchesDialog {

    public GroupEditDialog(JDialog parent, AGroupItem groupItem, boolean isUser) {
        super(parent, true);
        // These defaults are replaced below, but m_groupItem and m_isUser must hold the real
        // arguments before initPanel runs, because initFind reads both of them.
        m_groupItem = null;
        m_isUser = true;
        jButtonCancel = null;
        // Created here rather than in initButtonPanel, because that method only configures
        // jButtonOK and expects it to exist already.
        jButtonOK = GuiTools.getButton(BundleData.getString("确定"),
                                       BundleData.getString("确定"), "Ok",
                                       1);
        if (isUser) {
            this.setTitle(BundleData.getString("工作组编辑"));
        }
        else {
            this.setTitle(BundleData.getString("会员组编辑"));
        }
        m_isUser = isUser;
        m_groupItem = groupItem;
        initPanel();
    }

    /**
     * Empties the containers before dropping them. The null checks let this method run safely more
     * than once, or after initPanel failed partway.
     */
    public void disposePanel() {
        if (null != curPanel)
            curPanel.removeAll();
        curPanel = null;
        if (null != tab)
            tab.removeAll();
        tab = null;
        groupUserPanel = null;
        groupEditPanel = null;
        m_groupItem = null;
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

        jButtonCancel = GuiTools.getButton(BundleData.getString("退出"),
                                           BundleData.getString("退出"), "Exit",
                                           0);
        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Exit is the only path that clears m_isOK without an error having occurred.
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
        // The users panel is built even for member groups, where it never gets a tab, and save
        // still calls it.
        groupUserPanel = new GroupUserPanel(m_groupItem, false);
        groupEditPanel = new GroupEditPanel(m_groupItem,  this, m_isUser, false);
        groupEditPanel.setName(BundleData.getString("属性"));
        tab.add(groupEditPanel, BundleData.getString("属性"));
        if (m_isUser) {
            tab.add(groupUserPanel, BundleData.getString("用户"));
            groupUserPanel.setName(BundleData.getString("用户"));
        }
    }

    private void initPanel() {
        try {
        	curPanel = (JPanel) this.getContentPane();
            curPanel.setLayout(new BorderLayout());
            curPanel.setPreferredSize(new Dimension(450, 400));
            initFind();
            // Buttons go in the south slot and the tabs fill the center; initFind must already
            // have created tab, or a null component would be added.
            curPanel.add(this.initButtonPanel(), BorderLayout.SOUTH);
            curPanel.add(tab, java.awt.BorderLayout.CENTER);
            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    /**
     * m_isOK starts true and is set false only by Exit or by an exception during save.
     */
    public boolean isOK() {
        return m_isOK;
    }

    // 保存
    private void save() {
    	try {
    		// The properties are saved before the users. If the properties save throws, the users
    		// save is skipped and the error is shown to the user.
    		groupEditPanel.save();
    		groupUserPanel.save();
    	}
    	catch (Exception ex) {
    		Log.error("save",ex);
    		m_isOK = false;
    		JOptionPane.showMessageDialog(this, Misc.message(ex),
    									  BundleData.getString("错误"),
    									  JOptionPane.QUESTION_MESSAGE);
    	}
        // Runs whether or not the saves succeeded, so a failed save still closes the dialog, with
        // isOK returning false.
        dispose();
    }

    private JTabbedPane tab;
    private GroupEditPanel groupEditPanel;
    private GroupUserPanel groupUserPanel;
    private CommButton jButtonOK;
    private CommButton jButtonCancel;
    private AGroupItem m_groupItem;
    private boolean m_isOK = true;
    private boolean m_isUser;
    private JPanel curPanel;
}
