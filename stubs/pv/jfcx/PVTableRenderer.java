// Stand-in for ProtoView JFC Suite pv.jfcx.PVTableRenderer: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer by cell type: 1 plain text; 3 number (right aligned); 6 date (yyyy-MM-dd, or
 * with the time when it has one); 7 boolean (a check mark). Other codes render as text.
 */
public class PVTableRenderer extends DefaultTableCellRenderer {
    private final int m_type;

    public PVTableRenderer(int type) {
        m_type = type;
        if (type == 3)
            setHorizontalAlignment(SwingConstants.RIGHT);
        else if (type == 7)
            setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object v) {
        if (v == null) {
            setText("");
        } else if (m_type == 3 && v instanceof Number) {
            setText(new DecimalFormat("#,##0.##########").format(((Number) v).doubleValue()));
        } else if (v instanceof Date && (m_type == 6 || m_type == 1)) {
            Date d = (Date) v;
            boolean time = d.getTime() % 86400000L != 0 && new SimpleDateFormat("HHmmss").format(d).compareTo("000000") != 0;
            setText(new SimpleDateFormat(time ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(d));
        } else if (m_type == 7) {
            boolean b = v instanceof Boolean ? (Boolean) v : "true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString());
            setText(b ? "\u2714" : "");
        } else {
            setText(v.toString());
        }
    }
}
