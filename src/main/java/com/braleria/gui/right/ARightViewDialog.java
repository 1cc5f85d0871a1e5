/*
 * Read-only counterpart of ARightSetDialog: it shows one organ's menu rights from an AMenuModel
 * created with true and bound by setOrgan. The tree is not made editable, there are no buttons,
 * and the header shows only the organ label and name. Choosing a tree node with a positive menu ID
 * reloads the TableDisplayElement on the right with that menu's TableModel from the model.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJSplitPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.AMenuModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableModel;

/**
 * 查看权限
 */
public class ARightViewDialog extends ArchesDialog {

    private JPanel curPanel;

    /**
     * Built with true and bound to the organ in the constructor; it supplies both the tree and the
     * per-menu tables.
     */
    private AMenuModel m_model = null;

    /**
     * Created as a field so initPanel can call setIWindow on it first.
     */
    private TableDisplayElement reportTable = new TableDisplayElement();
    private TreeMenu treePanel = null;

    /**
     * organID and type bind the model; name appears only in the header label.
     */
    public ARightViewDialog(JDialog parent, boolean modal, int organID, String name, int type) {
        super(parent, modal);

        m_model = new AMenuModel(true);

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

    private JComponent getCenter() {
        JSplitPane splitPane = new AJSplitPane(AJSplitPane.HORIZONTAL_SPLIT);
        splitPane.setDividerLocation(200);

        // Loading and expanding the tree depends on treePanel, which initPanel creates before
        // calling getCenter.
        treePanel.loadTreeNode(m_model);
        treePanel.addTreePropertyListener(this);
        treePanel.expandTree();

        reportTable.addTablePropertyListener(this);
        // Asks for menu -1 in system 0 before any selection; a null result leaves the table empty.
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

    /**
     * Builds a header made of one label: the organ label, a colon, then the organ name.
     */
    private JPanel initCombox(String title, String organ) {
        JPanel panel = new FPanel();
        panel.setLayout(new BorderLayout());

        JLabel lab = new JLabel(title + ":" + organ);
        panel.add(lab, BorderLayout.WEST);

        return panel;
    }

    private void initPanel(String groupName, int type) {
        try {
            reportTable.setIWindow(this);

            String title2 = "";

            // Any type other than GROUP, USER or CLIENT gets the member-group label.
            if (type == AMenuModel.GROUP) {
                title2 = BundleData.getSetString("工作组");
            } else if (type == AMenuModel.USER) {
                title2 = BundleData.getSetString("用户");
            } else if (type == AMenuModel.CLIENT) {
                title2 = BundleData.getSetString("会员");
            } else {
                title2 = BundleData.getSetString("会员组");
            }

            setTitle(title2 + BundleData.getSetString("权限浏览"));

            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());

            // Unlike the rights editor, the tree here is not set editable.
            treePanel = new TreeMenu();
            treePanel.setIWindow(this);

            curPanel.setPreferredSize(new Dimension(600, 600));

            curPanel.add(initCombox(title2, groupName), BorderLayout.NORTH);
            curPanel.add(getCenter(), BorderLayout.CENTER);

            addStatusPanel(curPanel);

            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();

        // Only tree-selection events are handled here.
        if (prop.equalsIgnoreCase("#TREESELECT#")) // 树选择事件
        {
            Object obj = e.getNewValue();
            if (obj instanceof MainListItem) {
                MainListItem item = (MainListItem) obj;

                // Nodes whose menu ID is zero or negative leave the table unchanged.
                if (item.getMenuID() > 0) {
                    setTableModel(item.getMenuID(), item.getSystemID());
                }
            } else {
                System.out.println("sdfsdf");
            }
        }
    }

    /**
     * Same lookup as in the rights editor: a null model changes nothing; otherwise the table shows
     * the model and the status panel shows its row count.
     */
    private void setTableModel(int idMenu, int idSystem) {

        reportTable.setIsData(false);

        TableModel model = m_model.getMenuModel(idMenu, idSystem);
        if (null != model) {
            reportTable.setModel(model);

            if (null != getStatusPanel() && null != model) {
                getStatusPanel().setTotalRow(model.getRowCount());
            }
        }
    }
}
