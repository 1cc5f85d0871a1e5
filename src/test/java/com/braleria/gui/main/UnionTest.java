/*
 * Checks the data merge action. From the customer list it ticks duplicate customers, picks the one
 * to keep and expects their sales moved onto it and the other customers deleted. A form whose
 * table has no primary key must refuse to merge. openUnion opens the list for a menu and presses
 * 联查; table waits for a dialog's table to fill. close removes the test sales and any customer
 * above the eight seeded keys.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.UnionDataDialog;
import com.braleria.gui.action.actionGui.UnionSaveDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L15 数据合并: 客户列表中重复的客户合并到 C001 (销售改为 C001 的, 重复的客户删除); 地区列表的表单没有主键不能合并
 */
class UnionTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM Sales WHERE product = '合并'");
        DBConnect.update("DELETE FROM Customer WHERE keyID > 8");
        LoginWindows.closeNew(m_before);
    }

    private static UnionDataDialog openUnion(int menu) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        click(button(waitWindow(AListFrame.class), "联查"));
        return waitWindow(UnionDataDialog.class);
    }

    /**
     * Polls up to 100 times at 50 ms for rows and returns the table even if it stays empty, as the
     * form without a key may.
     */
    private static JTable table(Window w) throws Exception {
        JTable table = find(w, TableDisplayElement.class, t -> true).getJTable();
        for (int i = 0; i < 100 && table.getRowCount() == 0; i++)
            Thread.sleep(50);
        return table;
    }

    @Test
    void duplicatesMergedIntoChosenCustomer() throws Exception {
        // Two extra customers, each with one sale tagged 合并, so the merge result can be counted.
        DBConnect.update("INSERT INTO Customer (keyID, code, name) VALUES (40, 'C040', '华远'), (41, 'C041', '华远商贸')");
        DBConnect.update("INSERT INTO Sales (customerID, saleDate, product) VALUES (40, '2026-12-09', '合并'), (41, '2026-12-09', '合并')");
        UnionDataDialog choose = openUnion(1);
        JTable rows = table(choose);
        SwingUtilities.invokeAndWait(() -> {
            // Column 2 holds the customer code; column 0 is the tick box, set to true only for
            // C001, C040 and C041.
            for (int i = 0; i < rows.getRowCount(); i++)
                rows.setValueAt(rows.getValueAt(i, 2).toString().matches("C001|C040|C041"), i, 0);
        });
        click(button(choose, "确定"));
        UnionSaveDialog target = waitWindow(UnionSaveDialog.class);
        assertTrue(target.getTitle().startsWith("数据合并到"));
        JTable chosen = table(target);
        assertEquals(3, chosen.getRowCount());
        // The first listed target is expected to be C001: both tagged sales must end on customerID
        // 1. The customer count must go back to 8, so C040 and C041 are deleted.
        SwingUtilities.invokeAndWait(() -> chosen.setRowSelectionInterval(0, 0));
        click(button(target, "确定"));
        assertEquals("提示信息|合并数据成功！", closeMessage());
        assertEquals(2L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Sales WHERE product = '合并' AND customerID = 1")).longValue());
        assertEquals(8L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Customer")).longValue());
    }

    @Test
    void formWithoutKeyCannotMerge() throws Exception {
        // Menu 52 is the region list, whose form has no primary key; pressing 确定 must give the
        // refusal message.
        UnionDataDialog choose = openUnion(52);
        table(choose);
        click(button(choose, "确定"));
        assertEquals("提示信息|没有主键无法合并数据！", closeMessage());
    }
}
