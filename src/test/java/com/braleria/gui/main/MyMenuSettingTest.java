/*
 * Checks the favourite-menu settings dialog. Its check column must match user 1's UserMenu rows;
 * ticking one row, unticking another and pressing OK must rewrite them. finally rewrites user 1's
 * rows to 修改密码 then 客户列表, whatever the test did.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.MyMenuSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * M3 常用菜单设置 (-10): 勾选菜单后确定, 保存为当前用户的常用菜单
 */
class MyMenuSettingTest {

    private static List<String> myMenus() throws Exception {
        // User 1's favourites joined to MainListItem for their titles, in orderNo order; each row
        // is an Object[] with the title at index 0.
        Vector rows = DBConnect.query("SELECT m.title FROM UserMenu u JOIN MainListItem m ON m.keyID = u.itemID"
                + " WHERE u.userID = 1 ORDER BY u.orderNo");
        List<String> titles = new ArrayList<>();
        for (Object row : rows)
            titles.add((String) ((Object[]) row)[0]);
        return titles;
    }

    @Test
    void savesTheCheckedMenus() throws Exception {
        List<String> before = myMenus();
        MainFrame frame = MainWindow.open();
        SwingUtilities.invokeAndWait(() -> frame.refLoad(null));
        MainWindow.click(frame, "个人设置");
        MainWindow.click(frame, "常用菜单设置");
        MyMenuSetting dialog = LoginWindows.waitWindow(MyMenuSetting.class);
        try {
            JTable table = LoginWindows.find(dialog, JTable.class, t -> true);
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < table.getRowCount(); row++) {
                    String title = (String) table.getValueAt(row, 1);
                    // Column 0 is the check box and column 1 the title; a row starts ticked
                    // exactly when its title is already a favourite.
                    assertEquals(before.contains(title), table.getValueAt(row, 0));
                    if (title.equals("最近操作"))
                        table.setValueAt(Boolean.TRUE, row, 0);
                    if (title.equals("修改密码"))
                        table.setValueAt(Boolean.FALSE, row, 0);
                }
            });
            LoginWindows.click(LoginWindows.button(dialog, "确定"));
            // Up to 200 polls of 50 ms for the dialog to close after OK.
            for (int i = 0; i < 200 && dialog.isDisplayable(); i++)
                Thread.sleep(50);
            assertFalse(dialog.isDisplayable());
            // 最近操作 was ticked and 修改密码 unticked, which leaves these two in this order.
            assertEquals(List.of("最近操作", "客户列表"), myMenus());
        } finally {
            // Runs even when an assertion fails, putting back orderNo 1 and 2.
            DBConnect.update("DELETE FROM UserMenu WHERE userID = 1");
            DBConnect.update("INSERT INTO UserMenu (userID, itemID, orderNo) SELECT 1, keyID, 1 FROM MainListItem"
                    + " WHERE title = '修改密码'");
            DBConnect.update("INSERT INTO UserMenu (userID, itemID, orderNo) SELECT 1, keyID, 2 FROM MainListItem"
                    + " WHERE title = '客户列表'");
        }
    }
}
