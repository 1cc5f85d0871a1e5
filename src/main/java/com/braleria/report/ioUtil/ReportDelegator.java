/*
 * Runs compiled JasperReports files, either with a JDBC connection the report queries itself or
 * with rows passed in, and then prints, shows or exports the result. Row-based calls go through
 * fill, whose anonymous data source finds each report field by name through value and formats
 * numbers and dates per the matching field definition. Exports go to the .xls path from outName.
 * They are written either by the Jasper XLS exporter or, when an Excel template is given, by
 * writeExcel with Apache POI.
 */
package com.braleria.report.ioUtil;

import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Map;
import java.util.Vector;
import javax.swing.JDialog;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.view.JasperViewer;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 用 JasperReports 运行编译好的报表 (.jasper): 数据由程序传入 (行 + 栏目名称) 或由报表用连接自己查询;
 * 打印到打印机, 在报表窗口中显示, 或导出为 Excel 文件 (临时目录下, 与报表同名, 扩展名 .xls).
 */
public class ReportDelegator {
    /** 报表用连接 conn 自己查询数据, 导出为 Excel 文件, 返回文件名 */
    public static String ReportExport(String file, Map params, Object conn, JDialog dialog, Object other) throws JRException {
        // conn must be a java.sql.Connection, or the cast throws.
        return export(file, JasperFillManager.fillReport(file, params, (Connection) conn));
    }

    /**
     * 导出行 data: 有 Excel 模板 excel 时, 显示栏目 cols 的值接在模板的内容后面; 否则用报表导出为 Excel. 返回文件名
     */
    public static String ReportExport(String file, Map params, Vector data, Vector cols, Object group, int type,
            Vector titles, Vector fields, String excel, boolean isCross, boolean isSimpleTitle) throws Exception {
        // Without a template the report layout decides the output. With one, only the cols values
        // are written, in cols order, and the .jasper name only sets the output file name.
        if (null == excel || excel.length() == 0)
            return export(file, fill(file, params, data, cols, fields));
        // Each row becomes a vector of values in cols order; a column that is not found gives null
        // and leaves an empty cell.
        Vector rows = new Vector(data.size());
        for (Object row : data) {
            Vector values = new Vector(cols.size());
            for (Object col : cols)
                values.add(value((Vector) row, String.valueOf(col), cols, fields));
            rows.add(values);
        }
        return writeExcel(outName(file), new File(excel), rows);
    }

    /** 报表用连接 conn 自己查询数据, 打印 */
    public static void ReportPrint(String file, Map params, Object conn, JDialog dialog) throws JRException {
        // false skips the print dialog and prints straight to the default printer.
        JasperPrintManager.printReport(JasperFillManager.fillReport(file, params, (Connection) conn), false);
    }

    /** 报表的数据是行 data (各值按栏目 cols 的次序), 打印 */
    public static void ReportPrint(String file, Map params, Vector data, Vector cols, Object group, int type, Vector fields)
            throws JRException {
        JasperPrintManager.printReport(fill(file, params, data, cols, fields), false);
    }

    /** 报表用连接 conn 自己查询数据, 在报表窗口中显示 */
    public static void ReportViewer(String file, Map params, Object conn, Object dialog) throws JRException {
        // false keeps the application running when the viewer window closes.
        JasperViewer.viewReport(JasperFillManager.fillReport(file, params, (Connection) conn), false);
    }

    /** 报表的数据是行 data (各值按栏目 cols 的次序), 在报表窗口中显示 */
    public static void ReportViewer(String file, Map params, Vector data, Vector cols, Object group, int type, Vector fields)
            throws JRException {
        JasperViewer.viewReport(fill(file, params, data, cols, fields), false);
    }

    /**
     * 把行 rows (每行一个 Vector) 写到 Excel 文件 out 的第一页: 接在模板 template (null 时为空表) 已有的行后面;
     * 数字写成数字单元格. 返回 out
     */
    public static String writeExcel(String out, File template, Vector rows) throws IOException {
        // Resources open in declaration order, so the template is fully read before out is created
        // or truncated; writing over the template's own path therefore still works.
        try (HSSFWorkbook book = null == template ? new HSSFWorkbook()
                : new HSSFWorkbook(new ByteArrayInputStream(Files.readAllBytes(template.toPath())));
                FileOutputStream stream = new FileOutputStream(out)) {
            // A workbook with no sheets, including a new one when template is null, gets a fresh
            // first sheet.
            Sheet sheet = book.getNumberOfSheets() == 0 ? book.createSheet() : book.getSheetAt(0);
            // Appends after the last used row. For example, a template whose last row index is 4
            // receives data from row 5, and an empty sheet starts at row 0. getLastRowNum alone
            // cannot tell an empty sheet from one holding only row 0.
            int start = sheet.getPhysicalNumberOfRows() == 0 ? 0 : sheet.getLastRowNum() + 1;
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(start + r);
                Vector values = (Vector) rows.get(r);
                for (int c = 0; c < values.size(); c++) {
                    Object value = values.get(c);
                    // Numbers become numeric cells as doubles, null leaves no cell, and anything
                    // else is written as its toString text, so dates appear as text.
                    if (value instanceof Number)
                        row.createCell(c).setCellValue(((Number) value).doubleValue());
                    else if (null != value)
                        row.createCell(c).setCellValue(value.toString());
                }
            }
            book.write(stream);
        }
        return out;
    }

    /** 报表导出的 Excel 文件名: 临时目录下与报表同名, 扩展名 .xls */
    private static String outName(String file) {
        // Strips a trailing .jasper and adds .xls: sales.jasper gives sales.xls, while sales.rpt
        // gives sales.rpt.xls. Reports with the same file name share one export path.
        return FileDataUtil.getFilePath(new File(file).getName().replaceAll("\\.jasper$", "") + ".xls");
    }

    private static String export(String file, JasperPrint print) throws JRException {
        String out = outName(file);
        JRXlsExporter exporter = new JRXlsExporter();
        exporter.setExporterInput(new SimpleExporterInput(print));
        exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
        exporter.exportReport();
        return out;
    }

    /**
     * 行中栏目 name 的值: 行的值与 cols 一一对应时按 cols 的次序 (单据的行), 否则按 fields 的次序 (列表的行: 各栏目的值
     * 加选择标记)
     */
    private static Object value(Vector row, String name, Vector cols, Vector fields) {
        // Rows whose length equals cols are read by cols position. Otherwise, when fields is
        // given, positions follow fields, which lets list rows carry extra values such as the
        // selection mark. Names compare case-insensitively, and an index past the row's end gives
        // null. Example: cols [A, B], fields [a, b, sel] and row [1, 2, true] has 3 values, so
        // fields order is used and B resolves to 2.
        boolean byCols = null == fields || row.size() == cols.size();
        for (int i = 0; i < (byCols ? cols.size() : fields.size()); i++) {
            Object col = byCols ? cols.get(i) : ((IDataSourceField) fields.get(i)).getName();
            if (String.valueOf(col).equalsIgnoreCase(name))
                return i < row.size() ? row.get(i) : null;
        }
        return null;
    }

    /**
     * 用行填充报表: 报表字段取同名栏目的值; 报表字段的类型是 Object 或 String 时, 数字和日期按栏目 (fields 中的同名字段)
     * 的显示类型和格式显示
     */
    private static JasperPrint fill(String file, Map params, Vector data, Vector cols, Vector fields) throws JRException {
        return JasperFillManager.fillReport(file, params, new JRDataSource() {
            // Starts before the first row; Jasper calls next before reading fields, so the first
            // row read is index 0.
            private int m_row = -1;

            public boolean next() {
                return ++m_row < data.size();
            }

            public Object getFieldValue(JRField jrField) {
                Object value = value((Vector) data.get(m_row), jrField.getName(), cols, fields);
                Class type = jrField.getValueClass();
                // Formatting applies only when the report field is declared as Object or String.
                // Typed report fields, null values and calls without fields get the raw value.
                for (int i = 0; null != value && null != fields && i < fields.size() && (type == Object.class
                        || type == String.class); i++) {
                    IDataSourceField field = (IDataSourceField) fields.get(i);
                    // The first field with the same name and a numeric or date display type
                    // decides. A same-named field of another display type leaves the raw value.
                    if (field.getName().equalsIgnoreCase(jrField.getName()) && EditType.isNumericType(field.getDisplayType()))
                        return EditType.getNumberFormat(field.getDisplayType(), value, field.getFormat());
                    if (field.getName().equalsIgnoreCase(jrField.getName()) && EditType.isDateType(field.getDisplayType()))
                        return EditType.getDateDisplayValue(field.getDisplayType(), value, field.getFormat());
                }
                return value;
            }
        });
    }
}
