/*
 * Drives the unit list's editable grid through its buttons and checks both the grid on screen and
 * the Unit rows in the database. Each test logs in, has the menu runner open the list frame, and
 * then finds the grid and the category tree inside that frame. Confirmation boxes are read and
 * answered by answer(), which other test classes can call as well. After each test, rows with
 * keyID above 3 are deleted and every window opened during the test is closed.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitIn;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.listPanel.AListFrame;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L3 表格直接编辑的列表 计量单位: 左边的产品分类树只显示结点的行 (查找后也是); 复制行, 增行, 改单元格, 保存 (提示 "在N行…需要继续吗?"), 删行 ("确定删除吗?")
 */
class GridListTest {
    /**
     * Windows that already exist when the instance is built; JUnit makes a fresh instance for each
     * test, so closeNew disposes only the windows that test opened.
     */
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        // Only rows with keys above 3 are removed, so the three rows that the find step expects
        // stay in place between tests.
        DBConnect.update("DELETE FROM Unit WHERE keyID > 3");
        LoginWindows.closeNew(m_before);
    }

    /** 确认框的文字, 按 "确定" */
    static String answer() throws Exception {
        // Blocks until a JOptionPane is showing, then takes its message text before answering it.
        JOptionPane pane = waitIn(JOptionPane.class);
        String text = String.valueOf(pane.getMessage());
        // Setting the value on the EDT closes the box as if OK were pressed, so the modal call
        // waiting behind it can go on.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        return text;
    }

    private static void press(AListFrame frame, String title) throws Exception {
        click(button(frame, title));
        // The empty task returns only after the events queued by the click have run, so the grid
        // already shows the action's result.
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** 表格中各行的单位名称 */
    private static java.util.List<Object> names(JTable table) throws Exception {
        java.util.List<Object> names = new java.util.ArrayList<>();
        // Column 2 holds the unit name; the model is read on the EDT so it is not caught halfway
        // through a reload.
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                names.add(table.getValueAt(row, 2));
        });
        return names;
    }

    @Test
    void treeNodeNarrowsTheGrid() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(50, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTable table = find(frame, TableEdit.class, t -> true).getJTable();
        JTree tree = find(frame, TreeDisplay.class, t -> true).getJTree();
        // A category node narrows the grid to one unit, and the find after the second click must
        // keep that filter, so the row stays 千克.
        ListFilterTreeTest.clickTree(tree, "五金");
        assertEquals(java.util.List.of("箱"), names(table));
        ListFilterTreeTest.clickTree(tree, "食品");
        assertEquals(java.util.List.of("千克"), names(table));
        press(frame, "查找");
        // The find can finish after the queued events have run, so the test waits before it reads
        // the grid.
        Thread.sleep(500);
        assertEquals(java.util.List.of("千克"), names(table));
    }

    @Test
    void rowsAddedCopiedSavedAndDeleted() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(50, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTable table = find(frame, TableEdit.class, t -> true).getJTable();
        press(frame, "查找");
        Thread.sleep(500);
        assertEquals(3, table.getRowCount());
        // Row 0 is copied: the copy lands at index 3 with row 0's name, and the added empty row is
        // index 4, which is why the cells below are set on rows 3 and 4.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        press(frame, "复制行");
        press(frame, "增行");
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt("CASE", 3, 1);
            table.setValueAt("TON", 4, 1);
            table.setValueAt("吨", 4, 2);
        });
        // click rather than press, because saving opens modal boxes that would block an
        // invokeAndWait.
        click(button(frame, "保存"));
        // The same prompt is answered twice before the save goes on.
        assertEquals("在5行没有填写说明,需要继续吗?", answer());
        assertEquals("在5行没有填写说明,需要继续吗?", answer());
        Thread.sleep(500);
        // The copied row takes row 0's name 箱 with the new code CASE, and the added row stores 吨
        // under TON.
        assertEquals("箱", DBConnect.queryValue("SELECT name FROM Unit WHERE code = 'CASE'"));
        assertEquals("吨", DBConnect.queryValue("SELECT name FROM Unit WHERE code = 'TON'"));
        // Row 4 is the TON row; after the delete is confirmed, the grid goes from 5 rows to 4 and
        // TON is gone from the table.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(4, 4));
        click(button(frame, "删行"));
        assertEquals("确定删除吗?", answer());
        Thread.sleep(300);
        assertEquals(4, table.getRowCount());
        assertEquals(0L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Unit WHERE code = 'TON'")).longValue());
    }
}
