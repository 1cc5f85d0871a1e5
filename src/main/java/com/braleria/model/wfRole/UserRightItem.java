/*
 * Works out in one query whether a user may edit the bill and see messages in a process. It
 * combines rights given to the user directly with rights given to the user's department, and
 * admins get both. A failed query leaves both false.
 */
package com.braleria.model.wfRole;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 用户在流程中的权限 (表 UserRightItem 中授予本人或所属部门的): 可修改单据, 可查看审批意见; 管理员都可以
 */
public class UserRightItem {
    private boolean m_edit;
    private boolean m_seeMessage;

    public UserRightItem(int userID, Object processID) {
        try {
            // MAX over the matching rows means one granting row is enough, and with no rows IFNULL
            // yields 0. The admin subquery sits in the select list, so it is returned even when no
            // right rows match.
            Object[] r = (Object[]) DBConnect.query("SELECT IFNULL(MAX(isEdit), 0), IFNULL(MAX(isSeeMessage), 0),"
                    + " (SELECT admin FROM AUserItem WHERE keyID = ?) FROM UserRightItem WHERE processID = ? AND (typeOrgan = 1"
                    + " AND organID = ? OR typeOrgan = 0 AND organID = (SELECT businessID FROM AUserItem WHERE keyID = ?))",
                    userID, processID, userID, userID).get(0);
            boolean admin = DBConnect.toInt(r[2]) > 0;
            m_edit = admin || DBConnect.toInt(r[0]) > 0;
            m_seeMessage = admin || DBConnect.toInt(r[1]) > 0;
        } catch (Exception ex) {
            Log.error("UserRightItem", ex);
        }
    }

    public boolean isEdit() {
        return m_edit;
    }

    public boolean isSeeMessage() {
        return m_seeMessage;
    }

    public void setEdit(boolean value) {
        m_edit = value;
    }
}
