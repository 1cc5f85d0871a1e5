/*
 * Checks the department and user tree and the start rights of a department. Under the second root,
 * the first child is a department whose first child is a user node with no children. A start right
 * ticked for that department is saved, read back after selecting it again, and its row deleted at
 * the end.
 */
package com.braleria.model.wfRole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import org.junit.jupiter.api.Test;

/**
 * WD4 部门的启动权限保存后读回; 用户结点在部门下, 没有下级
 */
class UserRightModelTest {
    @Test
    void departmentRightIsSaved() throws Exception {
        DepartmentUserModel tree = new DepartmentUserModel(null);
        DepartmentItem sales = (DepartmentItem) tree.getTreeNodes(tree.getTreeNodes("").get(1)).get(0);
        DepartmentItem user = (DepartmentItem) tree.getTreeNodes(sales).get(0);
        assertEquals("李销售", user.toString());
        assertEquals(0, tree.getTreeNodes(user).size());

        UserRightModel model = new UserRightModel();
        model.setTypeItem(sales);
        assertEquals("请假审批", model.getValueAt(0, 1));
        // Column 2 is ticked and saved; column 3 stays false after reloading.
        model.setValueAt(Boolean.TRUE, 0, 2);
        model.saveItem();
        model.setTypeItem(sales);
        assertEquals(Boolean.TRUE, model.getValueAt(0, 2));
        assertEquals(Boolean.FALSE, model.getValueAt(0, 3));
        DBConnect.update("DELETE FROM UserRightItem WHERE typeOrgan = 0 AND organID = ?", sales.getKeyID());
    }
}
