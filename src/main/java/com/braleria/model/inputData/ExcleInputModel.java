/*
 * Loads Excel files with an Excle2Model rule in which each sheet column is one record, and each
 * rule row names a sheet row and the database column that row feeds. exeExplain builds one INSERT,
 * walks the columns of each file's first sheet and inserts the records one by one. It collects
 * failures as table rows, and value converts each cell.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Misc;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Vector;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import java.io.FilenameFilter;

/**
 * 按 Excel 导入规则装入 .xls / .xlsx 文件 (数据文件目录为目录时装入其中所有的); 表格为不正确的记录 (文件, 列, 错误信息)
 */
public class ExcleInputModel extends ErrorTableModel {
    private Excle2Model m_rule;

    public ExcleInputModel(Excle2Model rule) {
        super("文件", "列", "错误信息");
        m_rule = rule;
    }

    /**
     * 装入各文件第一个工作表的各列, 到各明细行都为空的列为止. 无错误的文件移到备份文件目录 (有时)
     */
    public void exeExplain() {
        m_errors.clear();
        m_trueCount = 0;
        File dir = new File(m_rule.getFileUrl());
        // A directory is scanned for .xls and .xlsx names in any letter case; any other path is
        // loaded as the only file.
        File[] files = dir.isDirectory() ? dir.listFiles(new FilenameFilter() {
            public boolean accept(File d, String name) {
                return name.matches("(?i).*\\.xlsx?");
            }
        }) : new File[] { dir };
        // Sorting fixes the load order by path name.
        Arrays.sort(files);
        Vector cols = new Vector();
        for (int i = 0; i < m_rule.getRowCount(); i++)
            cols.add(m_rule.getValueAt(i, 1));
        // Column order follows the rule rows, matching the order in which values are filled below:
        // rows for a and b give "(a, b) VALUES (?, ?)".
        String sql = "INSERT INTO " + m_rule.getTableName() + " (" + String.join(", ", cols) + ") VALUES ("
                + "?, ".repeat(cols.size() - 1) + "?)";
        for (int f = 0; f < files.length; f++) {
            // Error count before this file; the file is moved only if it stays unchanged.
            int errors = m_errors.size();
            // Opened read-only, with no password.
            try (Workbook book = WorkbookFactory.create(files[f], null, true)) {
                Sheet sheet = book.getSheetAt(0);
                // getBarcodeLen is the 1-based first data column, and 0 or less starts at column
                // 1; the loop has no upper bound and ends only at an empty column.
                for (int c = Math.max(m_rule.getBarcodeLen(), 1) - 1;; c++) {
                    Object[] values = new Object[cols.size()];
                    boolean isEmpty = true;
                    for (int i = 0; i < values.length; i++) {
                        // rowNo is 1-based; a missing sheet row gives null for that field.
                        Row row = sheet.getRow(DBConnect.toInt(m_rule.getValueAt(i, 0)) - 1);
                        values[i] = null == row ? null : value(row.getCell(c));
                        isEmpty = isEmpty && null == values[i];
                    }
                    // A column whose mapped cells are all empty ends the file, so a blank column
                    // in the middle stops loading there.
                    if (isEmpty)
                        break;
                    try {
                        DBConnect.update(sql, values);
                        m_trueCount++;
                    } catch (Exception ex) {
                        // A failed insert records the 1-based column number, and loading goes on
                        // with the next column.
                        m_errors.add(new Object[] { files[f].getName(), c + 1, Misc.message(ex) });
                    }
                }
            } catch (Exception ex) {
                // A failure opening or reading the file ends that file, with a null column.
                m_errors.add(new Object[] { files[f].getName(), null, Misc.message(ex) });
            }
            try {
                // Only files that added no error rows are moved, and only when a backup directory
                // is set; a file of the same name there is replaced.
                if (errors == m_errors.size() && m_rule.getBackUpFileUrl().length() > 0)
                    Files.move(files[f].toPath(), new File(m_rule.getBackUpFileUrl(), files[f].getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ex) {
                m_errors.add(new Object[] { files[f].getName(), null, Misc.message(ex) });
            }
        }
        fireTableDataChanged();
    }

    /** 单元格的值: 日期, 数字, 是否, 文字; 空白为 null */
    private static Object value(Cell cell) {
        if (null == cell)
            return null;
        // Formulas are judged by their cached result and are not evaluated again.
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        if (type == CellType.NUMERIC) {
            double d = cell.getNumericCellValue();
            // Date-formatted numbers become Timestamps; 3.0 gives Long 3 and 2.5 gives BigDecimal
            // 2.5.
            return DateUtil.isCellDateFormatted(cell) ? new Timestamp(cell.getDateCellValue().getTime())
                    : d == Math.rint(d) ? (Object) Long.valueOf((long) d) : BigDecimal.valueOf(d);
        }
        if (type == CellType.BOOLEAN)
            return cell.getBooleanCellValue();
        // Blank, error and other cell types, and strings that are only whitespace, become null.
        String text = type == CellType.STRING ? cell.getStringCellValue().trim() : "";
        return text.length() == 0 ? null : text;
    }
}
