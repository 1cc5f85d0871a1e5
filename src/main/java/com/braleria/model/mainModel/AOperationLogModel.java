/*
 * Shows up to 50 of the current user's recent menus as a read-only four-column table, loaded once
 * when the model is created. The view reports its selection through setCurRow, and getCurField
 * returns the matching item or an empty one. All cells are strings, and the order of the items is
 * whatever getRecentMenus returns.
 */
package com.braleria.model.mainModel;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 最近操作: 当前用户最近打开过的菜单
 */
public class AOperationLogModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"模块", "系统", "菜单", "时间"};
    private Vector m_items = new Vector();
    /**
     * -1 means no selection.
     */
    private int m_curRow = -1;

    /**
     * The argument is not used.
     */
    public AOperationLogModel(Object obj) {
        try {
            // Limits the list to 50 entries for the user id in the AhSystemInit singleton. On
            // failure the error is logged and m_items stays the empty Vector, so the table shows
            // no rows.
            m_items = AOperationLogDB.getRecentMenus(AhSystemInit.getMy(null).getUserID(), 50);
        } catch (Exception e) {
            Log.error("AOperationLogModel", e);
        }
    }

    public Class getColumnClass(int col) {
        return String.class;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    /**
     * 当前选择的行; 没有选择时是一个空项目 (菜单号 0)
     */
    public AOperationItem getCurField() {
        // The default -1, or a row left over after the list changed, gives a new empty item with
        // menu id 0, so callers never get null.
        if (m_curRow < 0 || m_curRow >= m_items.size()) {
            return new AOperationItem();
        }
        return (AOperationItem) m_items.get(m_curRow);
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        AOperationItem item = (AOperationItem) m_items.get(row);
        switch (col) {
            case 0:
                return item.getmoduleName();
            case 1:
                return item.getSystemName();
            case 2:
                return item.getMenuName();
            // Column 3, and any other index, shows the log time.
            default:
                return item.getLogDate();
        }
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }
}
