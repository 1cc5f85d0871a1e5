/*
 * Tests the rights-level and rights-group tables and the version list, each opened as admin by
 * menu id. addSaveDelete appends a row with a test name, saves it, checks the database and the
 * model's field list, then deletes the row and checks that the grid and the database are back
 * where they started. close removes leftover test rows by name and closes windows opened during
 * the test.
 */
package com.braleria.gui.right;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.organ.ALevelModel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.organ.AlngGroupModel;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * R6 权限等级设置, R7 权限组设置: 新增, 保存 (用户编辑的下拉表里就有它), 删除; R10 最新版本列表 (最新的在前)
 */
class RightTablesTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM AlevelItem WHERE name = '测试'");
        DBConnect.update("DELETE FROM AlngGroupItem WHERE name = '测试'");
        LoginWindows.closeNew(m_before);
    }

    private static <T extends Window> T open(Class<T> type, int menu) throws Exception {
        // Sets admin as session user without a password check; the supplier returns null because
        // runMenu gives no window back, so the window is looked up by type.
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        return LoginWindows.open(type, () -> {
            RunFunction.runMenu(menu, new JFrame());
            return null;
        });
    }

    private static void idle() throws Exception {
        // Returns once every event queued so far on the event thread has run.
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private static void addSaveDelete(ArchesDialog dialog, String table, Supplier<Vector> fields) throws Exception {
        // Counts test rows in company 1 only, the company the saved row must belong to.
        String count = "SELECT COUNT(*) FROM " + table + " WHERE name = '测试' AND companyID = 1";
        JTable grid = find(dialog, JTable.class, t -> true);
        // The new row is appended, so its index equals the old row count: with 3 rows it is row 3,
        // whose first column gets the name.
        int rows = grid.getRowCount();
        click(button(dialog, "新增"));
        idle();
        SwingUtilities.invokeAndWait(() -> grid.setValueAt("测试", rows, 0));
        click(button(dialog, "保存"));
        idle();
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue(count)));
        // A freshly built model must list the new entry last, which is the list the user edit
        // drop-down offers.
        assertEquals("测试", fields.get().lastElement().toString());

        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(rows, rows));
        click(button(dialog, "删除"));
        answerOK();
        idle();
        // After the delete the grid must have its old row count again.
        assertEquals(rows, grid.getRowCount());
        assertEquals(0, DBConnect.toInt(DBConnect.queryValue(count)));
    }

    @Test
    void rightLevels() throws Exception {
        addSaveDelete(open(ArightLevelDialog.class, -11), "AlevelItem", () -> new ALevelModel(1, "").getFields());
    }

    @Test
    void rightGroups() throws Exception {
        addSaveDelete(open(AUserGroupDialog.class, -12), "AlngGroupItem", () -> new AlngGroupModel(1, "").getFields());
    }

    @Test
    void versionsNewestFirst() throws Exception {
        JTable grid = find(open(AVisonDailog.class, -25), JTable.class, t -> true);
        // Newest first: row 0 holds 3.1 and row 1 holds 3.0.
        assertEquals("3.1", grid.getValueAt(0, 0));
        assertEquals("3.0", grid.getValueAt(1, 0));
    }
}
