/*
 * Checks how sales orders and sales-out bills link: generating an out bill from an order through
 * the process dialog, refusing a second one once all is shipped, tracing down from an order row
 * and up from an out-bill row, and pulling a customer's open order rows into a new out bill with
 * 选单. Windows that a button opens are found by next, which compares the showing bill dialogs with
 * a list taken beforehand. Fresh windows are closed through dispose after the X server has mapped
 * them, and close deletes the sales-out rows the tests save.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.action.billAndRefGui.SelectBillDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * B3 订单生成出库单, B5 出库单上查订单 / 订单下查出库单 (没有关联时 "无关联信息"), B4 出库单从订单选单
 */
class BusinessBillTest {
    /**
     * Windows present when this instance is built; close passes them to closeNew.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM SalesOutItem WHERE billID > 1");
        DBConnect.update("DELETE FROM SalesOut WHERE keyID > 1");
        LoginWindows.closeNew(m_before);
    }

    /** 打开单据列表 menu, 选中第 row 行 (小于 0 时不选) 后按 button */
    static BillOperationDialog open(int menu, int row, String button) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        // A negative row leaves the list selection untouched, as used with 新增.
        if (row >= 0)
            select(find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable(), row);
        click(button(frame, button));
        return waitWindow(BillOperationDialog.class);
    }

    static void select(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    /** 新打开的另一个单据窗口 */
    static BillOperationDialog next(List<Window> known) throws Exception {
        // Scans all windows up to 200 times with a 50 ms sleep after each pass, about ten seconds,
        // and returns the first showing BillOperationDialog not in known; because the sleep sits
        // in the loop update, a found window returns without waiting.
        for (int i = 0; i < 200; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof BillOperationDialog && w.isShowing() && !known.contains(w))
                    return (BillOperationDialog) w;
        throw new AssertionError("no new bill window");
    }

    /**
     * Reads the current value of a header field from the bill's edit model.
     */
    static Object head(BillOperationDialog bill, String name) {
        return bill.getEditOperationModel().getEditModel().getField(name).getValue();
    }

    /** 关闭刚打开的窗口: 先让 X 服务器映射完它 (Xvfb 上立即关闭模态窗口时 AWT 会遇到 "Window must not be zero") */
    static void dispose(Window w) throws Exception {
        Toolkit.getDefaultToolkit().sync();
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(w::dispose);
    }

    static Object value(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    @Test
    void orderGeneratesItsOutBillAndBothTraceEachOther() throws Exception {
        // Row 1 of the list is order SO-0002; generating out bill SOUT-0009 from it creates one
        // item of qty 40.00 that points at order item 3 and order 2.
        BillOperationDialog order = open(300, 1, "修改");
        click(button(order, "生成出库单"));
        ProcessDialog process = waitWindow(ProcessDialog.class);
        assertEquals("SO-0002", find(process, JTextComponent.class, f -> "orderNo".equals(f.getName())).getText());
        type(find(process, JTextComponent.class, f -> "outNo".equals(f.getName())), "SOUT-0009");
        click(button(process, "生成"));
        BillOperationDialog out = next(Arrays.asList(order));
        assertEquals("SOUT-0009", head(out, "billNo"));
        assertEquals("40.00,3,2", value("SELECT CONCAT(qty, ',', orderItemID, ',', orderID) FROM SalesOut o JOIN"
                + " SalesOutItem i ON i.billID = o.keyID WHERE billNo = 'SOUT-0009'"));
        dispose(out);
        // A second generation for the same order is refused because everything was shipped.
        click(button(order, "生成出库单"));
        process = waitWindow(ProcessDialog.class);
        type(find(process, JTextComponent.class, f -> "outNo".equals(f.getName())), "SOUT-0010");
        click(button(process, "生成"));
        assertEquals("提示信息|订单已全部出库!", closeMessage());
        dispose(process);
        select(order.getTablePanel().getTable(), 0);
        // The window list is taken before 下查出库单 so next can tell the out bill it opens from the
        // order already shown.
        List<Window> known = Arrays.asList(Window.getWindows());
        click(button(order, "下查出库单"));
        BillOperationDialog down = next(known);
        assertEquals("SOUT-0009", head(down, "billNo"));
        dispose(down);
        // 上条 moves to the previous order, whose row 1 has no out bill, so 无关联信息 is shown.
        click(button(order, "上条"));
        select(order.getTablePanel().getTable(), 1);
        click(button(order, "下查出库单"));
        assertEquals("提示信息|无关联信息", closeMessage());
    }

    @Test
    void outBillPullsTheOpenRowsOfTheCustomersOrders() throws Exception {
        // Menu 301 with no row selected opens a new out bill.
        BillOperationDialog bill = open(301, -1, "新增");
        IEditOperation op = bill.getEditOperationModel();
        AbstractButton choose = button(bill, "选单");
        // 头部编辑框获得焦点时会把它的文字写回栏目: 赋值和选单在同一个事件里 (选单是模态窗口, 所以用 invokeLater)
        SwingUtilities.invokeLater(() -> {
            try {
                op.vetoableChange(new PropertyChangeEvent(op, "billNo", null, "SOUT-0009"));
                op.vetoableChange(new PropertyChangeEvent(op, "customerID", null, 1));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            choose.doClick();
        });
        SelectBillDialog dialog = waitWindow(SelectBillDialog.class);
        JTable orders = find(dialog, TableDisplayElement.class, t -> "filterTable".equals(t.getName())).getJTable();
        // Customer 1 has exactly one open order row to choose from.
        assertEquals(1, orders.getRowCount());
        // 第 0 栏打勾, 各栏目在自己的位置: 最后的备注也在, 隐藏的编号宽度为 0
        assertEquals("备注", orders.getColumnName(orders.getColumnCount() - 1));
        assertEquals(0, orders.getColumnModel().getColumn(1).getWidth());
        // 画出来没有异常, 每列显示自己字段的值
        List<String> shown = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            orders.paint(new java.awt.image.BufferedImage(800, 200, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
            for (int c = 1; c < orders.getColumnCount(); c++)
                shown.add(((javax.swing.JLabel) orders.prepareRenderer(orders.getCellRenderer(0, c), 0, c)).getText());
        });
        // Rendered texts of columns 1 onward for that row, ending with the empty remark.
        assertEquals(Arrays.asList("1", "SO-0001", "2026-11-05", "1", "北京华远商贸", ""), shown);
        select(orders, 0);
        click(button(dialog, "确定"));
        // 选单窗口关闭后, 行在模态循环返回的事件里才加到单据上
        JTable body = bill.getTablePanel().getTable();
        // Polls about five seconds for the pulled row to appear.
        for (int i = 0; i < 100 && body.getRowCount() == 0; i++)
            Thread.sleep(50);
        assertEquals(1, body.getRowCount());
        click(button(bill, "保存"));
        for (int i = 0; i < 100 && null == value("SELECT keyID FROM SalesOut WHERE billNo = 'SOUT-0009'"); i++)
            Thread.sleep(50);
        // The pulled row keeps the order's product and links back through orderItemID 2; amount
        // 5198.00 for qty 2.00 is 2599 a unit.
        assertEquals("双门冰箱,2.00,5198.00,2", value("SELECT CONCAT(productName, ',', qty, ',', amount, ',', orderItemID)"
                + " FROM SalesOutItem WHERE billID = (SELECT keyID FROM SalesOut WHERE billNo = 'SOUT-0009')"));
        select(bill.getTablePanel().getTable(), 0);
        // 上查订单 on that row opens order SO-0001 in a new bill window.
        click(button(bill, "上查订单"));
        assertEquals("SO-0001", head(next(Arrays.asList(bill)), "billNo"));
    }
}
