/*
 * Checks how lists link to one another. A related action opens the sales of the selected customer,
 * and a two-tab frame passes the current customer to its sales tab both as a filter and as the
 * default for a new record. A home list keeps its selected key, and a double-click opens the main
 * window. A menu item flagged to auto-run opens along with the main frame. Windows are found by
 * polling titles in frame(), and each setting a test changes is reset in a finally block.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.listPanel.HomePanel;
import com.braleria.gui.multForm.MultListFrame;
import com.braleria.model.Util.PLAFFile;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * L17 关联动作, L24 多页签列表 (切换页签时传递的值: 查询条件和新增记录的缺省值), S4 首页列表, M1 自动运行的菜单
 */
class ListLinksTest {
    /**
     * Polls up to 400 times at 50 ms for a showing frame; a prefix match is used because the title
     * can carry a suffix.
     */
    private static Frame frame(String title) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f.getTitle().startsWith(title)) // 未注册时标题带 "_演示版"
                    return f;
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    private static JTable table(Container c) {
        return find(c, TableDisplayElement.class, t -> t.isShowing()).getJTable();
    }

    /**
     * Selects the first row, scanning rows then columns, in which any cell equals code.
     */
    private static void select(JTable table, String code) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                for (int col = 0; col < table.getColumnCount(); col++)
                    if (code.equals(table.getValueAt(row, col))) {
                        table.setRowSelectionInterval(row, row);
                        return;
                    }
            // Thrown inside invokeAndWait, so the caller sees it wrapped in an
            // InvocationTargetException.
            throw new AssertionError("no row " + code);
        });
    }

    private static void dispose(Frame f) throws Exception {
        SwingUtilities.invokeAndWait(() -> f.dispose());
    }

    @Test
    void relatedActionOpensSalesOfSelectedCustomer() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        Frame customers = frame("客户列表");
        try {
            select(table(customers), "C001");
            click(button(customers, "销售明细"));
            Frame sales = frame("销售列表");
            JTable table = table(sales);
            assertEquals(2, table.getRowCount());
            // The customer column is found by its header, so the check does not depend on column
            // order.
            assertEquals("北京华远商贸", table.getValueAt(1, table.getColumnModel().getColumnIndex("客户")));
            dispose(sales);
        } finally {
            dispose(customers);
        }
    }

    @Test
    void multiTabListShowsSalesOfCurrentCustomer() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(7, false, 0, new JFrame()));
        MultListFrame frame = (MultListFrame) frame("客户销售");
        try {
            JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
            assertEquals(2, tabs.getTabCount());
            assertEquals("销售", tabs.getTitleAt(1));
            select(table((Container) tabs.getComponentAt(0)), "C004");
            // Switching to the sales tab on the EDT passes it the customer selected on the first
            // tab; after that, the tab's menu bar is the frame's menu bar.
            SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
            APanel sales = (APanel) tabs.getComponentAt(1);
            assertSame(sales.getMyMenuBar(), frame.getJMenuBar());
            JTable table = table(sales);
            assertEquals(1, table.getRowCount());
            assertEquals("上海浦江贸易", table.getValueAt(0, table.getColumnModel().getColumnIndex("客户")));
            click(button(sales, "新增"));
            FormEditDialog dialog = LoginWindows.waitWindow(FormEditDialog.class);
            // The new record's default customerID is "4", the value passed from the C004 row
            // selected on the first tab.
            assertEquals("4", sales.getEditOperationModel().getEditModel().getField("customerID").getValue());
            SwingUtilities.invokeAndWait(() -> dialog.dispose());
        } finally {
            dispose(frame);
        }
    }

    @Test
    void homeListKeepsChosenKeyAndOpensMainWindow() throws Exception {
        MainWindow.login();
        // The property is set before runLngHome reads it and put back to "0" in finally, so later
        // tests are not affected.
        PLAFFile.setProperty("lngHome", "1");
        try {
            SwingUtilities.invokeLater(() -> RunFunction.runLngHome(PLAFFile.getLngHome(null)));
            Frame home = frame("客户列表");
            HomePanel panel = find(home, HomePanel.class, p -> true);
            JTable table = table(panel);
            select(table, "C003");
            // Selecting C003 makes the data source's key condition read keyID IN (3).
            assertEquals("keyID IN (3)", panel.getDataSource().getSelectKeyCol());
            // Click count 2 makes this a double-click; after it the main window appears and the
            // home frame is no longer displayable.
            SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
            frame("主界面");
            assertFalse(home.isDisplayable());
        } finally {
            PLAFFile.setProperty("lngHome", "0");
        }
    }

    @Test
    void autoRunMenuOpensAfterMainWindow() throws Exception {
        MainWindow.login();
        // Flags one menu item for auto-run; finally clears the flag on every row, not just this
        // one.
        DBConnect.update("UPDATE MainListItem SET autoRun = 1 WHERE keyID = 126");
        try {
            MainFrame[] main = new MainFrame[1];
            // The one-element array lets the lambda store the frame it builds; the customer list
            // must appear without any menu call from the test.
            SwingUtilities.invokeLater(() -> main[0] = new MainFrame());
            Frame list = frame("客户列表");
            SwingUtilities.invokeAndWait(() -> main[0].setVisible(false));
            dispose(list);
        } finally {
            DBConnect.update("UPDATE MainListItem SET autoRun = 0");
        }
    }
}
