/*
 * Extends the department tree with user nodes. After all departments are loaded, each user whose
 * businessID matches a department is added with that department's typeCode as upperCode. Because
 * users are appended after every department, getTreeNodes lists a department's subdepartments
 * first and then its users.
 */
package com.braleria.model.wfRole;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 部门和用户的树 (工作流权限): 部门下是它的下级部门和它的用户 (用户的 businessID = 部门的 keyID)
 */
public class DepartmentUserModel extends DepartmentModel {
    public DepartmentUserModel(Object p0) {
        super(true);
        try {
            // The empty typeCode is never used to look up children, because getTreeNodes returns
            // nothing for user nodes. The inner join drops any user whose businessID matches no
            // department.
            Vector rows = DBConnect.query("SELECT u.keyID, '', d.typeCode, u.name FROM AUserItem u"
                    + " JOIN DepartmentItem d ON u.businessID = d.keyID ORDER BY u.account");
            for (int i = 0; i < rows.size(); i++) {
                DepartmentItem user = new DepartmentItem((Object[]) rows.get(i));
                user.m_isUser = true;
                m_items.add(user);
            }
        } catch (Exception e) {
            Log.error("DepartmentUserModel", e);
        }
    }

    public Object getName() {
        return BundleData.getString("部门和用户");
    }

    /** 用户没有下级 */
    public Vector getTreeNodes(Object upper) {
        return upper instanceof DepartmentItem && ((DepartmentItem) upper).isUser() ? new Vector() : super.getTreeNodes(upper);
    }
}
