/*
 * Shows the client records held in a ClientModel as a table in a dialog, with a toolbar whose
 * commands come back to this class as property-change events. propertyChange routes each event by
 * its name. A table selection stores the row index in m_selectIndex, which the edit and rights
 * actions then read. New, update and delete change the model through ClientEditDialog or the
 * model's delete. The two rights commands open ARightSetDialog or ARightViewDialog for the
 * selected client with type AMenuModel.CLIENT.
 */
package com.braleria.gui.right;

import com.braleria.gui.clientGui.ClientEditDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.organ.ClientItem;
import com.braleria.model.organ.ClientModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.AMenuModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 用户配置界面
 */

public class ACompanyDialog extends ArchesDialog {

    /**
     * Holds the content pane, cast to JPanel in initPanel; disposePanel sets it to null.
     */
    private JPanel curPanel;

    // 列表窗口
    private TableDisplayElement fieldTable;

    /**
     * Created with the dialog, so it already exists when initPanel registers this dialog as its
     * listener and attaches it to the table; disposePanel sets it to null.
     */
    private ClientModel m_clientModel = new ClientModel(null, "");

    /**
     * Index of the selected table row, -1 meaning none; it is assigned only by #TABLESELECT#
     * events and read by the per-row actions.
     */
    private int m_selectIndex = -1;

    /**
     * Both constructors differ only in the parent window type; each builds the content with
     * initPanel after the superclass constructor has run.
     */
    public ACompanyDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }

    public ACompanyDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }

    // 选择客户端文件目录
    private void CreateClientFile() {

        // Without a selected row there is no client to act on, so the method returns at once.
        if (m_selectIndex < 0) {
            return;
        }

        m_clientModel.getCurField(m_selectIndex);

        // The chooser allows one directory only; cancelling or closing it returns before the
        // cursor is touched.
        JFileChooser tempFileChooser = new JFileChooser("");

        tempFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        tempFileChooser.setMultiSelectionEnabled(false);
        tempFileChooser.setDialogTitle(BundleData.getString("选择文件目录"));

        if (tempFileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;

        tempFileChooser.getSelectedFile().getName();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    // 会员授权
    private void UserRigthSet() {
        // Without a selected row there is no client to act on, so the method returns at once.
        if (m_selectIndex < 0) {
            return;
        }

        ClientItem curItem = m_clientModel.getCurField(m_selectIndex);

        // The client's key ID and name identify the organ, and the CLIENT type selects the member
        // title and rights set in the rights dialog.
        int companyID = curItem.getKeyID();
        String name = curItem.getName();
        int type = AMenuModel.CLIENT;

        // Opened modal; no reference to the dialog is kept here.
        new ARightSetDialog(this, true, companyID, name, type);
    }

    // 查看会员权限
    private void UserRigthView() {
        if (m_selectIndex < 0) {
            return;
        }

        ClientItem curItem = m_clientModel.getCurField(m_selectIndex);

        int companyID = curItem.getKeyID();
        String name = curItem.getName();
        int type = AMenuModel.CLIENT;

        // Same inputs as UserRigthSet, but it opens the read-only rights viewer.
        new ARightViewDialog(this, true, companyID, name, type);
    }

    // 增加新的会员
    private void addField() {
        // The model creates the row first so the editor can fill it in place; if the editor is not
        // confirmed, the row is removed again and a cancelled add leaves no empty entry.
        ClientItem curItem = m_clientModel.addField();
        ClientEditDialog dialog = new ClientEditDialog(this, curItem);
        if (!dialog.isOK()) {
            m_clientModel.remove(curItem);
        }
    }

    /**
     * Drops the panel, table and model; after this getTablePanel returns null.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        m_clientModel = null;
    }

    // 返回列表窗口
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    // 初始化框架
    private void initPanel() {

        // Any exception while building is logged and not rethrown, so the dialog can still open
        // partly built.
        try {
            // 初始化窗口
            setTitle(BundleData.getSetString("会员管理"));

            // 设置工具栏
            typeToolbarID = -6; // 工具栏类型
            // The dialog registers itself to receive the model's data-update notifications.
            m_clientModel.addUpdateDataListener(this); // 化对表格数据更新的监听器

            // 初始化表格
            setTable();

            // 加载一个表格
            curPanel = (JPanel) getContentPane();
            // Preferred size of 800 by 600 for the whole content pane.
            curPanel.setPreferredSize(new Dimension(800, 600));
            curPanel.setLayout(new BorderLayout());

            // getToolbar is called after typeToolbarID has been set to -6 above; the toolbar goes
            // north and the table fills the centre.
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

        // Commands are matched case-insensitively by property name, and an exception from any
        // handler, such as a failed cast of the new value, is only logged.
        try {

            String prop = e.getPropertyName();

            if (prop.equalsIgnoreCase("#TABLESELECT#")) // 表格选择事件
            {
                // The new value must be an Integer row index; it is also written to the context as
                // #CURROW# so that changeToolbarEnable2 can update the toolbar for the new
                // selection.
                m_selectIndex = ((Integer) e.getNewValue()).intValue();

                Env.setContext(ctx, "#CURROW#", m_selectIndex);
                changeToolbarEnable2("#CURROW#");
            } else if (prop.equalsIgnoreCase("REFEDIT")) // 查看
            {
                // The rights viewer opens only while a row is selected.
                if (m_selectIndex > -1) {
                    UserRigthView();
                }
            } else if (prop.equalsIgnoreCase("NEWEDIT")) // 增加
            {
                addField();
            } else if (prop.equalsIgnoreCase("UPDATECOMMACTION") || prop.equalsIgnoreCase("#TABLEDCLICK#")) // 双击事件
            {
                // The update command and a double-click both open the editor for the selected row.
                updateField();
            } else if (prop.equalsIgnoreCase("DELETEEDIT")) // 删除
            {

                // Deletion uses the table's own current row; afterwards #CURROW# is set to -1 and
                // the toolbar is refreshed as if nothing were selected.
                m_clientModel.delete(fieldTable.getCurRow());

                Env.setContext(ctx, "#CURROW#", -1);
                changeToolbarEnable2("#CURROW#");
            } else if (prop.equalsIgnoreCase("SAVETAS")) // 选择客户端文件目录
            {
                CreateClientFile();
            } else if (prop.equalsIgnoreCase("ATTACHMENT")) // 授权
            {
                if (m_selectIndex > -1) {
                    UserRigthSet();
                }
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    // 设置表格
    private void setTable() {
        // This dialog becomes the table's window and its property listener, so table selection and
        // double-click events reach propertyChange; sorting is turned off before the model is
        // attached.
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
        // The same ClientModel both supplies the rows and takes every add, remove and delete, so
        // the table reflects those changes.
        fieldTable.setModel(m_clientModel);
    }

    // 更新会员信息
    private void updateField() {

        // If the model gives no item for the index, a message asks the user to choose one and no
        // editor opens.
        ClientItem curItem = m_clientModel.getCurField(m_selectIndex);

        if (null == curItem) {
            JOptionPane.showMessageDialog(this, BundleData.getString("请选择用户"), BundleData.getString("错误"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The editor works on curItem directly; the table is refreshed afterwards whatever the
        // user chose.
        new ClientEditDialog(this, curItem);

        m_clientModel.refuishTable();

    }
}
