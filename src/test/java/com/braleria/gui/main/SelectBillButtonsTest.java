/*
 * Works the toolbar of the order selection dialog that a new delivery bill opens, covering
 * advanced find, sort and export settings. choose opens the bill once per test and then the
 * selection dialog, and returns its filter table. Each test works through one button and checks
 * both the table and the rows it writes to RefColumnModel, ReferenceModel and DataFile. close
 * undoes those database changes and closes every window opened since the test instance was made.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.action.actionGui.FieldOrder;
import com.braleria.gui.action.billAndRefGui.SelectBillDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.find.AdvFindDialog;
import com.braleria.model.refAndFind.ReferenceModel;
import java.awt.Window;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * B4 出库单的选单 (订单参考 350 自己的工具条 9600): 高级查找, 排序, 导出设置 (演示版本检查之后的部分直接调用)
 */
class SelectBillButtonsTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    private BillOperationDialog m_bill;
    private SelectBillDialog m_dialog;

    @AfterEach
    void close() throws Exception {
        // Restores the default sort for reference 350: billNo first, no other column in the order,
        // and nothing descending.
        DBConnect.update("UPDATE RefColumnModel SET lngOrder = IF(name = 'billNo', 1, 0), isDesc = 0 WHERE refID = 350");
        DBConnect.update("UPDATE ReferenceModel SET excleFile = NULL WHERE keyID = 350");
        DBConnect.update("DELETE FROM DataFile WHERE fileName = 'SalesOrderOpen.xls'");
        LoginWindows.closeNew(m_before);
    }

    /** 新出库单 (没有客户: 列出全部未出库完的订单) 的选单 */
    private JTable choose() throws Exception {
        // The bill is opened only on the first call, so a second call in the same test reopens the
        // selection dialog from the same bill.
        if (null == m_bill)
            m_bill = BusinessBillTest.open(301, -1, "新增");
        AbstractButton choose = button(m_bill, "选单");
        // The click is queued with invokeLater; if the dialog is modal, a direct click would block
        // the test thread until the dialog closed.
        SwingUtilities.invokeLater(choose::doClick);
        m_dialog = waitWindow(SelectBillDialog.class);
        return find(m_dialog, TableDisplayElement.class, t -> "filterTable".equals(t.getName())).getJTable();
    }

    @Test
    void advancedFindShowsTheOrdersOfTheCondition() throws Exception {
        JTable orders = choose();
        // With no customer on the bill, both open orders are listed. The condition on customer
        // 上海浦江贸易 must narrow the list to SO-0002.
        assertEquals(2, orders.getRowCount());
        click(button(m_dialog, "高级查找"));
        AdvFindDialog adv = waitWindow(AdvFindDialog.class);
        SwingUtilities.invokeAndWait(() -> button(adv, "增加").doClick());
        JTable rows = find(adv, TableEdit.class, t -> true).getTable();
        // Columns 4 and 6 of the new condition row take the field and the value to compare.
        ListAdvFindTest.edit(rows, 4, "客户");
        ListAdvFindTest.edit(rows, 6, "上海浦江贸易");
        click(button(adv, "确定"));
        for (int i = 0; i < 100 && orders.getRowCount() != 1; i++)
            Thread.sleep(50);
        assertEquals(1, orders.getRowCount());
        assertEquals("SO-0002", orders.getValueAt(0, 2));
    }

    @Test
    void sortIsSavedAndUsedWhenTheOrdersAreChosenAgain() throws Exception {
        assertEquals("SO-0001", choose().getValueAt(0, 2));
        click(button(m_dialog, "排序"));
        FieldOrder order = waitWindow(FieldOrder.class);
        // tables[0] lists the columns that can be added and tables[1] the current sort order,
        // whose row 0 is 单号.
        JTable[] tables = LoginWindows.findAll(order, JTable.class).toArray(new JTable[0]);
        SwingUtilities.invokeAndWait(() -> tables[1].setRowSelectionInterval(0, 0)); // 单号
        SwingUtilities.invokeAndWait(() -> button(order, "移出").doClick());
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tables[0].getRowCount(); i++)
                if ("客户".equals(tables[0].getValueAt(i, 0)))
                    tables[0].setRowSelectionInterval(i, i);
        });
        SwingUtilities.invokeAndWait(() -> button(order, "加入").doClick());
        SwingUtilities.invokeAndWait(() -> button(order, "确定").doClick());
        // Expected result: billNo is out of the order (0) and customerName is sorted first (1),
        // both ascending. The names are sorted so the string does not depend on row order.
        assertEquals("billNo 0 0,customerName 1 0", DBConnect.queryValue("SELECT GROUP_CONCAT(CONCAT(name, ' ', lngOrder,"
                + " ' ', isDesc) ORDER BY name) FROM RefColumnModel WHERE refID = 350 AND name IN ('billNo', 'customerName')"));
        BusinessBillTest.dispose(m_dialog);
        // The saved order is applied when the dialog reopens, so sorting by customer puts SO-0002
        // first.
        assertEquals("SO-0002", choose().getValueAt(0, 2));
    }

    @Test
    void excelTemplateOfTheOrdersIsSavedAndCleared() throws Exception {
        choose();
        click(button(m_dialog, "导出设置"));
        // The button itself stops at the demo-version check. The test then builds ExportSetDialog
        // directly on the dialog's data source to reach the code behind that check.
        assertEquals("提示信息|是演示版本不能使用本功能!", closeMessage());
        ReferenceModel model = (ReferenceModel) m_dialog.getCurDataSource();
        LoginWindows.open(ExportSetDialog.class, () -> new ExportSetDialog(m_dialog, model));
        ExportSetDialog set = waitWindow(ExportSetDialog.class);
        click(button(set, "Excel模板保存"));
        assertEquals("提示信息|Excel模版文件已经保存!", closeMessage());
        assertEquals("SalesOrderOpen.xls", DBConnect.queryValue("SELECT excleFile FROM ReferenceModel WHERE keyID = 350"));
        // Row 0 of the first sheet of the saved template must hold the four column titles in
        // display order.
        Row titles = new HSSFWorkbook(new FileInputStream(model.getExcleFile())).getSheetAt(0).getRow(0);
        assertEquals("单号,日期,客户,备注", titles.getCell(0) + "," + titles.getCell(1) + "," + titles.getCell(2) + ","
                + titles.getCell(3));
        assertNull(model.getJaperFile()); // 导出: 参考没有报表文件
        click(button(set, "Excel模板清除"));
        assertEquals("提示信息|Excel模版文件已经清除!", closeMessage());
        assertNull(DBConnect.queryValue("SELECT excleFile FROM ReferenceModel WHERE keyID = 350"));
    }
}
