/*
 * Checks how the menu tree loads its folders, the items under a folder, the path of an item, the
 * user's menus and the menus that run at start. It also checks menu records and relation actions
 * read by key. Items are looked up by their display text, and a missing title fails with that
 * title.
 */
package com.braleria.model.mainModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.dataModel.AhMenu;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.organ.AUserItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * 菜单树的装载: 树上的目录, 目录下的结点, 路径 (上级), 常用菜单; 菜单记录和关联动作
 */
class AllMenuTreeTest {

    private static List<String> titles(Vector items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items)
            titles.add(item.toString());
        return titles;
    }

    /**
     * Linear search over all items of the tree. The first item whose text matches is returned.
     */
    private static MainListItem item(AllMenuTree tree, String title) {
        for (Object item : tree.getAllObject())
            if (item.toString().equals(title))
                return (MainListItem) item;
        throw new AssertionError(title);
    }

    @Test
    void loadsFoldersChildrenAndPath() {
        AllMenuTree tree = new AllMenuTree(null);
        // The empty argument asks for the top-level folders.
        assertEquals(List.of("个人设置", "系统管理", "工作流", "业务示例"), titles(tree.getTreeNodes("")));
        MainListItem business = item(tree, "业务示例");
        assertEquals(List.of("报表与处理"), titles(tree.getTreeNodes(business)));
        // Lists every item under the folder, with the subfolder 报表与处理 among them, in the order the
        // tree returns them.
        assertEquals(List.of("客户列表", "产品分类", "公司资料", "条码导入", "客户销售", "报表与处理", "销售列表", "客户批量修改", "客户维护", "计量单位", "客户选择", "地区列表", "供应商", "项目任务", "日程", "销售订单", "销售出库单", "销售订单(批量)", "产品属性", "销售订单维护", "扫码销售订单"),
                titles(tree.getTypeListeData(business)));
        MainListItem system = item(tree, "系统维护");
        assertEquals(-3, item(tree, "清除所有锁").getMenuID());
        assertTrue(titles(tree.getTypeListeData(system)).contains("清除所有锁"));

        MainListItem report = item(tree, "销售报表");
        // The path runs from the item up through its folder to the top folder.
        assertEquals(List.of("销售报表", "报表与处理", "业务示例"), titles(tree.getPathTreeNodes(report)));
        assertEquals("报表与处理", report.getTypeName());
        // A folder key returns the same folder object.
        assertSame(business, tree.getTableModel(business.getKeyID()));
        assertEquals(0, ((MainListItem) tree.getTableModel(report.getKeyID())).getKeyID()); // 菜单项不是目录: 根
        // The root with key 0 lists the same items as the top-level folders.
        assertEquals(titles(tree.getTreeNodes("")), titles(tree.getTypeListeData((MainListItem) tree.getTableModel(0))));
    }

    @Test
    void loadsTheUsersMenus() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AllMenuTree tree = new AllMenuTree(null);
        // Admin's own menus, in this order.
        assertEquals(List.of("修改密码", "客户列表"), titles(tree.getMyMenu()));
        for (Object temp : (Vector) AllMenuTree.getTempMenus()) {
            MainListItem item = (MainListItem) temp;
            // A temporary menu is marked selected only when it is one of the user's menus.
            assertEquals(tree.getMyMenu().contains(item), item.isSelect(), item.getTitle());
        }
    }

    @Test
    void runsOnlyDatabaseMenusAutomatically() throws Exception {
        // Only 客户列表 comes back, so autoRun on 修改密码 is not enough to make it run.
        DBConnect.update("UPDATE MainListItem SET autoRun = 1 WHERE title IN ('客户列表', '修改密码')");
        try {
            assertEquals(List.of("客户列表"), titles(new AllMenuTree(null).getAutoMenus()));
        } finally {
            // Resets autoRun on every row, not only the two changed above.
            DBConnect.update("UPDATE MainListItem SET autoRun = 0");
        }
    }

    @Test
    void loadsMenuRecordsAndRelatedActions() {
        // Menu 3 opens report 1, with operation type 4.
        AhMenu report = new AhMenu(3, 0);
        assertEquals(4, report.getTypeOperation());
        assertEquals(1, report.getReportID());
        assertEquals(0, new AhMenu(999, 0).getTypeOperation()); // 不存在的菜单不打开任何窗口
        assertEquals(1, RefActionModels.getRefActionModel(1, 0).getReportTarget());
        // Key 0 has no relation, and the lookup gives null.
        assertEquals(null, RefActionModels.getRefActionModel(0, 0));
    }
}
