/*
 * Checks the tick column of the customer list opened by menu 51. "全选" ticks all 10 rows, "全清"
 * clears them, and "批量删除" deletes ticked rows after confirmation. A ticked customer with sales
 * blocks the whole delete. Two customers with keyID 30 and 31 are inserted for the test.
 * @AfterEach deletes customers above keyID 8 and closes the windows opened since the instance was
 * created.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.GridListTest.answer;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L7 客户选择 (打勾列): 全选, 全清, 批量删除打勾的行 (删除检查不通过时不删除)
 */
class BatchDeleteTest {
    /**
     * Taken when JUnit creates the test instance, before the test body, so closeNew closes only
     * the windows the test opened.
     */
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM Customer WHERE keyID > 8");
        LoginWindows.closeNew(m_before);
    }

    /**
     * Counts rows whose column 0 is Boolean.TRUE; null or FALSE count as unticked.
     */
    private static long ticked(JTable table) {
        long n = 0;
        for (int i = 0; i < table.getRowCount(); i++)
            n += Boolean.TRUE.equals(table.getValueAt(i, 0)) ? 1 : 0;
        return n;
    }

    private static void press(AListFrame frame, String title) throws Exception {
        click(button(frame, title));
        // The empty invokeAndWait returns only after events already queued on the EDT have run, so
        // the following reads see the button's effect.
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void selectAllClearAllAndDeleteTickedRows() throws Exception {
        DBConnect.update("INSERT INTO Customer (keyID, code, name) VALUES (30, 'C030', '甲'), (31, 'C031', '乙')");
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(51, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTable table = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // The 8 rows left after the final delete plus the two inserted customers give 10.
        assertEquals(10, table.getRowCount());
        press(frame, "全选");
        assertEquals(10, ticked(table));
        press(frame, "全清");
        assertEquals(0, ticked(table));
        // Ticks only row 0, a customer the message below reports as having sales, so the delete
        // must be refused and all 10 rows stay.
        SwingUtilities.invokeAndWait(() -> table.setValueAt(Boolean.TRUE, 0, 0));
        click(button(frame, "批量删除"));
        assertEquals("确定删除吗?", answer());
        assertEquals("提示信息|客户已有销售记录, 不能删除!", closeMessage());
        assertEquals(10, table.getRowCount());
        // Rows 8 and 9 are expected to be the two inserted customers, which have no sales, so this
        // delete goes through.
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt(Boolean.FALSE, 0, 0);
            table.setValueAt(Boolean.TRUE, 8, 0);
            table.setValueAt(Boolean.TRUE, 9, 0);
        });
        click(button(frame, "批量删除"));
        answer();
        // Waits for the delete; the table and the Customer table must both drop from 10 to 8 rows.
        Thread.sleep(300);
        assertEquals(8, table.getRowCount());
        assertEquals(8L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Customer")).longValue());
    }
}
