/*
 * Opens the customer list (menu 1) before each test and keeps its frame, run model and data
 * source. One test checks the demo refusal of the File menu items. The others call ReportDelegator
 * directly with the list's parameters, columns and rows to print, preview and export. close clears
 * the Excel template from AListModel 1 and DataFile, and disposes every window opened since the
 * instance was made.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.RunDataSourceModel;
import com.braleria.model.panel.Util;
import com.braleria.report.ioUtil.ReportDelegator;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.view.JasperViewer;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 客户列表的 F4 打印, F5 预览, F6 导出, F7 Excel 模板: 演示版本的按钮拒绝; 其余从按钮的许可检查之后开始,
 * 做按钮在检查之后做的事 (用窗口的列表和数据源)
 */
class PrintExportTest {
    /**
     * Taken per test instance, so close disposes only the windows that test opened.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    private AListFrame m_frame;
    private RunDataSourceModel m_model;
    private ListDataSource m_data;

    @BeforeEach
    void open() throws Exception {
        MainWindow.login();
        // Queued so the test thread is free to poll for the list frame.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        m_model = (RunDataSourceModel) m_frame.getCurDataSource();
        m_data = m_frame.getDataSource();
    }

    @AfterEach
    void close() throws Exception {
        // Undoes what the export tests save, so every test starts with no template.
        DBConnect.update("UPDATE AListModel SET excleFile=NULL WHERE keyID=1");
        DBConnect.update("DELETE FROM DataFile WHERE fileName='CustomerList.xls'");
        LoginWindows.closeNew(m_before);
    }

    /** 菜单 "文件" 中的菜单项 */
    private javax.swing.JMenuItem item(String text) {
        // Menu 0 is the File menu; the first item whose text starts with text wins, so "导出" can
        // match "导出设置" if that item came first.
        for (java.awt.Component c : m_frame.getJMenuBar().getMenu(0).getMenuComponents())
            if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getText().startsWith(text))
                return (javax.swing.JMenuItem) c;
        return null;
    }

    @Test
    void demoVersionRefusesPrintPreviewExportAndExportSet() throws Exception {
        for (String name : new String[] { "打印", "预览", "导出", "导出设置" }) {
            click(item(name));
            assertEquals("提示信息|是演示版本不能使用本功能!", closeMessage());
        }
    }

    /** 打印样式选第二个 (list1b.jrxml 没有文件, 按栏目产生后编译) */
    private String chooseSecondStyle() throws Exception {
        // The style combo is the first JComboBox in the menu bar.
        JComboBox box = find(m_frame.getJMenuBar(), JComboBox.class, c -> true);
        SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(1));
        // The jrxml path of the chosen style, which the report calls take.
        return m_model.getJaperFile().getPath();
    }

    @Test
    void printPrintsTheShownRowsInTheChosenStyle() throws Exception {
        // Old print files are removed so listFiles()[0] is the one this print writes; listFiles
        // returns null when the directory does not exist, which the loop treats as empty.
        File dir = new File(System.getProperty("user.home"), ".arches/print");
        for (File f : null == dir.listFiles() ? new File[0] : dir.listFiles())
            f.delete();
        ReportDelegator.ReportPrint(chooseSecondStyle(), Util.getParamters(m_data.getParamters(), null),
                m_data.getPrintDataVector(), m_data.getColumns(true), m_data.getGroupName(), 0, m_data.getFields());
        // ISO-8859-1 maps each byte to one char, so the "%!PS" header of a PostScript file reads
        // back unchanged.
        assertTrue(new String(Files.readAllBytes(dir.listFiles()[0].toPath()), "ISO-8859-1").startsWith("%!PS"));
    }

    @Test
    void previewShowsTheRowsInTheViewer() throws Exception {
        // Filters the list on the event thread by "北京"; the print rows then come to the 2 the last
        // assertion expects.
        SwingUtilities.invokeAndWait(() -> ((com.braleria.model.baseModel.FilterTableModel) m_data).FilterTable(new java.util.Vector(m_data.getFields()), "北京", 1));
        ReportDelegator.ReportViewer(chooseSecondStyle(), Util.getParamters(m_data.getParamters(), null),
                m_data.getPrintDataVector(), m_data.getColumns(true), m_data.getGroupName(), 0, m_data.getFields());
        JasperViewer viewer = waitWindow(JasperViewer.class);
        // Up to 100 polls of 50 ms for the viewer's "Page 1 of 1" label.
        for (int i = 0; i < 100 && null == find(viewer, JLabel.class, l -> "Page 1 of 1".equals(l.getText())); i++)
            Thread.sleep(50);
        assertTrue(null != find(viewer, JLabel.class, l -> "Page 1 of 1".equals(l.getText())));
        assertEquals(2, m_data.getPrintDataVector().size());
    }

    private Sheet export(String template) throws Exception {
        // Exports all rows, not only the print rows; an empty template goes through the report, a
        // file path through that Excel template.
        String file = ReportDelegator.ReportExport(m_model.getJaperFile().getPath(), m_data.getParamters(),
                m_data.getAllDataVector(), m_data.getColumns(true), null, 0, null, m_data.getFields(), template, false, true);
        return new HSSFWorkbook(new java.io.FileInputStream(file)).getSheetAt(0);
    }

    private static String text(Sheet sheet, int row, int col) {
        return sheet.getRow(row).getCell(col).toString();
    }

    @Test
    void exportWritesExcelThroughTheReportOrTheTemplate() throws Exception {
        Sheet sheet = export("");
        boolean found = false;
        // Every cell is scanned because the report layout fixes no position for the name; missing
        // rows and cells are skipped.
        for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++)
            for (int c = 0; null != sheet.getRow(r) && c < sheet.getRow(r).getLastCellNum(); c++)
                found |= null != sheet.getRow(r).getCell(c) && "北京华远商贸".equals(sheet.getRow(r).getCell(c).toString());
        assertTrue(found);
        // A template is saved first so the second export goes through it.
        m_model.saveExcle(m_model.getExcleFile2());
        sheet = export(m_model.getExcleFile().getPath());
        assertEquals("客户编码", text(sheet, 0, 0));
        assertEquals("C001", text(sheet, 1, 0));
        assertEquals("北京华远商贸", text(sheet, 1, 1));
        // getLastRowNum is 0-based: a header row plus 8 customer rows gives 8.
        assertEquals(8, sheet.getLastRowNum());
    }

    @Test
    void exportSetSavesAndClearsTheExcelTemplate() throws Exception {
        // open waits for any ArchesDialog to show; waitWindow then picks out the ExportSetDialog
        // itself.
        LoginWindows.open(com.braleria.gui.panel.ArchesDialog.class, () -> new ExportSetDialog(m_frame, m_model));
        Window dialog = waitWindow(ExportSetDialog.class);
        click(button((ExportSetDialog) dialog, "Excel模板保存"));
        assertEquals("提示信息|Excel模版文件已经保存!", closeMessage());
        // Saving stores the file name in AListModel row 1 and writes one DataFile row; clearing
        // below removes both.
        assertEquals("CustomerList.xls", DBConnect.queryValue("SELECT excleFile FROM AListModel WHERE keyID=1"));
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM DataFile WHERE fileName='CustomerList.xls'")));
        click(button((ExportSetDialog) dialog, "Excel模板清除"));
        assertEquals("提示信息|Excel模版文件已经清除!", closeMessage());
        assertEquals(null, DBConnect.queryValue("SELECT excleFile FROM AListModel WHERE keyID=1"));
        assertEquals(0, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM DataFile WHERE fileName='CustomerList.xls'")));
    }
}
