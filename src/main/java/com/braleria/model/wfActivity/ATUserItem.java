/*
 * Writable view over one ATUserItemModel row. The setters write straight into the shared row array
 * (1 departmentID, 2 department, 3 roleID, 4 roleName, 5 userID, 6 userName), so the model's
 * getValueAt and save see the change.
 */
package com.braleria.model.wfActivity;

/**
 * 一个执行者 (ATUserItemModel 的一行)
 */
public class ATUserItem {
    private Object[] m_row;
    /**
     * Kept only on this wrapper and not in the row, so it is not saved.
     */
    private int m_state = 0;

    ATUserItem(Object[] row) {
        m_row = row;
    }

    public int getTypeRoleID() {
        return (Integer) m_row[0];
    }

    public void setDepartment(String value) {
        m_row[2] = value;
    }

    public void setDepartmentID(int value) {
        m_row[1] = value;
    }

    public void setRoleID(int value) {
        m_row[3] = value;
    }

    public void setRoleName(String value) {
        m_row[4] = value;
    }

    /** 1 = 已修改 */
    public void setState(int value) {
        m_state = value;
    }

    public void setUserID(int value) {
        m_row[5] = value;
    }

    public void setUserName(String value) {
        m_row[6] = value;
    }
}
