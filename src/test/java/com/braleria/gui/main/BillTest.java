/*
 * Drives the sales-order screens through Swing: each test logs in, opens a list frame by menu
 * number, presses buttons, feeds header fields to the edit model through vetoableChange, answers
 * dialogs, and checks table cells, message texts and rows read back with SQL. Steps that open a
 * modal window are posted with invokeLater so the test thread stays free to answer it, and an
 * empty invokeAndWait drains the events queued before the next check.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitIn;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.Bill.ItemEditDialog;
import com.braleria.gui.action.billAndRefGui.BillBatchAddDialog;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * B1 销售订单: 表头 (客户参照), 三行明细 (增行 / 复制行 / 修改行 / 删行, 行编辑窗口), 检查, 保存, 重新打开修改,
 * 关闭时问是否保存; B2 作废; L21 批量增行 (批次编辑窗口, 列复制); 扫码输入明细 (条形码规则)
 */
class BillTest {
    /**
     * JUnit Jupiter builds a new instance for each test method by default, so this snapshot holds
     * the windows from before the test, for closeNew.
     */
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());
    AListFrame m_frame;

    /**
     * Keeps sales orders up to keyID 2 and sales-out bills up to keyID 1, removing what the tests
     * saved, then closes the windows opened since m_before.
     */
    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM SalesOrderItem WHERE billID > 2");
        DBConnect.update("DELETE FROM SalesOrder WHERE keyID > 2");
        DBConnect.update("DELETE FROM SalesOut WHERE keyID > 1");
        LoginWindows.closeNew(m_before);
    }

    /**
     * Logs in, runs menu on the event thread, keeps the list frame in m_frame for later buttons,
     * and returns the bill dialog that its button opens.
     */
    BillOperationDialog open(int menu, String button) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        click(button(m_frame, button));
        return waitWindow(BillOperationDialog.class);
    }

    void select(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    /**
     * Sends the value as an edit field would, with a null old value; the checked exception is
     * wrapped because the Runnable cannot throw it, and invokeAndWait hands it back as an
     * InvocationTargetException.
     */
    static void edit(IEditOperation op, String name, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                op.vetoableChange(new PropertyChangeEvent(op, name, null, value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** 按参照框的按钮, 在参照窗口中选 rows 行并确定 */
    static void pick(Container root, String name, int... rows) throws Exception {
        TextFieldRef ref = find(root, TextFieldRef.class, t -> name.equals(t.getName()));
        Component edit = ref.getEditObject(), but = ref.getButtonObject();
        // FOCUS_GAINED is handled before the click, and the click is posted with invokeLater
        // because it opens the modal RefenceDialog that confirm then works on.
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new java.awt.event.FocusEvent(edit, java.awt.event.FocusEvent.FOCUS_GAINED)));
        SwingUtilities.invokeLater(() -> but.dispatchEvent(new MouseEvent(but, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        confirm(rows);
    }

    static void confirm(int... rows) throws Exception {
        RefenceDialog dialog = waitWindow(RefenceDialog.class);
        JTable table = find(dialog, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> {
            for (int row : rows)
                table.setRowSelectionInterval(row + 1, row + 1);
            dialog.propertyChange(new PropertyChangeEvent(dialog, "CONFIRM", null, null));
        });
        // Polls about five seconds (100 × 50 ms) for the dialog to hide, then drains the queue so
        // the picked values are in place.
        for (int i = 0; i < 100 && dialog.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** 按表单的按钮打开行编辑窗口, 改数量 (qty 非空时), 确定后退出 */
    ItemEditDialog row(BillOperationDialog bill, String button, String qty) throws Exception {
        click(button(bill, button));
        ItemEditDialog item = waitWindow(ItemEditDialog.class);
        if (null != qty) {
            // qty goes through the bill's edit model while the row dialog is open, and the dialog
            // stays open for exit.
            edit(bill.getEditOperationModel(), "qty", qty);
            click(button(item, "确定"));
        }
        return item;
    }

    void exit(ItemEditDialog item) throws Exception {
        click(button(item, "退出"));
        for (int i = 0; i < 100 && item.isShowing(); i++)
            Thread.sleep(50);
    }

    static Object value(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    /** 扫描枪在条码框中输入条码 (覆盖选中的上一个条码) 再按 ENTER */
    static void scan(EditElement field, String code) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.replaceSelection(code);
            // Enter is sent as a KEY_RELEASED event right after the replacement, in the same
            // event-thread task.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER,
                    '\n'));
        });
    }

    /** B1 扫码销售订单: 条码按单据的条形码规则 (69 + 产品 + 数量) 各成一行, 不相符的条码被拒绝, 保存这些行 */
    @Test
    void scannedCodesBecomeRowsByTheBillsBarcodeRule() throws Exception {
        // The two scans are saved as product 3, qty 4.00, amount 10396.00 and product 6, qty 2.00,
        // amount 640.00, that is 2599 and 320 a unit.
        BillOperationDialog bill = open(9800, "新增");
        IEditOperation op = bill.getEditOperationModel();
        edit(op, "billNo", "SO-0009");
        edit(op, "customerID", 2);
        EditElement code = find(bill, EditElement.class, e -> "barcode".equals(e.getName()));
        scan(code, "6900030004");
        scan(code, "6900060002");
        assertEquals("6900060002", code.getSelectedText());
        JTable body = bill.getTablePanel().getTable();
        assertEquals("双门冰箱,龙井茶", BillBatchPanelTest.column(body, 3));
        // The rejected code raises a modal error, so this step is posted with invokeLater;
        // afterwards the bad code stays selected and no row is added.
        SwingUtilities.invokeLater(() -> {
            code.replaceSelection("7712345678");
            code.dispatchEvent(new KeyEvent(code, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertEquals("错误信息|7712345678: 没有相符的条形码规则", closeMessage());
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("7712345678", code.getSelectedText());
        assertEquals(2, body.getRowCount());
        click(button(bill, "保存"));
        String sql = "SELECT GROUP_CONCAT(productID, ' ', qty, ' ', amount, ' ', barcode ORDER BY i.keyID) FROM SalesOrder o"
                + " JOIN SalesOrderItem i ON i.billID = o.keyID WHERE billNo = 'SO-0009'";
        // Polls the save for about five seconds; items are concatenated in keyID order, which is
        // scan order.
        for (int i = 0; i < 100 && null == value(sql); i++)
            Thread.sleep(50);
        assertEquals("3 4.00 10396.00 6900030004,6 2.00 640.00 6900060002", value(sql));
    }

    @Test
    void orderIsEnteredCheckedSavedChangedAndVoided() throws Exception {
        // Menu 300 opens the sales-order list; qty 5 giving amount 9995.0 means 1999 a unit.
        BillOperationDialog bill = open(300, "新增");
        IEditOperation op = bill.getEditOperationModel();
        JTable body = bill.getTablePanel().getTable();
        edit(op, "billNo", "SO-0001");
        // Reference row 2 fills customerName; the saved customerID checked later is 3.
        pick(bill, "customerID", 2);
        assertEquals("天津海河实业", op.getEditModel().getField("customerName").getValue());
        ItemEditDialog item = row(bill, "增行", null);
        pick(item, "productID", 0);
        edit(op, "qty", "5");
        assertEquals(9995.0, ((Number) op.getEditModel().getField("amount").getValue()).doubleValue());
        click(button(item, "确定"));
        exit(item);
        select(body, 0);
        exit(row(bill, "复制行", null));
        // No product was picked, so 确定 is refused.
        item = row(bill, "增行", "2");
        assertEquals("提示信息|产品不能为空!", closeMessage());
        exit(item);
        item = row(bill, "增行", null);
        pick(item, "productID", 3);
        edit(op, "qty", "2000");
        click(button(item, "确定"));
        // A quantity over 1000 only warns; OK keeps the row, making 3 rows together with the copy.
        assertEquals("数量超过 1000,需要继续", waitIn(JOptionPane.class).getMessage());
        answerOK();
        exit(item);
        assertEquals(3, body.getRowCount());
        select(body, 1);
        // The copy gets qty 3 and the first row, with qty 5, is deleted, leaving 3.00 and 2000.00.
        exit(row(bill, "修改行", "3"));
        select(body, 0);
        click(button(bill, "删行"));
        answerOK();
        click(button(bill, "保存"));
        // SO-0001 already exists; after renaming, saving warns again about the 2000 in row 2, and
        // two dialogs are answered.
        assertEquals("提示信息|单号已经存在!", closeMessage());
        edit(op, "billNo", "SO-0009");
        click(button(bill, "保存"));
        assertEquals("在2行数量超过 1000,需要继续吗?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("3.00,2000.00;3", value("SELECT CONCAT(GROUP_CONCAT(qty ORDER BY i.keyID), ';', customerID) FROM"
                + " SalesOrder o JOIN SalesOrderItem i ON i.billID = o.keyID WHERE billNo = 'SO-0009'"));
        // invokeAndWait would block on a save prompt, so the unchanged bill must close without
        // one; list row 2 then reopens it.
        SwingUtilities.invokeAndWait(() -> closeWindow(bill));
        JTable list = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        select(list, 2);
        click(button(m_frame, "修改"));
        waitWindow(BillOperationDialog.class);
        assertEquals(2, body.getRowCount());
        edit(op, "memo", "急");
        // The memo change makes closing ask to save, hence invokeLater; three dialogs are answered
        // OK and the memo is then polled in the database.
        SwingUtilities.invokeLater(() -> closeWindow(bill));
        assertEquals("数据改变,是否需要保存?", waitIn(JOptionPane.class).getMessage());
        for (int i = 0; i < 3; i++)
            answerOK();
        for (int i = 0; i < 100 && null == value("SELECT memo FROM SalesOrder WHERE billNo = 'SO-0009'"); i++)
            Thread.sleep(50);
        click(button(m_frame, "修改"));
        waitWindow(BillOperationDialog.class);
        click(find(bill, javax.swing.JButton.class, b -> "作废".equals(b.getText())));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("急,1", value("SELECT CONCAT(memo, ',', disposed) FROM SalesOrder WHERE billNo = 'SO-0009'"));
    }

    /**
     * WINDOW_CLOSING runs the window's own close handling, as the title-bar button would, instead
     * of disposing it directly.
     */
    static void closeWindow(Window w) {
        w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    @Test
    void batchNewItemAddsARowPerPickedProduct() throws Exception {
        BillOperationDialog bill = open(300, "新增");
        click(button(bill, "批量增行"));
        confirm(3, 4);
        batch(waitWindow(BillBatchAddDialog.class), "确定");
        JTable body = bill.getTablePanel().getTable();
        assertEquals(2, body.getRowCount());
        assertEquals("扳手", body.getValueAt(0, 3));
        assertEquals(12.5, ((Number) body.getValueAt(1, 7)).doubleValue());
    }

    /** 批次编辑窗口按 name (确定 / 退出), 等它关闭 */
    static void batch(BillBatchAddDialog dialog, String name) throws Exception {
        java.awt.Toolkit.getDefaultToolkit().sync();
        Thread.sleep(300); // 先让 X 映射完刚打开的窗口 (见 BusinessBillTest.dispose)
        // Polls about five seconds for the dialog to hide and drains the queue so its rows reach
        // the bill.
        click(button(dialog, name));
        for (int i = 0; i < 100 && dialog.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void copyColumnGoesToTheSelectedRowsOnly() throws Exception {
        BillOperationDialog bill = open(300, "新增");
        click(button(bill, "批量增行"));
        confirm(2, 3, 4);
        BillBatchAddDialog dialog = waitWindow(BillBatchAddDialog.class);
        JTable grid = dialog.getTablePanel().getTable();
        Object one = grid.getValueAt(1, 5);
        // Row 0 holds 4 in column 5; with rows 0 and 2 and column 5 selected, 列复制 copies it into
        // row 2 only.
        SwingUtilities.invokeAndWait(() -> {
            grid.setValueAt(new java.math.BigDecimal("4"), 0, 5);
            grid.setRowSelectionInterval(0, 0);
            grid.addRowSelectionInterval(2, 2);
            grid.setColumnSelectionInterval(5, 5);
        });
        click(button(dialog, "列复制"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(one, grid.getValueAt(1, 5));
        assertEquals(new java.math.BigDecimal("4"), grid.getValueAt(2, 5));
        // Row 2 is picked row 4, which shows 12.5 in column 7 in the batch test; with 4 in column
        // 5 it shows 50.0, four times that.
        assertEquals(50.0, ((Number) grid.getValueAt(2, 7)).doubleValue());
        batch(dialog, "退出");
        // 退出 discards the batch, so the bill stays empty.
        assertEquals(0, bill.getTablePanel().getTable().getRowCount());
    }

    @Test
    void savePrintPrintsAndStartsANewBillBatchPrintShowsTheSelectedBills() throws Exception {
        java.io.File dir = new java.io.File(System.getProperty("user.home"), ".arches/print");
        // listFiles returns null when the directory is missing, hence the guard; old files are
        // deleted so that only the new print is read.
        for (java.io.File f : null == dir.listFiles() ? new java.io.File[0] : dir.listFiles())
            f.delete();
        BillOperationDialog bill = open(300, "新增");
        IEditOperation op = bill.getEditOperationModel();
        edit(op, "billNo", "SO-0009");
        edit(op, "customerID", 2);
        click(button(bill, "保存并打印"));
        for (int i = 0; i < 200 && (null == dir.listFiles() || dir.listFiles().length == 0); i++)
            Thread.sleep(50);
        Thread.sleep(500);
        // ISO-8859-1 maps each byte to one char, so the PostScript header %!PS can be compared as
        // text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath()), "ISO-8859-1").startsWith("%!PS"));
        // After saving and printing, a new bill is started, so the key field is null.
        assertEquals(null, op.getEditModel().getKeyField().getValue());
        assertEquals(2, DBConnect.toInt(value("SELECT customerID FROM SalesOrder WHERE billNo = 'SO-0009'")));
        JTable list = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        select(list, 0);
        select(list, 2);
        click(button(m_frame, "批量打印"));
        net.sf.jasperreports.view.JasperViewer viewer = waitWindow(net.sf.jasperreports.view.JasperViewer.class);
        for (int i = 0; i < 100 && null == find(viewer, javax.swing.JLabel.class, l -> "Page 1 of 2".equals(l.getText())); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(viewer::dispose);
    }

    @Test
    void billWithoutReportFileSaysSo() throws Exception {
        // Menu 301 has no report file; both print paths say so, each with its own title and text.
        BillOperationDialog bill = open(301, "新增");
        edit(bill.getEditOperationModel(), "billNo", "SOUT-0009");
        edit(bill.getEditOperationModel(), "customerID", 2);
        click(button(bill, "保存并打印"));
        assertEquals("提示|对应的报表文件不存在", closeMessage());
        click(button(m_frame, "批量打印"));
        assertEquals("提示信息|报表文件不存在", closeMessage());
    }
}
