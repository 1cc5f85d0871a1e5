/*
 * Tests granting menus to a user and how those grants shape the main menu tree. The test seeds a
 * user, puts it in a group and grants one menu to that group, ticks two menus for the user in the
 * rights-setting dialog and grants them. It then checks the holder table, the menu tree seen as
 * the new account, and the rights-view dialog. An admin login must still see four top-level
 * entries. login swaps the session user in SystemEnv, and clean deletes the seeded rows, restores
 * admin and closes windows opened since m_before was taken.
 */
package com.braleria.gui.right;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.right.AMenuModel;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pv.jfcx.PVNode;

/**
 * R5 授权和权限浏览: 给用户勾选菜单并授权; 非管理员的主菜单树只有授予他和他的工作组的菜单及其目录, 管理员看到全部
 */
class MenuRightTest {
    /**
     * Windows open when the test instance is built; JUnit creates an instance per test, so each
     * cleanup closes only that test's new windows.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void clean() throws Exception {
        // AND binds tighter than OR, so the user grants of 451 and the group grants of 450 are
        // matched as two separate pairs.
        DBConnect.update("DELETE FROM AMenu WHERE typeOrgan = 1 AND organID = 451 OR typeOrgan = 2 AND organID = 450");
        DBConnect.update("DELETE FROM AGroupUser WHERE userID = 451");
        DBConnect.update("DELETE FROM AUserItem WHERE keyID = 451");
        // Restores the admin session so later tests do not run as the restricted account the test
        // switched to.
        login("admin");
        LoginWindows.closeNew(m_before);
    }

    /**
     * Loads the stored row of the account and makes it the session user without any password
     * check, so menu filtering is computed for that account.
     */
    private static void login(String account) throws Exception {
        AUserItem user = new AUserItem();
        user.load(account);
        SystemEnv.setUserItem(user);
    }

    private static List<String> titles(Vector items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items)
            titles.add(item.toString());
        return titles;
    }

    /** 树上标题为 title 的结点 (第一个) */
    private static PVNode node(TreeMenu tree, String title) {
        // String.valueOf keeps a node with a null user object from throwing; no match fails the
        // test with the title as message.
        for (Object node : tree.getAllNodes())
            if (title.equals(String.valueOf(((PVNode) node).getUserObject())))
                return (PVNode) node;
        throw new AssertionError(title);
    }

    @Test
    void grantsMenusAndFiltersTheMenuTree() throws Exception {
        // Seeds user 451 in company 1, adds it to group 450 and grants item 127 to that group, so
        // the later trees also cover a menu reached through the group rather than ticked directly.
        DBConnect.update("INSERT INTO AUserItem (keyID, companyID, name, account) VALUES (451, 1, '试用', 'h12test')");
        DBConnect.update("INSERT INTO AGroupUser (groupID, userID) VALUES (450, 451)");
        DBConnect.update("INSERT INTO AMenu (typeOrgan, organID, itemID) VALUES (?, 450, 127)", AMenuModel.GROUP);

        ARightSetDialog dialog = LoginWindows.open(ARightSetDialog.class,
                () -> new ARightSetDialog(new JDialog(), true, 451, "试用", AMenuModel.USER));
        TreeMenu tree = find(dialog, TreeMenu.class, t -> true);
        for (String title : new String[] { "修改密码", "客户列表" }) {
            PVNode node = node(tree, title);
            // Clicks each node's check button on the event thread to tick the menu before
            // granting.
            SwingUtilities.invokeAndWait(() -> node.getButton().doClick());
        }
        click(button(dialog, "授权"));
        // Selecting the granted node fills the table with its holders; a row joined as column 0
        // ":" column 1 must name the user type and the new user.
        SwingUtilities.invokeAndWait(() -> tree.setSelectNode(node(tree, "客户列表").getUserObject()));
        JTable table = find(dialog, JTable.class, t -> true);
        List<String> holders = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++)
            holders.add(table.getValueAt(i, 0) + ":" + table.getValueAt(i, 1));
        assertTrue(holders.contains("用户:试用"), holders.toString());
        SwingUtilities.invokeAndWait(dialog::dispose);

        login("h12test");
        AllMenuTree menus = new AllMenuTree(null);
        // As the new account, the top level may hold only the two folders containing granted
        // menus; index 0 is the personal folder and index 1 the business folder, checked next.
        assertEquals(List.of("个人设置", "业务示例"), titles(menus.getTreeNodes("")));
        MainListItem business = (MainListItem) menus.getTreeNodes("").get(1);
        assertEquals(List.of("客户列表", "产品分类"), titles(menus.getTypeListeData(business)));
        assertEquals(List.of("修改密码"), titles(menus.getTypeListeData((MainListItem) menus.getTreeNodes("").get(0))));

        ARightViewDialog view = LoginWindows.open(ARightViewDialog.class,
                () -> new ARightViewDialog(new JDialog(), true, 451, "试用", AMenuModel.USER));
        // The view tree can list a title more than once, so titles are deduplicated in first-seen
        // order before comparing.
        List<String> shown = new ArrayList<>();
        for (Object node : find(view, TreeMenu.class, t -> true).getAllNodes())
            if (!shown.contains(node.toString()))
                shown.add(node.toString());
        assertEquals(List.of("主菜单", "个人设置", "业务示例", "修改密码", "客户列表"), shown);

        login("admin");
        // Back as admin, the unfiltered tree shows all four top-level entries.
        assertEquals(4, new AllMenuTree(null).getTreeNodes("").size());
    }
}
