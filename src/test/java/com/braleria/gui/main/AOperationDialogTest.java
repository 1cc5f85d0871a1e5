/*
 * Logs three menu openings for the admin user, then opens the recent-operations dialog through
 * RunFunction.runMenu(-1, ...) and checks its rows. open fills in the shared AhSystemInit fields
 * for one menu and then writes a log entry with AOperationLogDB.saveLog.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;
import javax.swing.JFrame;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

/**
 * M2 最近操作: 打开过的菜单 (每个一行, 最近的在前), 没有选择时确定只关闭
 */
class AOperationDialogTest {
    private static void open(int menuID, String title) {
        // Every field describing the current menu is set before saveLog, so each call logs an "进入"
        // entry for menuID under the given title.
        AhSystemInit init = AhSystemInit.getMy(null);
        init.setCurType("基础资料");
        init.setSystemName("样例系统");
        init.setSystemID(1);
        init.setMenuID(menuID);
        init.setCurTitle(title);
        init.setCurOperation("进入");
        AOperationLogDB.saveLog(" ", null, null);
    }

    @Test
    void listsTheOpenedMenus() throws Exception {
        // Makes admin the current user and deletes its earlier entries, so the row count depends
        // only on the three calls below.
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
        DBConnect.update("DELETE FROM AOperationItem WHERE userID = 1");
        open(11, "客户列表");
        open(12, "产品列表");
        // Three entries but two distinct menus: the dialog must show 2 rows, with menu 11 first
        // because it was opened last.
        open(11, "客户列表");

        AOperationDialog dialog = LoginWindows.open(AOperationDialog.class, () -> {
            // The factory returns null because runMenu opens the dialog itself; LoginWindows.open
            // is then expected to find it as a window.
            RunFunction.runMenu(-1, new JFrame());
            return null;
        });
        JTable table = find(dialog, JTable.class, t -> true);
        assertEquals(2, table.getRowCount());
        // Column 2 holds the menu title and column 1 the system name.
        assertEquals("客户列表", table.getValueAt(0, 2));
        assertEquals("产品列表", table.getValueAt(1, 2));
        assertEquals("样例系统", table.getValueAt(0, 1));

        click(button(dialog, "确定"));
        for (int i = 0; i < 200 && dialog.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(dialog.isDisplayable());
    }
}
