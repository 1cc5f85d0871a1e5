/*
 * Tests buttons of the sales-order bill window, opened from menu 300 on the first order, SO-0001.
 * Body column settings are saved to EditField and applied again on reopening. "刷新" reloads a
 * changed header and lines. "查找" and "高级查找" load another order and narrow the list, and the Excel
 * template is saved, used for an export and cleared. open stores the list frame in m_list so
 * listTable can read the list after the bill window changes it. @AfterEach restores every database
 * value the tests change and closes new windows.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.action.actionGui.ListFieldSetting;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.find.AdvFindDialog;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.panel.Util;
import com.braleria.report.ioUtil.ReportDelegator;
import java.awt.Window;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 销售订单窗口的按钮: L11 表体的栏目设置, L7 刷新当前单据, F1/F2 查找和高级查找单据, F6/F7 单据的 Excel 模板
 * (导出设置和导出在演示版本检查之后的部分直接调用)
 */
class BillButtonsTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    /**
     * Assigned by open; listTable needs open to have run first.
     */
    private AListFrame m_list;

    @AfterEach
    void close() throws Exception {
        DBConnect.update("UPDATE EditField SET title = '产品名称', width = 0 WHERE keyID = 310");
        DBConnect.update("UPDATE SalesOrder SET memo = NULL WHERE keyID = 1");
        DBConnect.update("UPDATE SalesOrderItem SET qty = 10 WHERE billID = 1 AND productID = 1");
        DBConnect.update("UPDATE BillModel SET excleFile = NULL WHERE keyID = 300");
        DBConnect.update("DELETE FROM DataFile WHERE fileName = 'Bill300.xls'");
        LoginWindows.closeNew(m_before);
    }

    /** 打开销售订单列表, 修改第一张订单 (SO-0001) */
    private BillOperationDialog open() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(300, false, 0, new JFrame()));
        m_list = waitWindow(AListFrame.class);
        JTable list = listTable();
        SwingUtilities.invokeAndWait(() -> list.setRowSelectionInterval(0, 0));
        click(button(m_list, "修改"));
        return waitWindow(BillOperationDialog.class);
    }

    private JTable listTable() {
        return find(m_list, TableDisplayElement.class, t -> t.isShowing()).getJTable();
    }

    private static String billNo(BillOperationDialog bill) {
        // The bill number is read from the text component named "billNo".
        return find(bill, JTextComponent.class, t -> "billNo".equals(t.getName())).getText();
    }

    /** 按窗口的按钮 (不等它打开的模态框), 再等事件处理完 */
    private static void press(BillOperationDialog bill, String title) throws Exception {
        click(button(bill, title));
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** 等查找在后台装入单据 (窗口显示 billNo) */
    private static void waitBill(BillOperationDialog bill, String billNo) throws Exception {
        // Polls up to 5 seconds; if the number never arrives, the assert reports the number last
        // shown.
        for (int i = 0; i < 100 && !billNo.equals(billNo(bill)); i++)
            Thread.sleep(50);
        assertEquals(billNo, billNo(bill));
    }

    @Test
    void bodyColumnSettingsAreSavedAndShownAgain() throws Exception {
        BillOperationDialog bill = open();
        press(bill, "栏目设置");
        ListFieldSetting setting = waitWindow(ListFieldSetting.class);
        JTable fields = find(setting, TableEdit.class, t -> true).getJTable();
        SwingUtilities.invokeAndWait(() -> {
            // Row 3 is expected to be field keyID 310, with the title in column 1 and the width in
            // column 2. The database is checked right after this task without waiting, so the save
            // happens within the click.
            fields.setValueAt("品名", 3, 1);
            fields.setValueAt(200, 3, 2);
            button(setting, "确定").doClick();
        });
        assertEquals("品名,200", DBConnect.queryValue("SELECT CONCAT(title, ',', width) FROM EditField WHERE keyID = 310"));
        // The title table shows the new column title in the open window at once.
        JTable body = ((TableTitleElement) bill.getTablePanel()).getTitleTable();
        assertEquals("品名", body.getValueAt(0, 3));
        // Both windows are disposed so that open builds fresh ones that read the settings from the
        // database again.
        SwingUtilities.invokeAndWait(() -> {
            bill.dispose();
            m_list.dispose();
        });
        JTable again = open().getTablePanel().getTable();
        assertEquals(200, again.getColumnModel().getColumn(3).getPreferredWidth());
        assertEquals("品名", again.getModel().getColumnName(3));
    }

    @Test
    void refreshReloadsTheCurrentBillFromTheDatabase() throws Exception {
        BillOperationDialog bill = open();
        // The database is changed behind the window, so only "刷新" can bring in memo and qty 12,
        // seen in body column 5 and list column 7.
        DBConnect.update("UPDATE SalesOrder SET memo = '电话确认' WHERE keyID = 1");
        DBConnect.update("UPDATE SalesOrderItem SET qty = 12 WHERE billID = 1 AND productID = 1");
        press(bill, "刷新");
        assertEquals("电话确认", find(bill, JTextComponent.class, t -> "memo".equals(t.getName())).getText());
        assertEquals(12, ((Number) bill.getTablePanel().getTable().getValueAt(0, 5)).intValue());
        assertEquals("电话确认", listTable().getValueAt(0, 7));
    }

    @Test
    void findAndAdvancedFindShowTheFoundBill() throws Exception {
        BillOperationDialog bill = open();
        press(bill, "查找");
        FindFormDialog find = waitWindow(FindFormDialog.class);
        // Only "0002" is typed, yet SO-0002 is expected, so the find must match part of the
        // number; afterwards the list holds that single order.
        LoginWindows.type(find(find, JTextComponent.class, t -> "billNo".equals(t.getName())), "0002");
        click(button(find, "确定"));
        waitBill(bill, "SO-0002");
        assertEquals(1, listTable().getRowCount());

        press(bill, "高级查找");
        AdvFindDialog adv = waitWindow(AdvFindDialog.class);
        // "增加" adds one condition row; ListAdvFindTest.edit puts the field name in column 4 and
        // the value in column 6.
        SwingUtilities.invokeAndWait(() -> button(adv, "增加").doClick());
        JTable rows = find(adv, TableEdit.class, t -> true).getTable();
        ListAdvFindTest.edit(rows, 4, "产品名称");
        ListAdvFindTest.edit(rows, 6, "双门冰箱");
        click(button(adv, "确定"));
        waitBill(bill, "SO-0001");
        // The advanced find on a product name brings back SO-0001, which has two body lines.
        assertEquals(2, bill.getTablePanel().getTable().getRowCount());
        assertEquals("SO-0001", listTable().getValueAt(0, 2));
    }

    @Test
    void excelTemplateOfTheBillIsSavedUsedAndCleared() throws Exception {
        BillOperationDialog bill = open();
        press(bill, "导出设置");
        assertEquals("提示信息|是演示版本不能使用本功能!", closeMessage());
        // The bill's data source supplies the report file, parameters, data rows, columns, fields
        // and template path used below.
        BillBaseOperationModel model = (BillBaseOperationModel) bill.getCurDataSource();
        LoginWindows.open(ExportSetDialog.class, () -> new ExportSetDialog(bill, model));
        ExportSetDialog set = waitWindow(ExportSetDialog.class);
        click(button(set, "Excel模板保存"));
        assertEquals("提示信息|Excel模版文件已经保存!", closeMessage());
        // Saving records the template name in BillModel 300; the same name is what @AfterEach
        // clears there and in DataFile.
        assertEquals("Bill300.xls", DBConnect.queryValue("SELECT excleFile FROM BillModel WHERE keyID = 300"));
        // The returned value is opened as the written file and read as an HSSF .xls workbook.
        String file = ReportDelegator.ReportExport(model.getJaperFile().getPath(), Util.getParamters(model.getParamters(),
                null), model.getAllDataVector(), model.getColumns(true), null, 0, null, model.getEditModel().getFields(),
                model.getExcleFile().getPath(), false, false);
        Sheet sheet = new HSSFWorkbook(new FileInputStream(file)).getSheetAt(0);
        // The header sits in row 0, the bill number of SO-0001 in row 1, and its first line's
        // product name in row 2, column 10.
        assertEquals("单号", sheet.getRow(0).getCell(1).toString());
        assertEquals("SO-0001", sheet.getRow(1).getCell(1).toString());
        assertEquals("双门冰箱", sheet.getRow(2).getCell(10).toString());
        click(button(set, "Excel模板清除"));
        assertEquals("提示信息|Excel模版文件已经清除!", closeMessage());
        // Clearing sets excleFile to null and removes the DataFile row.
        assertEquals(null, DBConnect.queryValue("SELECT excleFile FROM BillModel WHERE keyID = 300"));
        assertEquals(0, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM DataFile WHERE fileName = 'Bill300.xls'")));
    }
}
