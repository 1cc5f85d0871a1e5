/*
 * Edits one print-limit rule per bill type, in a table whose first column holds a bill keyID but
 * shows the bill's title. The constructor loads the bill keys and titles once. getValue and
 * setValue use them to convert between the stored key and the title shown in the dropdown. The
 * static setBillPrinterLog records one print and compares the stored print count with the smallest
 * limit found for that bill type.
 */
package com.braleria.model.extModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <h1>单据打印控制设置</h1>
 * 每行一种单据 (表 PrinterContrlModel): 该单据每张最多打印 printTimes 次; 打到次数后单据窗口的打印按钮不可用
 * (#CANPRINT#). 没有规则的单据不限制. 第 0 列显示单据的标题
 */
public class PrinterContrlModel extends RowTableModel {
    /** 单据的标题, 键为编号 */
    private Hashtable m_bills = new Hashtable();
    /**
     * Titles in key order, the items of the column-0 dropdown.
     */
    private Vector m_billTypes = new Vector();

    public PrinterContrlModel() {
        super("PrinterContrlModel", "billID, printTimes, memo", "单据,允许打印次数,说明", null, null, "keyID");
        try {
            // If this query fails, the error is logged and both collections stay empty, so column
            // 0 shows no titles.
            Vector rows = DBConnect.query("SELECT keyID, title FROM BillModel ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                m_bills.put(DBConnect.toInt(row[0]), row[1]);
                m_billTypes.add(row[1]);
            }
        } catch (SQLException ex) {
            Log.error("PrinterContrlModel", ex);
        }
    }

    /**
     * 单据 idBill (单据类型 typeBill) 的打印记录: isPrinter 时记下这一次打印 (未保存的新单据 idBill -1 不记); 返回单据是否已打到打印控制规则允许的次数
     */
    public static boolean setBillPrinterLog(int typeBill, int idBill, boolean isPrinter) throws SQLException {
        // The insert runs before the count below, so the print being made now is counted against
        // the limit.
        if (isPrinter && idBill > 0)
            DBConnect.update("INSERT INTO BillPrintLog (typeBill, billID) VALUES (?, ?)", typeBill, idBill);
        // MIN picks the strictest limit when a bill type has several rules; no rule gives null,
        // and the method then returns false.
        Object times = DBConnect.queryValue("SELECT MIN(printTimes) FROM PrinterContrlModel WHERE billID = ?", typeBill);
        // For example, with a limit of 2 and two log rows already stored for this bill, 2 >= 2
        // gives true, so the print button is then disabled.
        return null != times && DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM BillPrintLog WHERE typeBill = ?"
                + " AND billID = ?", typeBill, idBill)) >= DBConnect.toInt(times);
    }

    public void addNew() {
        // A new rule starts with no bill chosen and a limit of one print.
        addRow(null, 1);
    }

    /** 下拉框中的单据标题 */
    public Vector getBillTypes() {
        return m_billTypes;
    }

    protected Object getValue(Object[] row, int col) {
        // Column 0 maps the stored key to its title, for example 3 to the title of bill 3; an
        // unset key is shown as null.
        return 0 == col && null != row[0] ? m_bills.get(DBConnect.toInt(row[0])) : row[col];
    }

    protected void setValue(Object[] row, int col, Object value) {
        // The chosen title is stored first; for column 0 the loop then replaces it with the
        // matching key, and a title with no match stays as it is.
        row[col] = value;
        for (Object key : m_bills.keySet())
            if (0 == col && m_bills.get(key).equals(value))
                row[0] = key;
    }

    public void saveItem() throws SQLException {
        save();
    }
}
