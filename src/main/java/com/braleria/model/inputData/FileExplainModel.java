/*
 * Imports a text file with a BarCodeModel rule in two passes. First every non-blank line is parsed
 * by explain and the parse errors are collected; then the parsed rows are inserted with the rule's
 * INSERT, each wrapped by the rule's per-line statements. Error rows and the success count are
 * exposed through ErrorTableModel.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.panel.Waiting;
import com.braleria.model.process.ProcessMode;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 按导入规则把数据文件装入数据库表; 表格为不正确的数据行 (行号, 数据, 错误信息)
 */
public class FileExplainModel extends ErrorTableModel {
    private BarCodeModel m_barcode;
    private ProcessMode m_process = null;

    /** owner 未用 */
    public FileExplainModel(BarCodeModel barcode, Object owner) {
        super("行号", "数据", "错误信息");
        m_barcode = barcode;
    }

    /** 导入前执行过的处理过程 */
    public void setProcessModel(ProcessMode process) {
        m_process = process;
    }

    /**
     * 装入文件 fileName (空时为规则的数据文件, UTF-8 文字). 先按规则切开每一行; 有错误而不忽略错误时不装入任何行
     * 并报错. 每行写入前后执行规则的行导入前/后语句 (有 ? 时以该行的值为参数), 最后执行导入后语句.
     */
    public void exeExplain(String fileName, boolean isIgnore, Waiting waiter) throws Exception {
        m_errors.clear();
        m_trueCount = 0;
        // An empty fileName falls back to the rule's data file.
        File file = new File(fileName.length() > 0 ? fileName : m_barcode.getFileUrl());
        if (!file.isFile())
            throw new Exception(BundleData.getString("数据文件不存在") + ": " + file);
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        Vector rows = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            try {
                // Blank lines are skipped and counted neither as errors nor as successes; line
                // numbers stay 1-based positions in the file.
                if (line.trim().length() > 0)
                    rows.add(new Object[] { i + 1, line, m_barcode.explain(line) });
            } catch (Exception ex) {
                m_errors.add(new Object[] { i + 1, line, ex.getMessage() });
            }
        }
        // Fired after the parse pass, so parse errors are shown even when the method then throws.
        fireTableDataChanged();
        // The message carries the first error's text.
        if (!isIgnore && m_errors.size() > 0)
            throw new Exception(BundleData.getString("数据有错误, 没有导入") + ": " + getValueAt(0, 2));
        String sql = m_barcode.getInsertSql();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            Object[] values = (Object[]) row[2];
            try {
                run(m_barcode.getActionLineBefore(), values);
                DBConnect.update(sql, values);
                run(m_barcode.getActionLineAfter(), values);
                m_trueCount++;
            } catch (Exception ex) {
                // Without isIgnore, the first failing statement stops the remaining rows and the
                // final actionAfter statement.
                if (!isIgnore)
                    throw ex;
                m_errors.add(new Object[] { row[0], row[1], Misc.message(ex) });
            }
        }
        // Runs once after all rows, with no parameters, also when some rows failed under isIgnore.
        run(m_barcode.getActionAfter(), new Object[0]);
        fireTableDataChanged();
    }

    private static void run(String sql, Object[] values) throws Exception {
        // Blank statements are skipped; the row's values are bound only when the statement
        // contains '?', so its placeholders follow the INSERT's column order.
        if (sql.trim().length() > 0)
            DBConnect.update(sql, sql.indexOf('?') < 0 ? new Object[0] : values);
    }

    /**
     * 把不正确的数据行写入 Excel 文件, 返回文件的路径 (出错时为 null)
     */
    public String exportFile(File file) {
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet();
            // r = -1 writes the titles into sheet row 0; data rows follow from row 1.
            for (int r = -1; r < getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                // String.valueOf turns a null value into "null".
                for (int c = 0; c < getColumnCount(); c++)
                    row.createCell(c).setCellValue(String.valueOf(r < 0 ? getColumnName(c) : getValueAt(r, c)));
            }
            book.write(out);
            return file.getAbsolutePath();
        } catch (Exception ex) {
            // Any failure is logged and reported to the caller as null.
            Log.error("exportFile", ex);
            return null;
        }
    }
}
