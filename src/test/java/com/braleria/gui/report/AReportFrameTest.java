/*
 * Tests report frames opened from menus: the sales report's find and double-click drill-down, its
 * column settings, the account and total reports with timed refresh, and a report whose SQL is
 * wrong. login() and open() are package-level so the other report tests reuse them. After each
 * test, the reportModel, reportField and Sales changes are undone, and every showing window except
 * untitled JFrames is disposed.
 */
package com.braleria.gui.report;

import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.ListFieldSetting;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.report.reportModel;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * RP1 报表: 从菜单打开, 分组合计, 查找, 双击执行关联动作; 账户/汇总报表的窗口, 自动刷新, 报表查询错误
 */
class AReportFrameTest {
    /**
     * Static so that AImageReportFrameTest and ATitleReportFrameTest can call it directly.
     */
    @BeforeAll
    static void login() throws Exception {
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        ini.checkPWD(1);
        AhSystemInit.getMy(null).setSystemEnv();
    }

    @AfterEach
    void close() throws Exception {
        // Restores report 4's refresh interval, which the refresh test sets to 1.
        DBConnect.update("UPDATE reportModel SET intervalTime = 30 WHERE keyID = 4 AND systemID = 0");
        DBConnect.update("DELETE FROM reportModel WHERE keyID = 99");
        DBConnect.update("DELETE FROM Sales WHERE product = '测试'");
        // Restores the customer column's title and width, which columnSettingsChangeTheTable
        // changes.
        DBConnect.update("UPDATE reportField SET title = '客户', width = 160 WHERE reportID = 1 AND systemID = 0"
                + " AND name = 'customerName'");
        for (Window w : Window.getWindows())
            if (w.isShowing() && !(w instanceof JFrame && ((JFrame) w).getTitle().isEmpty()))
                SwingUtilities.invokeAndWait(w::dispose);
    }

    static <T extends Window> T open(int menu, Class<T> type) throws Exception {
        // Runs the menu later on the event thread with a fresh JFrame as owner, then polls for the
        // window type. For example, menu 3 opens an AReportFrame.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        return waitWindow(type);
    }

    /**
     * Only a showing TableDisplayElement is used, so hidden tables in the frame are skipped.
     */
    static JTable table(Container c) {
        return find(c, TableDisplayElement.class, t -> t.isShowing()).getJTable();
    }

    static void press(Container frame, String name) throws Exception {
        // Buttons are named "but" plus the action, for example butFIND.
        AbstractButton but = find(frame, AbstractButton.class, b -> ("but" + name).equals(b.getName()));
        SwingUtilities.invokeAndWait(but::doClick);
    }

    @Test
    void salesReportFindsAndDrillsDown() throws Exception {
        AReportFrame frame = open(3, AReportFrame.class);
        JTable table = table(frame);
        // One report row per customer and month, which is what the SQL counts.
        assertEquals(DBConnect.queryValue("SELECT COUNT(DISTINCT customerID, DATE_FORMAT(saleDate, '%Y-%m')) FROM Sales"),
                (long) table.getRowCount());
        // 头部编辑框获得焦点时会把它的文字写回查找栏目, 所以赋值和查找在同一个事件里
        AbstractButton find = find(frame, AbstractButton.class, b -> "butFIND".equals(b.getName()));
        SwingUtilities.invokeAndWait(() -> {
            ((reportModel) frame.getCurDataSource()).getFindCondition().getField("customerID").setValue(1);
            find.doClick();
        });
        // Filtering on customerID 1 leaves exactly one row, for 北京华远商贸.
        assertEquals(1, table.getRowCount());
        assertEquals("北京华远商贸", table.getValueAt(0, table.getColumnModel().getColumnIndex("客户")));
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            Rectangle cell = table.getCellRect(0, 0, true);
            // A double click on the first cell runs the row's linked action, which opens the sales
            // list.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
        });
        AListFrame sales = waitWindow(AListFrame.class);
        assertTrue(sales.getTitle().startsWith("销售列表"));
        assertEquals(2, table(sales).getRowCount());
    }

    /** L11 销售报表的栏目设置: 改客户栏的标题和宽度, 表格随之改变, 保存在报表的栏目中 */
    @Test
    void columnSettingsChangeTheTable() throws Exception {
        AReportFrame frame = open(3, AReportFrame.class);
        LoginWindows.click(LoginWindows.button(frame, "栏目设置"));
        ListFieldSetting dialog = waitWindow(ListFieldSetting.class);
        JTable fields = find(dialog, TableEdit.class, t -> true).getJTable();
        SwingUtilities.invokeAndWait(() -> {
            // Row 1 is the customer field; column 1 is its title and column 2 its width.
            fields.setValueAt("客户名称", 1, 1);
            fields.setValueAt(120, 1, 2);
            // Edits and 确定 run in one event-thread task, so the dialog applies values it has just
            // received.
            LoginWindows.button(dialog, "确定").doClick();
        });
        JTable table = table(frame);
        assertEquals(120, table.getColumnModel().getColumn(table.getColumnModel().getColumnIndex("客户名称"))
                .getPreferredWidth());
        // The new title and width must be stored in reportField, not only shown.
        assertEquals("客户名称,120", DBConnect.queryValue("SELECT CONCAT(title, ',', width) FROM reportField"
                + " WHERE reportID = 1 AND systemID = 0 AND name = 'customerName'"));
    }

    @Test
    void accountAndTotalReportsOpenAndTheTotalRefreshes() throws Exception {
        // A 1-second interval lets the total report pick up the new sale within the wait below.
        DBConnect.update("UPDATE reportModel SET intervalTime = 1 WHERE keyID = 4 AND systemID = 0");
        open(21, AccountReportFrame.class);
        AtotalReportFrame total = open(22, AtotalReportFrame.class);
        JTable table = table(total);
        // The last row is the 合计 total row; a new data row is expected to appear before it.
        int last = table.getRowCount() - 1;
        assertEquals("合计", table.getValueAt(last, 0));
        // A sale for customer 2 under product 测试; close() deletes it again.
        DBConnect.update("INSERT INTO Sales (customerID, saleDate, product, qty) VALUES (2, '2026-12-11', '测试', 1)");
        // Polls up to 6 seconds for the refresh to add one row.
        for (int i = 0; i < 60 && table.getRowCount() == last + 1; i++)
            Thread.sleep(100);
        assertEquals(last + 2, table.getRowCount());
    }

    @Test
    void aWrongReportQueryShowsSyntaxError() throws Exception {
        DBConnect.update("INSERT INTO reportModel (keyID, systemID, name, title, sqlText, xmlFile)"
                + " VALUES (99, 0, 'Bad', '错误报表', 'SELECT noSuchColumn FROM Sales', 'report1.jrxml')");
        // invokeLater because the syntax error is shown in a modal message box that closeMessage
        // reads.
        SwingUtilities.invokeLater(() -> FormFactory.getReportFrame(new reportModel(99, 0, null)));
        assertTrue(closeMessage().startsWith("语法错误|"));
    }
}
