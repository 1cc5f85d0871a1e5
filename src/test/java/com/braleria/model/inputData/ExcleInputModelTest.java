/*
 * Checks a vertical Excel import into ScanRecord and the export of error rows. The first test puts
 * an .xlsx and a generated .xls into an input folder and runs rule 800. It counts good and bad
 * records and reads back what was stored. It then checks which file went to the backup folder. The
 * second test explains a text file with a bar-code rule and writes its error rows to an .xls.
 */
package com.braleria.model.inputData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Excel 纵向导入: .xls 和 .xlsx 的各列装入, 出错的列, 无错误的文件移到备份目录; 导入错误表输出为 Excel
 */
class ExcleInputModelTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @TempDir
    Path m_dir;

    @AfterEach
    void clear() throws Exception {
        // Both files write to ScanRecord, so it is emptied after each test.
        DBConnect.update("DELETE FROM ScanRecord");
    }

    @Test
    void readsEachColumnOfXlsAndXlsx() throws Exception {
        File in = Files.createDirectory(m_dir.resolve("in")).toFile(), back = Files.createDirectory(m_dir.resolve("back")).toFile();
        Files.copy(Path.of("src/main/resources/inputData/scan.xlsx"), in.toPath().resolve("a.xlsx"));
        // Each sheet row holds one field, with the label in cell 0 and two records in cells 1 and
        // 2. The rows have no price.
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(new File(in, "b.xls"))) {
            // P010 has quantity "x", which is the bad record.
            Object[][] rows = { { "产品", "P009", "P010" }, { "数量", "7", "x" }, { "日期", "2026-12-09", "2026-12-10" } };
            org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < 3; c++)
                    row.createCell(c).setCellValue(rows[r][c].toString());
            }
            book.write(out);
        }
        Excle2Model rule = new Excle2Model();
        rule.setKeyID(800);
        rule.initModel();
        rule.setFileUrl(in.getPath());
        rule.setBackUpFileUrl(back.getPath());
        ExcleInputModel model = new ExcleInputModel(rule);
        model.exeExplain();
        // Three records come from a.xlsx and P009 from b.xls. P010 is the one failure.
        assertEquals(4, model.getTrueCount());
        assertEquals(1, model.getFalseCount());
        // The first error row names file b.xls, with 3 in column 1.
        assertEquals("b.xls 3", model.getValueAt(0, 0) + " " + model.getValueAt(0, 1));
        // P009 stores a null price, because its file has no price row.
        assertEquals("P001 2 2026-12-01 10.50|P002 4 2026-12-02 20.00|P003 6 2026-12-03 30.00|P009 7 2026-12-09 null",
                DBConnect.queryValue("SELECT GROUP_CONCAT(CONCAT_WS(' ', productCode, qty, scanDate, IFNULL(price, 'null'))"
                        + " ORDER BY productCode SEPARATOR '|') FROM ScanRecord"));
        // a.xlsx had no errors and is found in the backup folder. b.xls had an error and is found
        // in the input folder.
        assertTrue(new File(back, "a.xlsx").exists() && new File(in, "b.xls").exists());
    }

    @Test
    void exportsTheErrorRows() throws Exception {
        BarCodeModel rule = new BarCodeModel(0, 1);
        FileExplainModel model = new FileExplainModel(rule, null);
        model.exeExplain("src/main/resources/inputData/scan.txt", true, null);
        File file = m_dir.resolve("err.xls").toFile();
        // exportFile returns the absolute path of the file it wrote.
        assertEquals(file.getAbsolutePath(), model.exportFile(file));
        try (Workbook book = WorkbookFactory.create(file)) {
            // getLastRowNum is 0-based, so the sheet has three rows.
            assertEquals(2, book.getSheetAt(0).getLastRowNum());
            // Row 2 holds 4 in cell 0 and the raw line in cell 1, whose month 13 is not a valid
            // date.
            assertEquals("4 P0050100202613410001250", book.getSheetAt(0).getRow(2).getCell(0).getStringCellValue() + " "
                    + book.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
        }
    }
}
