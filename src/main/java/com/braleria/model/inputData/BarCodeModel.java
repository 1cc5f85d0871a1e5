/*
 * Holds one import or barcode rule. Header fields are read and written by name through get, set,
 * getString and getInt, and the part rows are Object[] arrays in m_items shown as a table. For an
 * import, explain cuts one line into values through BarcodeItem.cut and toValue, and getInsertSql
 * builds the matching INSERT. Both use only rows whose column name (index 7) is set, so the values
 * and the placeholders line up. For barcodes, getBarcodeRule picks a rule for a scanned code and
 * explainBarcode maps its parts to bill fields. Several getters run a SELECT through firstColumn
 * on each call.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * 数据导入规则和条形码规则 (表 BarCodeModel, isBarcode 区分) 及其各列 (表 BarcodeItem, 即本表格的行).
 * 导入规则把数据文件的每一行按固定长度的位置或分割符切成各列, 转换后写入数据库表 tableName.
 */
public class BarCodeModel extends RuleModel {
    /**
     * Index stored in column 3 (data type); the order must match the cases in BarcodeItem.toValue:
     * 1 integer, 2 date, 3 number, and anything else text.
     */
    private static final String[] TYPES = { "文字", "整数", "日期", "数字" };
    /**
     * Index stored in column 6; BarcodeItem.toValue treats 1 as an error on empty text and 0 as
     * null.
     */
    private static final String[] ZERO = { "空值", "错误" };
    /**
     * Offered only as choices; toValue reads the chosen pattern, and for numbers counts the digits
     * after '.'.
     */
    private static final String[] FORMATS = { "yyyyMMdd", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMddHHmmss", "0", "0.0", "0.00",
            "0.000" };

    public BarCodeModel() {
        super("BarCodeModel", "systemID, isBarcode, name, code, memo, tableName, connID, typeName, fileUrl, delim, isFixLen, "
                + "barcodeLen, isDelFile, nextBarcodeID, processID, processName, systemIDPro, actionLineBefore, "
                + "actionLineAfter, actionAfter, pre, isRepeat, isNewRowStart, isNeedExplain, billID, editField",
                "BarcodeItem", "startPlace, endPlace, editField, dataType, format, logicPlace, zeroModel, columnName, lngCol, "
                        + "endChar, dataMap, isFix, fixValue, actionBefore, actionAfter, memo",
                "开始位,结束位,单据字段,数据类型,格式,逻辑标示位,零长度处理,所属字段,数据列,结束符,数据映射,是否固定值,固定值,处理前,处理后,说明");
    }

    /** 读入系统 idSystem 的规则 idBarcode */
    public BarCodeModel(Object idSystem, int idBarcode) {
        // The header and part rows are loaded by initModel only after the system and key are set.
        this();
        setSystemID(DBConnect.toInt(idSystem));
        setKeyID(idBarcode);
        initModel();
    }

    /**
     * Fresh part row; element 8 (data column) defaults to the next row number, for example 4 when
     * three parts exist, and the last element 1 marks the row as changed.
     */
    Object[] newItem() {
        return new Object[] { 0, 0, null, 0, "", 0, 0, null, getRowCount() + 1, null, null, false, null, null, null, null,
                null, 1 };
    }

    public Class getColumnClass(int col) {
        // Column 11 is the fixed-value flag; columns 0, 1, 5 and 8 are start place, end place,
        // logic place and data column.
        return col == 11 ? Boolean.class : col == 0 || col == 1 || col == 5 || col == 8 ? Integer.class : String.class;
    }

    Object show(Object[] row, int col) {
        // Only the data type, zero handling and fixed flag are stored as numbers; they are shown
        // as translated titles or a Boolean (stored 2 in column 3 shows the title of TYPES[2]),
        // and other columns pass through unchanged.
        int value = DBConnect.toInt(col == 3 || col == 6 || col == 11 ? row[col] : null);
        return col == 3 ? BundleData.getString(TYPES[value]) : col == 6 ? BundleData.getString(ZERO[value])
                : col == 11 ? Boolean.valueOf(value != 0) : row[col];
    }

    Object store(int col, Object value) {
        // Reverse of show: the edited title is looked up in the translated list, so the title of
        // TYPES[2] stores 2; a title not in the list gives -1, which is stored as 0.
        if (col == 3 || col == 6)
            return Math.max(0, titles(col == 3 ? TYPES : ZERO).indexOf(value));
        return value;
    }

    private static Vector titles(String[] names) {
        Vector titles = new Vector();
        for (int i = 0; i < names.length; i++)
            titles.add(BundleData.getString(names[i]));
        return titles;
    }

    public Vector getDataTypes() {
        return titles(TYPES);
    }

    public Vector getZeroModel() {
        return titles(ZERO);
    }

    /** 日期和数字的格式 */
    public Vector getDataFormats() {
        return new Vector(Arrays.asList(FORMATS));
    }

    public BarcodeItem getField(int row) {
        return new BarcodeItem((Object[]) m_items.get(row));
    }

    /**
     * 按规则切开一行数据, 得到要写入的各栏目 (所属字段) 的值
     */
    Object[] explain(String line) throws Exception {
        // With fixed length and a positive barcodeLen the length must match exactly, so barcodeLen
        // 12 rejects an 11-character line; with 0, any length reaches cut, which checks each
        // position.
        if (isFixLen() && getBarcodeLen() > 0 && line.length() != getBarcodeLen())
            throw new Exception(BundleData.getString("数据长度不是") + getBarcodeLen());
        // Limit -1 keeps trailing empty fields, so "a,b," gives ["a","b",""]; the delimiter is
        // quoted so that "|" or "." match literally, and an empty delimiter means a comma.
        String[] parts = isFixLen() ? null : line.split(Pattern.quote(getDelim().length() > 0 ? getDelim() : ","), -1);
        Vector values = new Vector();
        for (int i = 0; i < getRowCount(); i++) {
            BarcodeItem item = getField(i);
            // Parts without a column name are skipped, in the same way as in getInsertSql.
            if (getString(7, i).length() > 0)
                values.add(item.toValue(item.cut(line, parts)));
        }
        return values.toArray();
    }

    /**
     * 单据 idBill 的输入点 fieldTitle 上扫描的条码 code 所用的条形码规则: 前缀和长度 (0 为不限) 相符的第一个, 没有时为 null
     */
    public static BarCodeModel getBarcodeRule(int idBill, String fieldTitle, String code) {
        // Rules with no input point apply to every field; ordering by key makes the lowest keyID
        // that matches win.
        Vector ids = firstColumn("SELECT keyID FROM BarCodeModel WHERE isBarcode = 1 AND billID = ? AND (COALESCE(editField,"
                + " '') = '' OR editField = ?) ORDER BY keyID", idBill, fieldTitle);
        for (int i = 0; i < ids.size(); i++) {
            // Each candidate is fully loaded from the database before it is tested.
            BarCodeModel rule = new BarCodeModel(null, DBConnect.toInt(ids.get(i)));
            // For example, prefix "69" with length 13 accepts "6901234567890"; a length of 0 or
            // less accepts any length.
            if (code.startsWith(rule.getPre()) && (rule.getBarcodeLen() <= 0 || code.length() == rule.getBarcodeLen()))
                return rule;
        }
        return null;
    }

    /**
     * 按条形码规则解释条码: 各部分的单据字段 (标题) 和按数据类型转换后的值, 按部分的次序
     */
    public Map explainBarcode(String code) throws Exception {
        Map values = new LinkedHashMap();
        // isNeedExplain is part of the loop test, so the map is empty when it is off. Parts
        // without a bill field are skipped, and when two parts name the same field the later value
        // replaces the earlier one but keeps the first position. Passing null parts makes cut use
        // start and end places, so barcode parts are positional or fixed values.
        for (int i = 0; isNeedExplain() && i < getRowCount(); i++)
            if (getString(2, i).length() > 0)
                values.put(getString(2, i), getField(i).toValue(getField(i).cut(code, null)));
        return values;
    }

    private String getString(int col, int row) {
        Object value = ((Object[]) m_items.get(row))[col];
        // Null stored values read as "", so emptiness tests need no null check.
        return null == value ? "" : value.toString();
    }

    /** 写入一行数据的语句 */
    String getInsertSql() {
        Vector cols = new Vector();
        for (int i = 0; i < getRowCount(); i++)
            if (getString(7, i).length() > 0)
                cols.add(getString(7, i));
        // Columns a, b, c give "INSERT INTO t (a, b, c) VALUES (?, ?, ?)"; at least one named
        // column is needed, since "?, ".repeat(-1) throws IllegalArgumentException.
        return "INSERT INTO " + getTableName() + " (" + String.join(", ", cols) + ") VALUES (" + "?, ".repeat(cols.size() - 1)
                + "?)";
    }

    /** 其他导入规则的名称 (下个导入的候选) */
    public Vector getFields() {
        // Excludes this rule's own key, so the rule is not offered as its own next import.
        return firstColumn("SELECT name FROM BarCodeModel WHERE isBarcode = 0 AND keyID <> ? ORDER BY keyID", getKeyID());
    }

    public int getNextBarcodeID() {
        return getInt("nextBarcodeID");
    }

    public String getNextBarcodeName() {
        Vector names = firstColumn("SELECT name FROM BarCodeModel WHERE keyID = ?", getNextBarcodeID());
        // null when no rule has the stored key.
        return names.isEmpty() ? null : names.get(0).toString();
    }

    /** 按名称设置下个导入 */
    public void setNextBarcode(Object name) {
        // An unknown name stores 0; with duplicate names the first row returned is used.
        Vector ids = firstColumn("SELECT keyID FROM BarCodeModel WHERE isBarcode = 0 AND name = ?", String.valueOf(name));
        set("nextBarcodeID", ids.isEmpty() ? 0 : ids.get(0));
    }

    /** 条形码规则所属单据的名称 */
    public Object getBillTitle() {
        // null when billID matches no bill.
        Vector titles = firstColumn("SELECT title FROM BillModel WHERE keyID = ?", getInt("billID"));
        return titles.isEmpty() ? null : titles.get(0);
    }

    /** 条形码规则所属单据的表体栏目 (输入点和各部分单据字段的候选) */
    public Vector getEditFields() {
        // Titles of the fields on the bill's body form, in orderNo order.
        return firstColumn("SELECT f.title FROM EditField f JOIN BillModel b ON f.formID = b.bodyID WHERE b.keyID = ?"
                + " ORDER BY f.orderNo", getInt("billID"));
    }

    public Object getEditFieldTitle() {
        return get("editField");
    }

    /**
     * Any chosen object is stored by its toString.
     */
    public void setEditFieldObject(Object value) {
        set("editField", null == value ? null : value.toString());
    }

    /**
     * isBarcode separates the two rule kinds kept in the same table; called by
     * BarCodeModels.newRule and addNew.
     */
    void setBarcode(boolean isBarcode, int idBill) {
        set("isBarcode", isBarcode);
        set("billID", idBill);
    }

    public String getActionAfter() {
        return getString("actionAfter");
    }

    public String getActionLineAfter() {
        return getString("actionLineAfter");
    }

    public String getActionLineBefore() {
        return getString("actionLineBefore");
    }

    public String getCode() {
        return getString("code");
    }

    public String getDelim() {
        return getString("delim");
    }

    public String getPre() {
        return getString("pre");
    }

    public int getProcessID() {
        return getInt("processID");
    }

    public String getProcessName() {
        return getString("processName");
    }

    public int getSystemIDPro() {
        return getInt("systemIDPro");
    }

    public boolean isDelFile() {
        // Flags are stored as numbers and read back with non-zero meaning true, while the setters
        // pass Boolean values to set.
        return getInt("isDelFile") != 0;
    }

    public boolean isFixLen() {
        return getInt("isFixLen") != 0;
    }

    public boolean isNeedExplain() {
        return getInt("isNeedExplain") != 0;
    }

    public boolean isNewRowStart() {
        return getInt("isNewRowStart") != 0;
    }

    public boolean isRepeat() {
        return getInt("isRepeat") != 0;
    }

    public void setActionAfter(String value) {
        set("actionAfter", value);
    }

    public void setActionLineAfter(String value) {
        set("actionLineAfter", value);
    }

    public void setActionLineBefore(String value) {
        set("actionLineBefore", value);
    }

    public void setCode(String value) {
        set("code", value);
    }

    public void setConnID(Object value) {
        set("connID", value);
    }

    public void setDelFile(Boolean value) {
        set("isDelFile", value);
    }

    public void setDelim(String value) {
        set("delim", value);
    }

    public void setFixLen(Boolean value) {
        set("isFixLen", value);
    }

    public void setNeedExplain(boolean value) {
        set("isNeedExplain", value);
    }

    public void setNewRowStart(boolean value) {
        set("isNewRowStart", value);
    }

    public void setPre(String value) {
        set("pre", value);
    }

    public void setProcessID(int value) {
        set("processID", value);
    }

    public void setProcessName(String value) {
        set("processName", value);
    }

    public void setRepeat(boolean value) {
        set("isRepeat", value);
    }

    public void setSystemIDPro(int value) {
        set("systemIDPro", value);
    }
}
