package com.braleria.report.ioUtil;

import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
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
import net.sf.jasperreports.view.JasperViewer;

/**
 * 用 JasperReports 运行编译好的报表 (.jasper): 数据由程序传入 (行 + 栏目名称) 或由报表用连接自己查询;
 * 打印到打印机或在报表窗口中显示.
 */
public class ReportDelegator {
    public static String ReportExport(String p0, Map p1, Object p2, JDialog p3, Object p4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String ReportExport(String p0, Map p1, Vector p2, Vector p3, Object p4, int p5, Vector p6, Vector p7, String p8, boolean p9, boolean p10) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 报表用连接 conn 自己查询数据, 打印 */
    public static void ReportPrint(String file, Map params, Object conn, JDialog dialog) throws JRException {
        JasperPrintManager.printReport(JasperFillManager.fillReport(file, params, (Connection) conn), false);
    }

    /** 报表的数据是行 data (各值按栏目 cols 的次序), 打印 */
    public static void ReportPrint(String file, Map params, Vector data, Vector cols, Object group, int type, Vector fields)
            throws JRException {
        JasperPrintManager.printReport(fill(file, params, data, cols, fields), false);
    }

    /** 报表用连接 conn 自己查询数据, 在报表窗口中显示 */
    public static void ReportViewer(String file, Map params, Object conn, Object dialog) throws JRException {
        JasperViewer.viewReport(JasperFillManager.fillReport(file, params, (Connection) conn), false);
    }

    /** 报表的数据是行 data (各值按栏目 cols 的次序), 在报表窗口中显示 */
    public static void ReportViewer(String file, Map params, Vector data, Vector cols, Object group, int type, Vector fields)
            throws JRException {
        JasperViewer.viewReport(fill(file, params, data, cols, fields), false);
    }

    /**
     * 用行填充报表: 报表字段取同名栏目的值; 报表字段的类型是 Object 或 String 时, 数字和日期按栏目 (fields 中的同名字段)
     * 的显示类型和格式显示
     */
    private static JasperPrint fill(String file, Map params, Vector data, Vector cols, Vector fields) throws JRException {
        return JasperFillManager.fillReport(file, params, new JRDataSource() {
            private int m_row = -1;

            public boolean next() {
                return ++m_row < data.size();
            }

            public Object getFieldValue(JRField jrField) {
                Object value = null;
                for (int i = 0; i < cols.size(); i++)
                    if (String.valueOf(cols.get(i)).equalsIgnoreCase(jrField.getName()))
                        value = ((Vector) data.get(m_row)).get(i);
                Class type = jrField.getValueClass();
                for (int i = 0; null != value && null != fields && i < fields.size() && (type == Object.class
                        || type == String.class); i++) {
                    IDataSourceField field = (IDataSourceField) fields.get(i);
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
