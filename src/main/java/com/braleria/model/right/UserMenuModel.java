/*
 * Shows one row per menu item in a Swing table and lets only the first column, the check box, be
 * edited. The check state is kept on the MainListItem objects themselves. save() rewrites the
 * current user's UserMenu rows from those check states, so table edits reach the database only
 * when save() is called.
 */
package com.braleria.model.right;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.mainModel.MainListItem;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * <h1>常用菜单设置</h1>
 * 每行一个菜单项, 第一列勾选为当前用户的常用菜单; save() 写入表 UserMenu.
 */
public class UserMenuModel extends AbstractTableModel implements ITableModel {
    private Vector m_items;
    private String[] m_titles = { BundleData.getString("选择"), BundleData.getString("菜单名称"),
            BundleData.getString("所在目录"), BundleData.getString("说明") };

    /**
     * @param menus 可选的菜单项 (MainListItem 的 Vector, 已选的 isSelect() 为真)
     */
    public UserMenuModel(Object menus) {
        // Anything other than a Vector, including null, gives an empty table rather than an error.
        m_items = menus instanceof Vector ? (Vector) menus : new Vector();
    }

    public int getRowCount() {
        return m_items.size();
    }

    public int getColumnCount() {
        return m_titles.length;
    }

    public String getColumnName(int col) {
        return m_titles[col];
    }

    public Class getColumnClass(int col) {
        return col == 0 ? Boolean.class : String.class;
    }

    public boolean isCellEditable(int row, int col) {
        return col == 0;
    }

    public Object getValueAt(int row, int col) {
        MainListItem item = (MainListItem) m_items.get(row);
        if (col == 0)
            return Boolean.valueOf(item.isSelect());
        if (col == 1)
            return item.getTitle();
        if (col == 2)
            return item.getTypeName();
        return item.getMemo();
    }

    public void setValueAt(Object value, int row, int col) {
        if (col != 0)
            return;
        MainListItem item = (MainListItem) m_items.get(row);
        // A null or non-Boolean value unchecks the item.
        item.setSelect(Boolean.TRUE.equals(value));
        fireTableCellUpdated(row, col);
    }

    /**
     * 保存当前用户勾选的菜单 (按列表顺序)
     */
    public void save() throws Exception {
        int userID = AllMenuTree.getUserID();
        // Deleting first means that unchecked items lose their rows and that a second save does
        // not duplicate rows.
        DBConnect.update("DELETE FROM UserMenu WHERE userID = ?", userID);
        int order = 0;
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            if (item.isSelect()) {
                // orderNo counts only checked items. If items 0 and 3 of four are checked, they
                // get 1 and 2, which keeps list order without gaps.
                order++;
                DBConnect.update("INSERT INTO UserMenu (userID, itemID, orderNo) VALUES (?, ?, ?)", userID,
                        item.getKeyID(), order);
            }
        }
    }
}
