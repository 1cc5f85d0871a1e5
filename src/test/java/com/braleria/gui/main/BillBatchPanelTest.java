/*
 * Tests the batch-add panel inside a bill window. open logs in, runs a list menu, optionally
 * selects a row and presses a button to reach a BillOperationDialog; select, press, column, ticked
 * and edit are small shared helpers. Menu 9300 creates a sales order with six candidate products
 * and checks how ticked rows move with "上移" and "下移" and are added in their order. Menu 9301 edits
 * product properties, where the value cell's editor depends on the property row. @AfterEach
 * removes property rows of products other than 2 and closes new windows.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BatchAddPanel;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.model.Util.AEditor;
import java.awt.Component;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * B1 单据的批量增加面板 (销售订单(批量), 产品属性): 查询候选行, 打勾, 上移, 确定加为明细行, 全选 / 全清;
 * 产品属性的属性值按行的属性 (颜色: 选择项, 保修年数: 整数) 编辑并保存
 */
class BillBatchPanelTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM ProductProperty WHERE productID <> 2");
        LoginWindows.closeNew(m_before);
    }

    /** 打开菜单 menu 的单据列表, 选中第 row 行 (row >= 0 时), 按 button 打开单据 */
    static BillOperationDialog open(int menu, int row, String button) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        AListFrame list = waitWindow(AListFrame.class);
        // A negative row skips the selection, as for "新增", which needs no current record.
        if (row >= 0) {
            JTable table = find(list, TableDisplayElement.class, t -> t.isShowing()).getJTable();
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
        }
        click(button(list, button));
        return waitWindow(BillOperationDialog.class);
    }

    /** 像用户单击一样选中候选行 (单击即打勾) */
    static void select(JTable table, int... rows) throws Exception {
        // Each call replaces the JTable selection, so ticking several rows relies on the panel
        // ticking a row when it is selected; rows are handled in the order given.
        for (int row : rows)
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    static void press(BatchAddPanel panel, String text) throws Exception {
        // doClick runs inside invokeAndWait, so the button's listeners have finished when press
        // returns.
        SwingUtilities.invokeAndWait(() -> button(panel, text).doClick());
    }

    static String column(JTable table, int col) {
        StringBuilder s = new StringBuilder();
        // Joins the column's values with commas and no trailing comma; an empty table gives "".
        for (int r = 0; r < table.getRowCount(); r++)
            s.append(r > 0 ? "," : "").append(table.getValueAt(r, col));
        return s.toString();
    }

    static int ticked(JTable table) {
        int n = 0;
        for (int r = 0; r < table.getRowCount(); r++)
            n += Boolean.TRUE.equals(table.getValueAt(r, 0)) ? 1 : 0;
        return n;
    }

    @Test
    void tickedProductsMoveUpAndAreAddedInTheirOrder() throws Exception {
        BillOperationDialog bill = open(9300, -1, "新增");
        BatchAddPanel panel = find(bill, BatchAddPanel.class, p -> true);
        JTable rows = ((TableDisplayElement) panel.getTablePanel()).getJTable();
        assertTrue(panel.isShowing());
        assertEquals("P001,P002,P003,P004,P005,P006", column(rows, 2));
        // Ticks P004 and P005 at rows 3 and 4.
        select(rows, 3, 4);
        // Each press moves the ticked block up one row, so two presses take it from rows 3-4 to
        // rows 1-2.
        press(panel, "上移");
        press(panel, "上移");
        assertEquals("P001,P004,P005,P002,P003,P006", column(rows, 2));
        // From rows 1-2 the first press reaches the top and the second changes nothing, so the
        // block stays at rows 0-1.
        press(panel, "上移");
        press(panel, "上移");
        assertEquals("P004,P005,P001,P002,P003,P006", column(rows, 2));
        // One "下移" moves the block down one row, putting P001 back at row 0.
        press(panel, "下移");
        assertEquals("P001,P004,P005,P002,P003,P006", column(rows, 2));
        // The ticked rows become body lines in their current table order, P004 then P005, and the
        // ticks are cleared afterwards.
        press(panel, "确定");
        JTable body = bill.getTablePanel().getTable();
        assertEquals("扳手,螺钉 M6", column(body, 3));
        assertEquals(12.5, ((Number) body.getValueAt(1, 7)).doubleValue());
        assertEquals(0, ticked(rows));
        press(panel, "全选");
        assertEquals(6, ticked(rows));
        press(panel, "全清");
        assertEquals(0, ticked(rows));
    }

    @Test
    void propertyValueIsEditedAsTheRowsPropertySays() throws Exception {
        BillOperationDialog bill = open(9301, 0, "修改");
        BatchAddPanel panel = find(bill, BatchAddPanel.class, p -> true);
        JTable rows = ((TableDisplayElement) panel.getTablePanel()).getJTable();
        // The candidate query is filtered by the EditElement named "name", and "查询" reruns it.
        EditElement name = find(panel, EditElement.class, e -> "name".equals(e.getName()));
        LoginWindows.type(name, "色");
        press(panel, "查询");
        assertEquals("颜色", column(rows, 2));
        // Each confirm adds one line, so two query rounds give two body lines in the order they
        // were added.
        select(rows, 0);
        press(panel, "确定");
        LoginWindows.type(name, "保修");
        press(panel, "查询");
        select(rows, 0);
        press(panel, "确定");
        JTable body = bill.getTablePanel().getTable();
        assertEquals("颜色,保修年数", column(body, 3));
        // The editor component's class shows that each row gets its own editor: a ChoiceEdit for
        // the colour row and an IntegerEdit for the warranty-years row.
        assertTrue(edit(body, 0, "白色") instanceof ChoiceEdit);
        assertTrue(edit(body, 1, 2) instanceof IntegerEdit);
        click(button(bill, "保存"));
        // MAX returns null while product 1 has no property rows, so this waits up to 5 seconds for
        // the save.
        for (int i = 0; i < 100 && null == DBConnect.queryValue("SELECT MAX(keyID) FROM ProductProperty WHERE productID = 1"); i++)
            Thread.sleep(50);
        assertEquals("颜色=白色,保修年数=2", DBConnect.queryValue("SELECT GROUP_CONCAT(propertyName, '=', propertyValue"
                + " ORDER BY keyID) FROM ProductProperty WHERE productID = 1"));
    }

    /** 编辑明细第 row 行的属性值: 得到单元格的编辑框, 输入 value 并确定; 返回编辑框 */
    static Component edit(JTable body, int row, Object value) throws Exception {
        // A one-element array carries the editor out of the lambda, since a captured local must be
        // effectively final.
        Component[] editor = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            // The last column holds the property value. editCellAt installs the editor, and
            // stopCellEditing commits the value set through AEditor to the table model.
            body.editCellAt(row, body.getColumnCount() - 1);
            editor[0] = body.getEditorComponent();
            ((AEditor) editor[0]).setValue(value);
            body.getCellEditor().stopCellEditing();
        });
        return editor[0];
    }
}
