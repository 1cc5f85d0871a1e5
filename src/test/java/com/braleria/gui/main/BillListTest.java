/*
 * Tests two list windows. The sales order list from menu 300 narrows its orders to a clicked
 * region tree node, and a find condition then ignores that narrowing. The editable order list from
 * menu 9400 edits the selected order's memo in a form beside the table and saves it. bills reads
 * the "单号" column by header name, so the test does not depend on its position. @AfterEach restores
 * order 2's memo.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.gui.listPanel.AListFrame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L1, F1 单据列表 销售订单: 左边地区树只显示该地区客户的订单, 查找 (条件窗口) 不受树的限制;
 * 在列表中直接编辑的单据列表 销售订单维护 (类型 3, haveEdit): 选中的订单表头在旁边的表单中修改并保存
 */
class BillListTest {
    private final List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("UPDATE SalesOrder SET memo = '月底前发货' WHERE keyID = 2");
        LoginWindows.closeNew(m_before);
    }

    private static AListFrame open(int menu) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, false, 0, new JFrame()));
        return waitWindow(AListFrame.class);
    }

    /** 表格中各行的单号 */
    private static List<Object> bills(JTable table) throws Exception {
        List<Object> bills = new ArrayList<>();
        // Reads the rows on the EDT; getColumnIndex throws IllegalArgumentException if no column
        // has that header.
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                bills.add(table.getValueAt(row, table.getColumnModel().getColumnIndex("单号")));
        });
        return bills;
    }

    @Test
    void treeNodeAndFindNarrowTheOrders() throws Exception {
        AListFrame frame = open(300);
        JTable table = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Unfiltered, the list holds both orders; clicking "华东" leaves only SO-0002.
        assertEquals(List.of("SO-0001", "SO-0002"), bills(table));
        ListFilterTreeTest.clickTree(find(frame, TreeDisplay.class, t -> true).getJTree(), "华东");
        assertEquals(List.of("SO-0002"), bills(table));
        click(button(frame, "查找"));
        FindFormDialog findForm = waitWindow(FindFormDialog.class);
        LoginWindows.type(find(findForm, EditElement.class, e -> "billNo".equals(e.getName())), "SO-0001");
        click(button(findForm, "确定"));
        // Waits up to 5 seconds for the find form to close, then flushes the EDT so the reloaded
        // list is read. SO-0001 is outside "华东", so the find is not limited by the tree.
        for (int i = 0; i < 100 && findForm.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(List.of("SO-0001"), bills(table));
    }

    @Test
    void headerOfTheChosenOrderIsEditedBesideTheList() throws Exception {
        AListFrame frame = open(9400);
        JTable table = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Selecting row 1 fills the form with that order's header, whose memo the cleanup resets
        // for keyID 2.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        EditElement memo = find(frame, EditElement.class, e -> "memo".equals(e.getName()));
        assertEquals("月底前发货", memo.getText());
        LoginWindows.type(memo, "三天内发货");
        click(button(frame, "保存"));
        // Polls the database up to 5 seconds for the saved memo.
        for (int i = 0; i < 100 && !"三天内发货".equals(DBConnect.queryValue("SELECT memo FROM SalesOrder WHERE keyID = 2")); i++)
            Thread.sleep(50);
        assertEquals("三天内发货", DBConnect.queryValue("SELECT memo FROM SalesOrder WHERE keyID = 2"));
        // After the EDT flush the list's "备注" column must show the saved memo too.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("三天内发货", table.getValueAt(1, table.getColumnModel().getColumnIndex("备注")));
    }
}
