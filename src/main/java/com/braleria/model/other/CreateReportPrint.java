/*
 * Writes a JasperReports JRXML file from the shown fields of a data source. Every setter except
 * setWindow rebuilds and rewrites the file at once through create. create lays the columns side by
 * side, adds a title band when requested, and records in m_true whether the write succeeded.
 * setWindow only sets the parent of the error dialogs, so call it first.
 */
package com.braleria.model.other;

import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.iDataSource.IDataSourceCreateReport;
import com.braleria.model.iDataSource.IDataSourceField;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JOptionPane;

/**
 * 按数据源的栏目产生报表的 JRXML 文件: 每个显示的栏目一列 (表头为栏目标题, 宽度为栏目宽度, 没有宽度时 80),
 * 可以有标题带 (报表参数 TITLE). 页面宽度随各列的宽度加宽.
 */
public class CreateReportPrint {
    private String m_file;
    private IDataSourceCreateReport m_source;
    private Window m_window;
    private boolean m_advTitle;
    /**
     * Reset at the start of each create and set only after the file is written.
     */
    private boolean m_true;

    /** file: 要产生的 JRXML 文件, source: 栏目来源 (IDataSourceCreateReport) */
    public CreateReportPrint(String file, Object source) {
        m_file = file;
        m_source = (IDataSourceCreateReport) source;
    }

    /** JRXML 文件是否已经产生 */
    public boolean isTrue() {
        return m_true;
    }

    /** 产生带标题带 (value 为 true 时) 的报表 */
    public void setAdvTitleBand(boolean value) {
        m_advTitle = value;
        create();
    }

    /** 按栏目现在的宽度重新产生报表 */
    public void setColumnWidth() {
        create();
    }

    /** 按数据源 source 的栏目产生报表 */
    public void setCrossReport(IDataSourceCreateReport source) {
        m_source = source;
        create();
    }

    /** 出错信息显示在窗口 window 上 */
    public void setWindow(Window window) {
        m_window = window;
    }

    private static String element(String tag, String attrs, int x, int width, String body) {
        // Every element sits on y 0 with height 18; only x and width change.
        return "<" + tag + attrs + "><reportElement x=\"" + x + "\" y=\"0\" width=\"" + width + "\" height=\"18\"/>"
                + body + "</" + tag + ">\n";
    }

    private void create() {
        StringBuilder fields = new StringBuilder(), heads = new StringBuilder(), cells = new StringBuilder();
        // Holds the left edge of the next column and, after the loop, the total width; widths 100
        // and 0 place columns at x 0 and 100 and give a total of 180.
        int x = 0;
        for (int i = 0; i < m_source.getColumnCount(); i++) {
            IDataSourceField field = m_source.getField(i);
            if (!field.isShow())
                continue;
            // Only FieldModel fields carry a width; any other field, or a width of 0 or less, gets
            // 80.
            int width = field instanceof FieldModel && ((FieldModel) field).getWidth() > 0 ? ((FieldModel) field).getWidth() : 80;
            fields.append("<field name=\"").append(field.getName()).append("\" class=\"java.lang.Object\"/>\n");
            heads.append(element("staticText", "", x, width, "<textElement><font isBold=\"true\"/></textElement><text><![CDATA["
                    + field.getTitle() + "]]></text>"));
            cells.append(element("textField", " isBlankWhenNull=\"true\"", x, width, "<textFieldExpression><![CDATA[$F{"
                    + field.getName() + "}]]></textFieldExpression>"));
            x += width;
        }
        m_true = false;
        // With no shown fields nothing is written, and isTrue stays false.
        if (x == 0)
            return;
        // The page is at least 595 wide, the A4 width in points, with margins of 20 on each side:
        // 180 of columns gives 595 and a column width of 555, while 700 gives 740 and 700.
        int pageWidth = Math.max(595, x + 40);
        // The report name is the file name without a .jrxml suffix, so sales.jrxml becomes sales.
        // The optional title band spans the total column width x and prints the TITLE parameter,
        // which is blank when null.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
                + " name=\"" + Paths.get(m_file).getFileName().toString().replaceAll("\\.jrxml$", "") + "\" pageWidth=\"" + pageWidth
                + "\" pageHeight=\"842\" columnWidth=\"" + (pageWidth - 40) + "\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\""
                + " bottomMargin=\"20\">\n<parameter name=\"TITLE\" class=\"java.lang.Object\" isForPrompting=\"false\"/>\n" + fields
                + (m_advTitle ? "<title><band height=\"30\"><textField isBlankWhenNull=\"true\"><reportElement x=\"0\" y=\"0\" width=\""
                        + x + "\" height=\"26\"/><textElement textAlignment=\"Center\"><font size=\"16\" isBold=\"true\"/></textElement>"
                        + "<textFieldExpression><![CDATA[$P{TITLE}]]></textFieldExpression></textField></band></title>\n" : "")
                + "<columnHeader><band height=\"20\">\n" + heads + "</band></columnHeader>\n<detail><band height=\"18\">\n" + cells
                + "</band></detail>\n</jasperReport>\n";
        try {
            // Overwrites any existing file with the UTF-8 bytes.
            Files.write(Paths.get(m_file), xml.getBytes(StandardCharsets.UTF_8));
            m_true = true;
        } catch (Exception ex) {
            // A failure is logged and shown in a dialog, and isTrue stays false.
            Log.error("CreateReportPrint", ex);
            JOptionPane.showMessageDialog(m_window, Misc.message(ex), BundleData.getString("报表运行错误!"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
