/*
 * Lists one numbering rule per bill for table editing. The constructor loads the stored rules and
 * maps bill ids to titles for column 0. It then appends default rows for bills that have no rule
 * yet, taking the table name from each bill's head form. Columns 2 and 5 are converted between
 * stored and shown forms: the auto flag as 1/0 versus Boolean, and the date format as a number
 * versus its pattern. Static helpers load a bill's rule and fill in a new bill's number.
 */
package com.braleria.model.extModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.right.RowTableModel;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <h1>单据编码设置</h1>
 * 每种单据一行编码规则 (表 BillSquenceItem); 还没有规则的单据也列出 (保存时增加).
 * 第 5 列日期格式存格式的序号, 显示格式本身
 */
public class BillSquenceModel extends RowTableModel {
    /** 日期格式, 序号 0 为不含日期 */
    static final Vector FORMATS = new Vector(Arrays.asList("", "yyyy", "yyyyMM", "yyyyMMdd", "yyMMdd"));

    /**
     * Column positions used below: 0 billID, 2 isAuto, 5 dataFormat, 10 tableName.
     */
    private static final String COLS = "billID, colName, isAuto, prefix, lnkSign, dataFormat, lngStream, suffix,"
            + " condtion, memo, tableName";

    /** 新规则的编码字段 */
    private static final String NO_COL = "billNo";

    /** 单据的标题 (第 0 列显示) */
    private Hashtable m_bills = new Hashtable();

    private BillSquenceModel() {
        super("BillSquenceItem", COLS, "单据,编码字段,自动编码,前缀,连接字符,日期格式,流水号长度,后缀,条件,说明,表名", null, null,
                "billID");
        try {
            Vector titles = DBConnect.query("SELECT keyID, title FROM BillModel");
            for (int i = 0; i < titles.size(); i++)
                m_bills.put(((Object[]) titles.get(i))[0], ((Object[]) titles.get(i))[1]);
            Vector bills = DBConnect.query("SELECT b.keyID, f.tableName FROM BillModel b JOIN FormModel f ON f.keyID = b.headID"
                    + " WHERE b.keyID NOT IN (SELECT billID FROM BillSquenceItem) ORDER BY b.keyID");
            for (int i = 0; i < bills.size(); i++) {
                Object[] bill = (Object[]) bills.get(i);
                // Defaults: code field billNo, not automatic, no date, stream length 4, and no
                // prefix, sign, suffix, condition or memo.
                addRow(bill[0], NO_COL, 0, null, null, 0, 4, null, null, null, bill[1]);
            }
        } catch (Exception ex) {
            // Failures are only logged, so titles or default rows may be missing.
            Log.error("BillSquenceModel", ex);
        }
    }

    /** 单据编码规则, 每次重新装入 */
    public static BillSquenceModel getMyObject() {
        return new BillSquenceModel();
    }

    /**
     * 单据 idBill 的编码规则, 没有时为新规则
     */
    public static BillSquenceItem getBillSquenceItem(int idBill, int idSystem) {
        BillSquenceItem item = BillSquenceItem.load(idBill, idSystem);
        if (null == item) {
            item = new BillSquenceItem();
            item.setBillID(idBill);
            // A new rule has keyID 0, so its save inserts a row.
            item.setColName(NO_COL);
        }
        return item;
    }

    /**
     * 新单据: 单据有自动编码的规则时, 编码字段取规则给出的下一个编码
     */
    public static void setNewNo(BillModel bill, FormModel head) {
        try {
            BillSquenceItem item = BillSquenceItem.load(bill.getKeyID(), bill.getSystemID());
            // Nothing is set unless a rule exists, the rule is automatic and the head form has its
            // code field; errors are only logged.
            EditField field = null == item || !item.isAuto() ? null : head.getField(item.getColName());
            if (null != field)
                field.setValue(item.getNewNo());
        } catch (Exception ex) {
            Log.error("BillSquenceModel.setNewNo", ex);
        }
    }

    /** 可选的日期格式 (下拉表中在空项之后, 序号即位置) */
    public Vector getDataFormats() {
        // Leaves out entry 0, so position p in this list is format number p + 1.
        return new Vector(FORMATS.subList(1, FORMATS.size()));
    }

    /** 第 row 行的单据 */
    public int getBillID(int row) {
        return DBConnect.toInt(getRow(row)[0]);
    }

    /** 第 row 行重读库中的规则 (规则定义窗口保存后) */
    public void loadRow(int row) {
        try {
            Vector saved = DBConnect.query("SELECT " + COLS + ", keyID FROM BillSquenceItem WHERE billID = ?", getBillID(row));
            // Without a stored rule the row keeps its values; the row is repainted either way.
            if (!saved.isEmpty())
                System.arraycopy(saved.get(0), 0, getRow(row), 0, getRow(row).length);
            fireTableRowsUpdated(row, row);
        } catch (Exception ex) {
            Log.error("BillSquenceModel.loadRow", ex);
        }
    }

    /** 日期格式的序号 */
    public int getDataFormat(Object value) {
        // Unknown patterns and null map to 0 (no date); for example 'yyyyMM' gives 2.
        return Math.max(0, FORMATS.indexOf(null == value ? "" : value));
    }

    public Class getColumnClass(int col) {
        return 2 == col ? Boolean.class : Object.class;
    }

    public boolean isCellEditable(int row, int col) {
        // Columns 1 to 9 are editable; column 0 (the bill) and column 10 (the table name) are not.
        return col > 0 && col < 10;
    }

    protected Object getValue(Object[] row, int col) {
        if (0 == col)
            return m_bills.get(row[0]);
        if (2 == col)
            return Boolean.valueOf(DBConnect.toInt(row[2]) != 0);
        return 5 == col ? FORMATS.get(DBConnect.toInt(row[5])) : row[col];
    }

    protected void setValue(Object[] row, int col, Object value) {
        // Stores 1/0 for the flag and the format number for the date column, the reverse of
        // getValue.
        row[col] = 2 == col ? Integer.valueOf(Boolean.TRUE.equals(value) ? 1 : 0) : 5 == col ? getDataFormat(value) : value;
    }

    public void saveItem() throws Exception {
        save();
    }
}
