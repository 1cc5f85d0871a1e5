/*
 * Checks the two kinds of reference action a list toolbar can carry. One opens a business bill for
 * the selected row, the other runs a process dialog prefilled from the selected row and writes the
 * changed value back to both the list and the Customer table. The windows open when the test
 * starts are recorded, so that restore can close any window the test leaves open and put back the
 * phone number it changed.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.process.ProcessDialog;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L17 关联动作到单据 (销售订单列表的 "查看订单") 和到处理过程 (客户列表的 "修改电话")
 */
class RefActionTargetTest {
    /**
     * Taken when the test instance is built. JUnit creates a new instance for each test method, so
     * each snapshot belongs to a single test.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void restore() throws Exception {
        // Puts back the seeded phone of customer 3, which
        // processActionRunsWithTheRowAndWritesItsOutputBack overwrites.
        DBConnect.update("UPDATE Customer SET phone = '022-23003003' WHERE keyID = 3");
        LoginWindows.closeNew(m_before);
    }

    @Test
    void billActionOpensTheSelectedOrder() throws Exception {
        BillOperationDialog bill = BusinessBillTest.open(300, 1, "查看订单");
        assertEquals("SO-0002", BusinessBillTest.head(bill, "billNo"));
    }

    @Test
    void processActionRunsWithTheRowAndWritesItsOutputBack() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTable table = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        int phone = table.getColumnModel().getColumnIndex("电话");
        // Row 2 is customer C003, whose key is 3, the same row restore and the final database
        // query use.
        BusinessBillTest.select(table, 2);
        assertEquals("C003", table.getValueAt(2, table.getColumnModel().getColumnIndex("客户编码")));
        click(button(frame, "修改电话"));
        ProcessDialog process = waitWindow(ProcessDialog.class);
        assertEquals("天津海河实业", find(process, JTextComponent.class, f -> "custName".equals(f.getName())).getText());
        JTextComponent field = find(process, JTextComponent.class, f -> "phone".equals(f.getName()));
        assertEquals("022-23003003", field.getText());
        type(field, "022-88886666");
        click(button(process, "确定"));
        // The write-back happens after the dialog closes. The test polls the cell up to 100 times
        // at 50 ms before it asserts.
        for (int i = 0; i < 100 && !"022-88886666".equals(table.getValueAt(2, phone)); i++)
            Thread.sleep(50);
        assertEquals("022-88886666", table.getValueAt(2, phone));
        assertEquals("022-88886666", DBConnect.queryValue("SELECT phone FROM Customer WHERE keyID = 3"));
    }
}
