/*
 * Holds one bill's numbering rule. load reads the first BillSquenceItem row for a bill and system,
 * the setters change it, and save inserts it when keyID is 0 and updates it otherwise. getNewNo
 * builds the head from the prefix, an optional date and link signs. It then queries the bill table
 * for the largest stream number among codes with the same head, suffix and length, and adds 1. The
 * date pattern is looked up by its number in BillSquenceModel.FORMATS.
 */
package com.braleria.model.extModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * <h1>一种单据的编码规则 (表 BillSquenceItem)</h1>
 * 编码 = 前缀, 日期 (日期格式) 各后接连接字符, 然后是定长的流水号和后缀. 流水号为表中同前部, 同后缀的编码里最大的加 1,
 * 条件 (SQL) 限定参与比较的记录
 */
public class BillSquenceItem {
    /**
     * Column order matches the reads in load and, without keyID, the values array in save.
     */
    private static final String COLS = "keyID, billID, systemID, fieldID, colName, editColName, code, isAuto, prefix,"
            + " lnkSign, dataFormat, lngStream, suffix, condtion, memo, tableName";
    private int m_keyID;
    private int m_billID;
    private int m_systemID;
    private int m_fieldID;
    private String m_colName;
    private String m_tableName;
    private boolean m_auto;
    private String m_code;
    private String m_condtion;
    private int m_dataFormat;
    private String m_editColName;
    /**
     * New rules default to a four-digit stream.
     */
    private int m_lngStream = 4;
    private String m_lnkSign;
    private String m_memo;
    private String m_prefix;
    private String m_suffix;

    /** 单据 idBill 的编码规则, 没有时为 null */
    static BillSquenceItem load(int idBill, int idSystem) {
        Vector rows = new Vector();
        try {
            rows = DBConnect.query("SELECT " + COLS + " FROM BillSquenceItem WHERE billID = ? AND systemID = ?",
                idBill, idSystem);
        } catch (SQLException ex) {
            // A query failure is only logged, so the caller sees null as if no rule existed.
            Log.error("BillSquenceItem.load", ex);
        }
        if (rows.isEmpty())
            return null;
        Object[] r = (Object[]) rows.get(0);
        BillSquenceItem item = new BillSquenceItem();
        item.m_keyID = DBConnect.toInt(r[0]);
        item.m_billID = DBConnect.toInt(r[1]);
        item.m_systemID = DBConnect.toInt(r[2]);
        item.m_fieldID = DBConnect.toInt(r[3]);
        item.m_colName = (String) r[4];
        item.m_editColName = (String) r[5];
        item.m_code = (String) r[6];
        item.m_auto = DBConnect.toInt(r[7]) != 0;
        item.m_prefix = (String) r[8];
        item.m_lnkSign = (String) r[9];
        item.m_dataFormat = DBConnect.toInt(r[10]);
        item.m_lngStream = DBConnect.toInt(r[11]);
        item.m_suffix = (String) r[12];
        item.m_condtion = (String) r[13];
        item.m_memo = (String) r[14];
        item.m_tableName = (String) r[15];
        return item;
    }

    /**
     * Null counts as empty, so missing parts are simply left out of the code.
     */
    private static String trim(String value) {
        return null == value ? "" : value.trim();
    }

    /**
     * 下一个编码
     */
    public String getNewNo() throws SQLException {
        StringBuffer head = new StringBuffer();
        // Format number 0 means no date part.
        String date = m_dataFormat > 0 ? new SimpleDateFormat((String) BillSquenceModel.FORMATS.get(m_dataFormat))
                .format(new Date()) : "";
        // The link sign follows each non-empty part, so prefix 'PO' with sign '-' and a date gives
        // 'PO-' + date + '-'.
        for (String part : new String[] { trim(m_prefix), date })
            if (part.length() > 0)
                head.append(part).append(trim(m_lnkSign));
        String suffix = trim(m_suffix);
        // A stream length below 1 is treated as 1, so the %0Nd pattern keeps a positive width.
        int len = Math.max(1, m_lngStream), start = head.length();
        String col = m_colName;
        // Example: head 'PO-', stream 4, suffix 'X' reads SUBSTRING(col, 4, 4) from rows whose
        // first 3 characters are 'PO-', whose last character is 'X' and whose length is 8; a
        // largest stream of 12 gives 'PO-0013X'.
        Object max = DBConnect.queryValue("SELECT MAX(CAST(SUBSTRING(" + col + ", ?, ?) AS UNSIGNED)) FROM " + m_tableName
                + " WHERE LEFT(" + col + ", ?) = ? AND RIGHT(" + col + ", ?) = ? AND CHAR_LENGTH(" + col + ") = ?"
                + (trim(m_condtion).length() == 0 ? "" : " AND (" + m_condtion + ")"), start + 1, len, start,
                head.toString(), suffix.length(), suffix, start + len + suffix.length());
        // The number is zero-padded to the stream length; a longer number is not cut.
        return head + String.format("%0" + len + "d", DBConnect.toInt(max) + 1) + suffix;
    }

    public String getColName() {
        return m_colName;
    }

    public String getCode() {
        return m_code;
    }

    public String getCondtion() {
        return m_condtion;
    }

    /** 日期格式本身 */
    public Object getDataFormat() {
        return BillSquenceModel.FORMATS.get(m_dataFormat);
    }

    /** 编码字段的名称, 在表格中设置的规则没有时为字段名 */
    public String getEditColName() {
        return null == m_editColName ? m_colName : m_editColName;
    }

    public int getLngStream() {
        return m_lngStream;
    }

    public String getLnkSign() {
        return m_lnkSign;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getPrefix() {
        return m_prefix;
    }

    public String getSuffix() {
        return m_suffix;
    }

    public boolean isAuto() {
        return m_auto;
    }

    /** 新规则增加, 已有的更新 */
    public void save() throws SQLException {
        // keyID is last: the update binds all 16 values with keyID in the WHERE, and the insert
        // binds the first 15.
        Object[] values = { m_billID, m_systemID, m_fieldID, m_colName, m_editColName, m_code, m_auto ? 1 : 0, m_prefix,
                m_lnkSign, m_dataFormat, m_lngStream, m_suffix, m_condtion, m_memo, m_tableName, m_keyID };
        // Drops 'keyID, ' from the column list.
        String cols = COLS.substring(COLS.indexOf(',') + 2);
        // keyID 0 means the rule was never saved, and the insert stores what DBConnect.insert
        // returns as its key. The update turns each ',' into ' = ?,' so every column gets a
        // marker.
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO BillSquenceItem (" + cols + ") VALUES (" + "?, ".repeat(14) + "?)",
                    java.util.Arrays.copyOf(values, 15));
        else
            DBConnect.update("UPDATE BillSquenceItem SET " + cols.replace(",", " = ?,") + " = ? WHERE keyID = ?", values);
    }

    public void setAuto(boolean value) {
        m_auto = value;
    }

    public void setBillID(int value) {
        m_billID = value;
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setColName(Object value) {
        m_colName = null == value ? null : value.toString();
    }

    public void setCondtion(String value) {
        m_condtion = value;
    }

    public void setDataFormat(int value) {
        m_dataFormat = value;
    }

    public void setEditColName(String value) {
        m_editColName = value;
    }

    public void setFieldID(int value) {
        m_fieldID = value;
    }

    public void setLngStream(int value) {
        m_lngStream = value;
    }

    public void setLnkSign(String value) {
        m_lnkSign = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setPrefix(String value) {
        m_prefix = value;
    }

    public void setSuffix(String value) {
        m_suffix = value;
    }

    public void setTableName(String value) {
        m_tableName = value;
    }
}
