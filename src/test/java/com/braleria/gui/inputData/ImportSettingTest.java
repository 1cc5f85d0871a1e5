/*
 * Covers the three import settings screens opened through menus -15, -16 and -17. A text import
 * rule is defined with its target table, field items and source file, then saved and used right
 * away to import a CSV. A barcode rule is created for a chosen bill, its stored columns are
 * checked, and it is deleted. An Excel rule is set up and then loads a workbook. The new rules are
 * found by keyID > 800, and the cleanup after each test deletes those rules, their items and all
 * ScanRecord rows.
 */
package com.braleria.gui.inputData;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.SystemTextRef;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.refsysModel.TableRefDialog;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 系统维护下的导入设置: 数据导入设置 (-15) 定义的规则用于导入, 条形码规则定制 (-16, 先选单据), Excel 导入设置 (-17) 和 Excel 导入
 */
class ImportSettingTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    @TempDir
    Path m_dir;

    @BeforeAll
    static void login() throws Exception {
        // Uses DataInputDialogTest's login, so the settings dialogs open as admin.
        DataInputDialogTest.login();
    }

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
        DBConnect.update("DELETE FROM ScanRecord");
        // Item tables link to their rule through ruleID and model tables through keyID, so each
        // table is filtered on its own column.
        for (String t : new String[] { "BarcodeItem", "BarCodeModel", "Excle2Item", "Excle2Model" })
            DBConnect.update("DELETE FROM " + t + " WHERE " + (t.endsWith("Item") ? "ruleID" : "keyID") + " > 800");
    }

    private static <T extends Window> T open(int id, Class<T> type) throws Exception {
        // runMenu is queued so that the test thread is free to wait for the window.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(id, new JFrame()));
        return waitWindow(type);
    }

    /** 像编辑控件一样报告输入 */
    private static void input(VetoableChangeListener w, Object... values) throws Exception {
        // Values come in name/value pairs, each sent as a PropertyChangeEvent from the window
        // itself; a veto or other exception is rethrown unchecked so that the test fails.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i += 2)
                try {
                    w.vetoableChange(new PropertyChangeEvent(w, (String) values[i], null, values[i + 1]));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        });
    }

    /** 在明细表格中增加 rows 行并输入各列 {行, 列, 值} */
    private static void items(Container w, int rows, Object[]... cells) throws Exception {
        // Each 新增 adds one detail row, and the cells are then set as {row, column, value}; for
        // example, {1, 3, "整数"} fills column 3 of row 1.
        for (int i = 0; i < rows; i++)
            SwingUtilities.invokeAndWait(() -> button(w, "新增").doClick());
        JTable table = find(w, TableEdit.class, t -> true).getTable();
        SwingUtilities.invokeAndWait(() -> {
            for (Object[] c : cells)
                table.setValueAt(c[2], (Integer) c[0], (Integer) c[1]);
        });
    }

    /** 用数据库表的选择框选表 table */
    private static void chooseTable(Container w, String table) throws Exception {
        JComponent b = find(w, SystemTextRef.class, r -> true).getButtonObject();
        // A mouse click sent to the reference button opens the table chooser; it is queued because
        // the chooser is awaited next.
        SwingUtilities.invokeLater(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        TableRefDialog d = waitWindow(TableRefDialog.class);
        JTable t = find(d, TableDisplayElement.class, x -> true).getTable();
        SwingUtilities.invokeAndWait(() -> {
            // The row whose first column equals the table name is selected, and nothing is
            // selected if no row matches.
            for (int i = 0; i < t.getRowCount(); i++)
                if (table.equals(t.getValueAt(i, 0).toString()))
                    t.setRowSelectionInterval(i, i);
        });
        click(button(d, "确定"));
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Object value(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    @Test
    void importRuleDefinedHereIsUsedToImport() throws Exception {
        InputDataSDialog list = open(-15, InputDataSDialog.class);
        // The list starts with the two existing import rules.
        assertEquals(2, find(list, TableDisplayElement.class, t -> true).getTable().getRowCount());
        click(button(list, "新增"));
        InputItemDialog item = waitWindow(InputItemDialog.class);
        input(item, "name", "扫描3");
        chooseTable(item, "ScanRecord");
        // Column 7 holds the field name for each of the three rows; qty is given type 整数, and
        // scanDate is given type 日期 with format yyyy-MM-dd.
        items(item, 3, new Object[] { 0, 7, "productCode" }, new Object[] { 1, 7, "qty" }, new Object[] { 1, 3, "整数" },
                new Object[] { 2, 7, "scanDate" }, new Object[] { 2, 3, "日期" }, new Object[] { 2, 4, "yyyy-MM-dd" });
        click(button(item, "选择文件"));
        File file = Files.copy(Path.of("src/main/resources/inputData/scan.csv"), m_dir.resolve("s.csv")).toFile();
        chooseFile(file);
        click(button(item, "保存"));
        SwingUtilities.invokeAndWait(() -> { });
        // The saved rule stores its name, its table, the chosen file's path and 3 items.
        assertEquals("扫描3 ScanRecord " + file.getPath() + " 3", value("SELECT CONCAT_WS(' ', name, tableName, fileUrl,"
                + " (SELECT COUNT(*) FROM BarcodeItem WHERE ruleID = b.keyID)) FROM BarCodeModel b WHERE keyID > 800"));
        // 数据源 opens the import dialog for the rule that was just saved.
        click(button(item, "数据源"));
        DataInputDialog input = waitWindow(DataInputDialog.class);
        click(button(input, "开始"));
        assertEquals("3/0", DataInputDialogTest.counts(input, "3/0"));
        // The newest stored row shows the CSV values as read through the rule's types and format.
        assertEquals("P003 5 2026-12-03", value("SELECT CONCAT_WS(' ', productCode, qty, scanDate) FROM ScanRecord"
                + " ORDER BY keyID DESC"));
    }

    @Test
    void barcodeRuleIsSavedForTheChosenBillAndDeleted() throws Exception {
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(-16, new JFrame()));
        JOptionPane chooser = LoginWindows.waitIn(JOptionPane.class); // 规则属于一个单据: 在下拉框中选它
        SwingUtilities.invokeAndWait(() -> {
            JComboBox bills = find(chooser, JComboBox.class, c -> true);
            for (int i = 0; i < bills.getItemCount(); i++)
                if ("单据: 扫码销售订单".equals(bills.getItemAt(i).toString()))
                    bills.setSelectedItem(bills.getItemAt(i));
            // The first button that is not part of the combo box is clicked as the confirm button.
            find(chooser, JButton.class, b -> !(b.getParent() instanceof JComboBox)).doClick(); // 确定
        });
        BarcodesDialog list = waitWindow(BarcodesDialog.class);
        click(button(list, "新增"));
        BarCodeItemDialog item = waitWindow(BarCodeItemDialog.class);
        // 输入点 (和各部分的单据字段) 的候选是单据的表体栏目
        assertTrue(null != find(item, ComBox.class, c -> ((javax.swing.DefaultComboBoxModel) c.getModel()).getIndexOf("条码") > 0));
        // The pairs set the rule's code, name, prefix 69, length 13, repeat flag, and the bill
        // field 条码 that receives the input.
        input(item, "code", "B01", "Name", "箱码", "Pre", "69", "Len", 13, "isRepeat", true, "idField", "条码");
        // Two parts, positions 1-2 and 3-13, fill columns 0 and 1 of the two detail rows.
        items(item, 2, new Object[] { 0, 0, 1 }, new Object[] { 0, 1, 2 }, new Object[] { 1, 0, 3 }, new Object[] { 1, 1, 13 });
        click(button(item, "保存"));
        SwingUtilities.invokeAndWait(() -> { });
        String sql = "SELECT CONCAT_WS(' ', code, name, pre, barcodeLen, isRepeat, isBarcode, billID, editField, (SELECT"
                + " GROUP_CONCAT(startPlace, '-', endPlace ORDER BY orderNo) FROM BarcodeItem WHERE ruleID = b.keyID))"
                + " FROM BarCodeModel b WHERE keyID > 800";
        // billID 9800 is the chosen bill, editField is 条码, and the parts come back in orderNo
        // order as "1-2,3-13".
        assertEquals("B01 箱码 69 13 1 1 9800 条码 1-2,3-13", value(sql));
        SwingUtilities.invokeAndWait(item::dispose);
        // The saved rule is selected in the list by sending the table-select event with value 1.
        SwingUtilities.invokeAndWait(() -> list.propertyChange(new PropertyChangeEvent(list, "#TABLESELECT#", null, 1)));
        click(button(list, "删除"));
        LoginWindows.answerOK();
        SwingUtilities.invokeAndWait(() -> { });
        // After the delete, no rule above 800 is left, so the query returns null.
        assertEquals(null, value(sql));
    }

    @Test
    void excelRuleSetUpLoadsTheWorkbook() throws Exception {
        Excle2Dialog list = open(-17, Excle2Dialog.class);
        click(button(list, "新增"));
        ExcleItemDialog item = waitWindow(ExcleItemDialog.class);
        File file = Files.copy(Path.of("src/main/resources/inputData/scan.xlsx"), m_dir.resolve("s.xlsx")).toFile();
        // "Len" 2 and the workbook path are reported the way the editors would report them, and
        // the target table comes from the chooser.
        input(item, "name", "Excel2", "Len", 2, "File", file.getPath());
        chooseTable(item, "ScanRecord");
        // Column 1 of rows 0-2 names the target fields productCode, qty and scanDate.
        items(item, 3, new Object[] { 0, 1, "productCode" }, new Object[] { 1, 1, "qty" }, new Object[] { 2, 1, "scanDate" });
        click(button(item, "保存"));
        // 数据源, clicked right after 保存, opens the Excel import dialog for this rule.
        click(button(item, "数据源"));
        ExcleInputDialog input = waitWindow(ExcleInputDialog.class);
        click(button(input, "开始"));
        assertEquals("3/0", DataInputDialogTest.counts(input, "3/0"));
        assertEquals("Excel2 3", value("SELECT CONCAT_WS(' ', name, (SELECT COUNT(*) FROM Excle2Item WHERE ruleID = e.keyID))"
                + " FROM Excle2Model e WHERE keyID > 800"));
        // All three workbook rows are stored, listed here by productCode.
        assertEquals("P001 2 2026-12-01|P002 4 2026-12-02|P003 6 2026-12-03", value("SELECT GROUP_CONCAT(CONCAT_WS(' ',"
                + " productCode, qty, scanDate) ORDER BY productCode SEPARATOR '|') FROM ScanRecord"));
    }
}
