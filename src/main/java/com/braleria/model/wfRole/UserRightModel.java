/*
 * Table model for editing one organ's start, edit and see-message rights across all workflows.
 * setTypeItem loads a row for every WorkFlowItem, left-joined with the organ's UserRightItem row.
 * Edits change the cached rows and notify the dialog. saveItem replaces the organ's stored rights
 * with those rows, and does nothing until setTypeItem has selected a department or user.
 */
package com.braleria.model.wfRole;

import com.braleria.DB.DBConnect;
import com.braleria.gui.wfRole.AWorkRightDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.beans.PropertyChangeEvent;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 工作流权限 (表 UserRightItem): 选中的部门 (typeOrgan 0) 或用户 (1) 对每个流程的权限: 可启动, 可修改单据, 可查看意见
 */
public class UserRightModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"流程编码", "流程名称", "可启动", "可修改单据", "可查看意见"};
    /** 行: 流程 keyID, 编码, 名称, 三个权限 */
    private Vector m_rows = new Vector();
    private DepartmentItem m_organ = null;
    private AWorkRightDialog m_listener = null;

    public UserRightModel() {
    }

    public void addUpdateDataListener(AWorkRightDialog dialog) {
        m_listener = dialog;
    }

    /**
     * Columns 2 to 4 are the three rights; they are shown as check boxes and are the only editable
     * columns.
     */
    public Class getColumnClass(int col) {
        return col >= 2 ? Boolean.class : String.class;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public Object getValueAt(int row, int col) {
        // Row arrays keep the flow keyID at index 0, hidden from the table, so table column col is
        // array index col+1. For example, column 2 (可启动) reads r[3].
        return ((Object[]) m_rows.get(row))[col + 1];
    }

    public boolean isCellEditable(int row, int col) {
        return col >= 2;
    }

    public void setValueAt(Object value, int row, int col) {
        ((Object[]) m_rows.get(row))[col + 1] = value;
        // Only the dialog registered through addUpdateDataListener is told of the change; with
        // none registered, an edit just changes the row.
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", -1, 1));
    }

    /** 保存选中部门或用户的权限: 有权限的流程一行 */
    public void saveItem() throws Exception {
        if (null == m_organ)
            return;
        // Users are stored with typeOrgan 1 and departments with 0, matching the query in
        // setTypeItem.
        int type = m_organ.isUser() ? 1 : 0;
        // All existing rows for the organ are deleted first, so a flow whose three boxes are all
        // cleared ends up with no row at all.
        DBConnect.update("DELETE FROM UserRightItem WHERE typeOrgan = ? AND organID = ?", type, m_organ.getKeyID());
        for (int i = 0; i < m_rows.size(); i++) {
            Object[] r = (Object[]) m_rows.get(i);
            // The cells hold Boolean because setTypeItem converts the loaded ints and the editable
            // columns are Boolean columns.
            if ((Boolean) r[3] || (Boolean) r[4] || (Boolean) r[5])
                DBConnect.update("INSERT INTO UserRightItem (typeOrgan, organID, processID, isStart, isEdit, isSeeMessage)"
                        + " VALUES (?, ?, ?, ?, ?, ?)", type, m_organ.getKeyID(), r[0], r[3], r[4], r[5]);
        }
    }

    /** 选中树的结点: 部门或用户列出全部流程和它的权限, 其它结点 (根) 没有行 */
    public void setTypeItem(Object node) {
        m_rows.clear();
        // Any other node, such as the root, clears the selection, so saveItem has nothing to
        // write.
        m_organ = node instanceof DepartmentItem ? (DepartmentItem) node : null;
        try {
            if (null != m_organ) {
                // The LEFT JOIN keeps every flow, and COALESCE turns a missing right into 0.
                Vector rows = DBConnect.query("SELECT w.keyID, w.code, w.name, COALESCE(r.isStart, 0), COALESCE(r.isEdit, 0),"
                        + " COALESCE(r.isSeeMessage, 0) FROM WorkFlowItem w LEFT JOIN UserRightItem r ON r.processID = w.keyID"
                        + " AND r.typeOrgan = ? AND r.organID = ? ORDER BY w.code", m_organ.isUser() ? 1 : 0, m_organ.getKeyID());
                for (int i = 0; i < rows.size(); i++) {
                    Object[] r = (Object[]) rows.get(i);
                    // Indices 3 to 5 become Boolean so the rights render as check boxes: 1 becomes
                    // true and 0 false.
                    for (int j = 3; j < 6; j++)
                        r[j] = DBConnect.toInt(r[j]) != 0;
                    m_rows.add(r);
                }
            }
        } catch (Exception e) {
            Log.error("setTypeItem", e);
        }
        // This fires even after a failure, so the table shows the cleared or partly loaded rows.
        fireTableDataChanged();
    }
}
