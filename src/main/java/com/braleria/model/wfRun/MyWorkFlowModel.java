/*
 * Read-only table of the published workflows a user can start, loaded once in the constructor. A
 * flow is listed when the user is an admin, or when a UserRightItem row with isStart = 1 names the
 * user (typeOrgan 1) or the user's department (typeOrgan 0). getField turns a row into an AType
 * for the start dialog.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.gui.wfClient.AWorkStartDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AType;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 用户可以启动的流程: 已发布的流程中, 管理员全部, 其他用户为授予本人或所属部门启动权限 (UserRightItem) 的
 */
public class MyWorkFlowModel extends AbstractTableModel implements TableModel {
    private static final String[] COLUMNS = {"编码", "名称", "版本号", "对应表单", "说明"};
    private Vector m_rows = new Vector();
    private int m_curRow = -1;
    private AWorkStartDialog m_listener;

    public MyWorkFlowModel(int userID) {
        try {
            // Each row holds keyID, code, name, versoin, billName and memo; the shown columns skip
            // keyID. A failed query keeps the empty vector the field started with.
            m_rows = DBConnect.query("SELECT w.keyID, w.code, w.name, w.versoin, w.billName, w.memo FROM WorkFlowItem w"
                    + " WHERE w.publishState = 1 AND ((SELECT admin FROM AUserItem WHERE keyID = ?) = 1 OR EXISTS (SELECT 1"
                    + " FROM UserRightItem r WHERE r.processID = w.keyID AND r.isStart = 1 AND (r.typeOrgan = 1 AND"
                    + " r.organID = ? OR r.typeOrgan = 0 AND r.organID = (SELECT businessID FROM AUserItem WHERE keyID = ?))))"
                    + " ORDER BY w.code", userID, userID, userID);
        } catch (Exception ex) {
            Log.error("MyWorkFlowModel", ex);
        }
    }

    public void addUpdateDataListener(AWorkStartDialog dialog) {
        m_listener = dialog;
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    /** 第 row 行的流程 (getKeyID 为流程编号) */
    public AType getField(int row) {
        // r is final so the anonymous AType can read the keyID from the row whenever getKeyID is
        // called; the name comes from r[2], the flow name.
        final Object[] r = (Object[]) m_rows.get(row);
        AType type = new AType() {
            public int getKeyID() {
                return DBConnect.toInt(r[0]);
            }
        };
        type.setName((String) r[2]);
        return type;
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public Object getValueAt(int row, int col) {
        // col+1 skips the hidden keyID, so column 0 shows the code.
        return ((Object[]) m_rows.get(row))[col + 1];
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }
}
