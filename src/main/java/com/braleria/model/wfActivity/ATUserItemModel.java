/*
 * Keeps seven stored columns per executor but shows only two: the type as a choice list, and one
 * name picked by that type.
 */
package com.braleria.model.wfActivity;

import com.braleria.model.wfModel.WFConstanst;

/**
 * 人工活动的执行者 (表 ATUserItem): 类型 typeRoleID (0 部门, 1 角色 (工作组), 2 用户) 和对应的部门, 角色或用户
 */
public class ATUserItemModel extends ATTableModel {
    public ATUserItemModel(int activityID) {
        // The two titles set the visible column count, while all seven column names are saved.
        super("ATUserItem", "typeRoleID,departmentID,department,roleID,roleName,userID,userName", "类型,执行者");
        m_options[0] = WFConstanst.getRoles();
        load("SELECT typeRoleID, departmentID, department, roleID, roleName, userID, userName FROM ATUserItem"
                + " WHERE activityID = ? ORDER BY keyID", activityID);
    }

    public Object getCurField() {
        // Uses the row last passed to setCurRow.
        return getField(m_curRow);
    }

    public ATUserItem getField(int row) {
        return new ATUserItem(getRow(row));
    }

    /** 第 2 列显示按类型的部门, 角色或用户名称 */
    public Object getValueAt(int row, int col) {
        // The index is 2 + 2 * type: type 0 reads department (2), type 1 reads roleName (4) and
        // type 2 reads userName (6).
        return col == 0 ? super.getValueAt(row, 0) : getRow(row)[2 + 2 * ((Integer) getRow(row)[0])];
    }

    /** 执行者由参考框的事件写入 (RoleEditPanel.vetoableChange), 这里只改类型 */
    public void setValueAt(Object value, int row, int col) {
        if (col == 0)
            super.setValueAt(value, row, 0);
    }

    public void saveItem(int activityID) throws Exception {
        save(new String[] {"activityID"}, activityID);
    }
}
