/*
 * Edits the menu rights of one organ (work group, user, member or member group) through an
 * AMenuModel that is bound to the organ by setOrgan. A TreeMenu on the left is loaded from the
 * same model. Choosing a menu node fires #TREESELECT#, and propertyChange then asks the model for
 * that menu's TableModel and shows it on the right. The Ok button calls saveSetting, which calls
 * m_model.saveItem and shows any exception in a message box. The Exit button closes the dialog.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.AMenuModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

/**
 * 权限的设置
 */
public class ARightSetDialog extends ArchesDialog {

    private JPanel curPanel;

    /**
     * Shared by the tree and the table; saveSetting saves through this model.
     */
    private AMenuModel m_model = null;
    /**
     * Created as a field so initPanel can call setIWindow on it before any other setup.
     */
    private TableEdit reportTable = new TableEdit();
    /**
     * Created in initPanel, where it must exist before getCenter loads it.
     */
    private TreeMenu treePanel = null;

    /**
     * organID and type bind the model to the organ; name appears only in the header label.
     */
    public ARightSetDialog(JDialog parent, boolean modal, int organID, String name, int type) {
        super(parent, modal);

        m_model = new AMenuModel(false);

        m_model.setOrgan(organID, type, false);

        initPanel(name, type);
    }

    /**
     * Drops the model, panel, tree and table references.
     */
    public void disposePanel() {
        m_model = null;
        curPanel = null;
        treePanel = null;
        reportTable = null;
    }

    private JPanel getButsPanel() {
        JPanel panel = new FPanel();
        JButton button;

        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // FlowLayout places buttons at their preferred sizes, so these setSize values can be
        // replaced when the panel is laid out.
        final int ButtonHeight = 20;
        final int ButtonWidth = 100;

        // 授权
        String tip = BundleData.getString("授权");
        // Ok saves through the model and leaves the dialog open.
        button = new CommButton(tip, "Ok", 'K');
        button.setName("Ok");
        button.setSize(ButtonWidth, ButtonHeight);

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveSetting();
            }
        });

        panel.add(button);

        // 关闭
        tip = BundleData.getString("关闭");
        button = new CommButton(tip, "Exit", 'Q');
        button.setName("Cancel");
        button.setSize(ButtonWidth, ButtonHeight);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Exit closes the dialog without calling saveSetting.
                dispose();
            }
        });
        panel.add(button);

        return panel;
    }

    private JComponent getCenter() {
        JSplitPane splitPane = new AJSplitPane(AJSplitPane.HORIZONTAL_SPLIT);
        // The tree starts 200 pixels wide.
        splitPane.setDividerLocation(200);

        // The tree is loaded, then this dialog is registered for its selection events, then the
        // tree is expanded.
        treePanel.loadTreeNode(m_model);
        treePanel.addTreePropertyListener(this);
        treePanel.expandTree();

        reportTable.addTablePropertyListener(this);
        // Asks for menu -1 in system 0 before any node is chosen; if the model returns null, the
        // table keeps no model.
        setTableModel(-1, 0);
        reportTable.setBorder(ABorder.getABorder());

        splitPane.setRightComponent(reportTable);
        splitPane.setLeftComponent(treePanel);

        return splitPane;
    }

    // 返回列表窗口
    public ITableDisplay getTablePanel() {
        return reportTable;
    }

    private void initPanel(String groupName, int type) {
        try {
            reportTable.setIWindow(this);

            String title2 = "";

            // Chooses the organ label; any type other than GROUP, USER or CLIENT, such as
            // CLIENTGROUP, gets the member-group label.
            if (type == AMenuModel.GROUP) {
                title2 = BundleData.getSetString("工作组");
            } else if (type == AMenuModel.USER) {
                title2 = BundleData.getSetString("用户");
            } else if (type == AMenuModel.CLIENT) {
                title2 = BundleData.getSetString("会员");
            } else {
                title2 = BundleData.getSetString("会员组");
            }

            setTitle(title2 + BundleData.getSetString("权限设置"));

            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());

            // The tree is created here because getCenter, called below, loads and uses it.
            treePanel = new TreeMenu();
            treePanel.setEditable(true);
            treePanel.setIWindow(this);

            curPanel.setPreferredSize(new Dimension(600, 600));

            curPanel.add(initTitle(groupName, title2), BorderLayout.NORTH);
            curPanel.add(getCenter(), BorderLayout.CENTER);

            addStatusPanel(curPanel);

            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    private JPanel initTitle(final String groupName, final String title2) {
        JPanel panel = new FPanel();

        // The header reads as the organ label, then a colon, then the organ name.
        String title = title2 + ":" + groupName;
        JLabel lab = new JLabel(title);

        panel.setLayout(new BorderLayout());

        panel.add(lab, BorderLayout.WEST);
        panel.add(getButsPanel(), BorderLayout.EAST);

        return panel;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();

        // Only tree-selection events are handled; every other property name is ignored.
        if (prop.equalsIgnoreCase("#TREESELECT#")) // 树选择事件
        {
            Object obj = e.getNewValue();

            if (obj instanceof MainListItem) {
                MainListItem item = (MainListItem) obj;

                // Nodes whose menu ID is zero or negative leave the table unchanged.
                if (item.getMenuID() > 0) {
                    setTableModel(item.getMenuID(), item.getSystemID());
                }
            }
        }
    }

    private void saveSetting() {
        try {
            // A failed save is logged and its message is shown to the user; the dialog stays open.
            m_model.saveItem();
        } catch (Exception ex) {
            Log.error("saveSetting", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.QUESTION_MESSAGE);
        }
    }

    private void setTableModel(int idMenu, int idSystem) {

        // setIsData(false) is called before the model lookup, even when no model is found.
        reportTable.setIsData(false);

        TableModel model = m_model.getMenuModel(idMenu, idSystem);
        // A null model leaves the table and the status panel unchanged; otherwise the status total
        // becomes the model's row count, so 12 rows show 12.
        if (null != model) {
            reportTable.setModel(model);

            if (null != getStatusPanel() && null != model) {
                getStatusPanel().setTotalRow(model.getRowCount());
            }
        }
    }
}
