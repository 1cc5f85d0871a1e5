/*
 * Lets the user edit their list of frequently used menus in a table backed by a UserMenuModel
 * built from AllMenuTree.getTempMenus(). Both constructors build the model and then the panel, and
 * differ only in the type of parent window. Ok saves the model and closes. If saving throws, an
 * error message appears and the dialog stays open so the user can retry or cancel.
 */
package com.braleria.gui.action.actionGui;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.right.UserMenuModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>
 * <strong>类：</strong>MyMenuSetting<br>
 * <strong>描述：</strong>常用菜单设置<br>
 */
public class MyMenuSetting extends ArchesDialog {
    private JPanel curPanel;

    /**
     * The editable table. It is configured in InitFieldTable and placed in the center of the
     * dialog.
     */
    private TableEdit fieldTable = new TableEdit();

    /**
     * Shared by the table, which displays it, and by saveValue, which persists it.
     */
    private UserMenuModel m_model = null;

    /**
     * Constructor of the MyMenuSetting class
     *
     * @param parent
     * @param modal
     */
    public MyMenuSetting(JFrame parent, boolean modal) {
        super(parent, modal);
        m_model = new UserMenuModel(AllMenuTree.getTempMenus());
        initPanel();
    }

    /**
     * Constructor of the MyMenuSetting class
     *
     * @param parent
     * @param modal
     */
    public MyMenuSetting(JDialog parent, boolean modal) {
        super(parent, modal);
        m_model = new UserMenuModel(AllMenuTree.getTempMenus());
        initPanel();
    }

    /**
     * Column setup from the model through initTable2 comes before setModel. Sorting is turned off,
     * so rows appear in model order.
     */
    private void InitFieldTable() {
        GuiUtil.initTable2(fieldTable.getTable(), m_model);
        fieldTable.setIsData(false);
        fieldTable.setModel(m_model);
        fieldTable.setEnableSortData(false);
    }

    /**
     * 销毁面板
     */
    public void disposePanel() {
        // Only drops references. After this, getTablePanel returns null and the buttons can no
        // longer save.
        curPanel = null;
        fieldTable = null;
        m_model = null;
    }

    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        CommButton button = new CommButton(BundleData.getString("确定"), "Ok", 'K');
        button.setIWindow(this);
        button.setName("Ok");
        button.setSize(100, 20);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveValue();
            }
        });
        panel.add(button);
        button = new CommButton(BundleData.getString("取消"), "Cancel", 'Q');
        button.setIWindow(this);
        button.setName("cancel");
        button.setSize(100, 20);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        panel.add(button);
        return panel;
    }

    /**
     * 取得数据面板
     *
     * @return 数据面板
     */
    public ITableDisplay getTablePanel() {
        // Exposes the editing table through the ITableDisplay interface.
        return fieldTable;
    }

    private void initPanel() {
        try {
            setTitle(BundleData.getString("常用菜单设置"));
            curPanel = (JPanel) getContentPane();
            curPanel.setLayout(new BorderLayout());
            // Fixes the preferred dialog size at 550 by 400.
            curPanel.setPreferredSize(new Dimension(550, 400));
            InitFieldTable();
            curPanel.add(fieldTable, BorderLayout.CENTER);
            curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
        }
        catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    private void saveValue() {
        try {
            // dispose runs only after save returns normally.
            m_model.save();
            dispose();
        }
        catch (Exception ex) {
            // Misc.message turns the exception into the text shown. The dialog is not closed in
            // this case.
            String m_errorString = Misc.message(ex);
            JOptionPane.showMessageDialog(this, m_errorString, BundleData.getString("提示信息"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }
}
