/*
 * Lists either work groups or member groups, depending on isUser, from an AGroupModel built for
 * the logged-in user's company. The same flag also picks the window title and is passed to
 * GroupEditDialog for adds and edits. propertyChange routes table and toolbar events: a selection
 * stores m_selectIndex, new, update and delete go through GroupEditDialog or the model, and the
 * rights commands open ARightSetDialog or ARightViewDialog. The rights dialogs open only for an
 * item whose company ID equals its current company ID.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.organ.AGroupItem;
import com.braleria.model.organ.AGroupModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.AMenuModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 公司的工作组管理
 */
public class AGroupDialog extends ArchesDialog {

    private JPanel curPanel;

    /**
     * Built in each constructor from the current user's company ID and isUser, before initPanel
     * registers the listener and attaches the model to the table.
     */
    private AGroupModel m_groupModel = null;

    // 列表窗口
    private TableDisplayElement fieldTable;

    /**
     * Index of the selected row, -1 meaning none; only #TABLESELECT# events assign it.
     */
    private int m_selectIndex = -1;

    /**
     * Kept so that adds and edits pass GroupEditDialog the same flag that built the model.
     */
    private boolean m_isUser = false; // 是否是工作组和用户授权

    /**
     * Both constructors differ only in the parent type and perform the same steps: build the
     * model, store the flag, then build the panel.
     */
    public AGroupDialog(JFrame parent, boolean modal, final boolean isUser) {
        super(parent, modal);

        m_groupModel = new AGroupModel(SystemEnv.getUserItem().getCompanyID(), isUser);

        m_isUser = isUser;

        initPanel(isUser);
    }

    public AGroupDialog(JDialog parent, boolean modal, final boolean isUser) {
        super(parent, modal);

        m_groupModel = new AGroupModel(SystemEnv.getUserItem().getCompanyID(), isUser);

        m_isUser = isUser;

        initPanel(isUser);
    }

    // 组授权
    private void RigthSet() {
        // Without a selected row there is no group to act on, so the method returns at once.
        if (m_selectIndex < 0) {
            return;
        }

        int companyID = 0;
        int currCompanyID = 0;

        AGroupItem curItem = m_groupModel.getCurField(m_selectIndex);
        companyID = curItem.getCompanyID();
        currCompanyID = curItem.getCurCompanyID();

        // Rights can be set only when the item's company ID equals its current company ID; for
        // example, company 3 against current company 5 does nothing and shows no message.
        if (companyID == currCompanyID) {
            int type = AMenuModel.CLIENTGROUP;
            // A work group uses rights type GROUP; any other item uses CLIENTGROUP.
            if (curItem.isGroup()) {
                type = AMenuModel.GROUP;
            }

            new ARightSetDialog(this, true, curItem.getKeyID(), curItem.getName(), type);
        }
    }

    // 查看组权限
    private void RigthView() {
        if (m_selectIndex < 0) {
            return;
        }

        int companyID = 0;
        int currCompanyID = 0;

        AGroupItem curItem = m_groupModel.getCurField(m_selectIndex);
        companyID = curItem.getCompanyID();
        currCompanyID = curItem.getCurCompanyID();

        // The same company check and type choice as RigthSet, but this opens the read-only viewer.
        if (companyID == currCompanyID) {
            int type = AMenuModel.CLIENTGROUP;
            if (curItem.isGroup()) {
                type = AMenuModel.GROUP;
            }

            new ARightViewDialog(this, true, curItem.getKeyID(), curItem.getName(), type);
        }
    }

    private void addField() {
        // The model adds the row before editing; a cancelled editor removes it again, and the
        // table is refreshed in both cases.
        AGroupItem curItem = m_groupModel.addField();
        GroupEditDialog dialog = new GroupEditDialog(this, curItem, m_isUser);
        if (!dialog.isOK()) {
            m_groupModel.remove(curItem);
        }
        m_groupModel.refuishTable();
    }

    /**
     * Drops the panel, table and model; after this getTablePanel returns null.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        m_groupModel = null;
    }

    // 返回列表窗口
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    private void initPanel(final boolean isUser) {

        try {
            // 初始化窗口
            setTitle(BundleData.getSetString("工作组管理"));

            // The work-group title is set first and then replaced with the member-group title when
            // isUser is false.
            if (!isUser) {
                setTitle(BundleData.getSetString("会员组管理"));
            }

            // 设置工具栏
            typeToolbarID = -6; // 工具栏

            // The dialog registers itself for the model's data-update notifications before the
            // table is built.
            m_groupModel.addUpdateDataListener(this); // 化对表格数据更新的监听器

            // 初始化表格
            setTable();

            // 加载一个表格
            curPanel = (JPanel) getContentPane();
            // Preferred size of 600 by 500 for the content pane.
            curPanel.setPreferredSize(new Dimension(600, 500));
            curPanel.setLayout(new BorderLayout());

            curPanel.add(getToolbar(), BorderLayout.NORTH);
            curPanel.add(fieldTable, BorderLayout.CENTER);
            addStatusPanel(curPanel);

            setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    // 处理窗口消息
    public void propertyChange(PropertyChangeEvent e) {

        try {
            String prop = e.getPropertyName();

            if (prop.equalsIgnoreCase("#TABLESELECT#")) // 表格选择事件
            {
                // Only the index is stored; this handler does not write #CURROW# to the context.
                m_selectIndex = ((Integer) e.getNewValue()).intValue();
            } else if (prop.equalsIgnoreCase("NEWEDIT")) // 增加
            {
                addField();
            } else if (prop.equalsIgnoreCase("UPDATECOMMACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) // 双击事件
            {
                updateField();
            } else if (prop.equalsIgnoreCase("DELETEEDIT")) // 删除
            {
                // Deletion uses the table's own current row, then sets #CURROW# to -1 and
                // refreshes the toolbar.
                m_groupModel.delete(fieldTable.getCurRow());

                Env.setContext(ctx, "#CURROW#", -1);
                changeToolbarEnable2("#CURROW#");
            } else if (prop.equalsIgnoreCase("ATTACHMENT")) // 授权
            {

                // The rights editor opens only while a row is selected.
                if (m_selectIndex > -1) {
                    RigthSet();
                }
            } else if (prop.equalsIgnoreCase("REFEDIT")) // 查看权限
            {
                if (m_selectIndex > -1) {
                    RigthView();
                }
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    // 设置表格
    private void setTable() {
        // This dialog becomes the table's window and property listener, so table events come back
        // to propertyChange; sorting is turned off.
        fieldTable = new TableDisplayElement();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        setTableModel();

        fieldTable.setBorder(ABorder.getABorder());
    }

    // 表格数据处理
    private void setTableModel() {
        fieldTable.setModel(m_groupModel);
    }

    // 更新工作组信息
    private void updateField() {

        // If the model gives no item for the index, a message asks the user to choose a work group
        // and no editor opens.
        AGroupItem curItem = m_groupModel.getCurField(m_selectIndex);

        if (null == curItem) {
            JOptionPane.showMessageDialog(this, BundleData.getString("请选择工作组"), BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The editor changes the item in place; the table is refreshed afterwards whatever the
        // user chose.
        new GroupEditDialog(this, curItem, m_isUser);
        m_groupModel.refuishTable();
    }
}
