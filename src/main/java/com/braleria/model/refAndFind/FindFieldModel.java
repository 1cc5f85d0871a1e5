/*
 * Describes one find field. It is either read from a FindFieldModel table row by the
 * package-private array constructor or built from a list column for an advanced-find row.
 * FindModel stores the typed value, operation and bracket settings here and reads the field name,
 * operation and value to build SQL. Several members return fixed values or ignore their input,
 * because find fields have no totals, grouping, width or display state.
 */
package com.braleria.model.refAndFind;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.model.iDataSource.IDataSourceField;

/**
 * 查询字段 (表 FindFieldModel 的一行), 或高级查询的一行 (名称前加 "ADV_").
 * 值为空时不参加查询条件.
 */
public class FindFieldModel implements IDataSourceField {
    private String m_default;
    private Object m_value;
    private boolean m_desc;
    private int m_lngOrder;
    private int m_systemID;
    private String m_name;
    private String m_fieldName;
    private String m_title;
    private int m_displayType;
    /**
     * This default "=" is what advanced-find rows keep until setOperation is called, since the
     * column constructor does not set it.
     */
    private String m_operation = "=";
    private int m_refID;
    private int m_refType;
    private int m_systemIDRef;
    private String m_refFieldName;
    private int m_lngRefGroup;
    private String m_wholeCondtion;
    private String m_lists;
    private String m_format;
    private int m_fieldLength;
    private int m_lngRowNum;
    private boolean m_edit = true;
    private boolean m_forbid;
    private boolean m_refEdit;
    private boolean m_canAdvFind = true;
    private String m_left = "";
    private String m_relation = "";
    private String m_right = "";

    /**
     * 由表 FindFieldModel 的一行 (列次序见 FindModel 的查询) 生成
     */
    FindFieldModel(Object[] r) {
        // Indexes 0 to 20 follow the SELECT column order in FindModel's constructor. Flag columns
        // count as true only when greater than zero, and null condition, list and format texts
        // become "".
        m_systemID = toInt(r[0]);
        m_name = (String) r[1];
        m_fieldName = (String) r[2];
        m_title = (String) r[3];
        m_displayType = toInt(r[4]);
        m_operation = (String) r[5];
        m_default = (String) r[6];
        m_refID = toInt(r[7]);
        m_refType = toInt(r[8]);
        m_systemIDRef = toInt(r[9]);
        m_refFieldName = (String) r[10];
        m_lngRefGroup = toInt(r[11]);
        m_wholeCondtion = null == r[12] ? "" : (String) r[12];
        m_lists = null == r[13] ? "" : (String) r[13];
        m_format = null == r[14] ? "" : (String) r[14];
        m_fieldLength = toInt(r[15]);
        m_lngRowNum = toInt(r[16]);
        m_edit = toInt(r[17]) > 0;
        m_forbid = toInt(r[18]) > 0;
        m_refEdit = toInt(r[19]) > 0;
        m_canAdvFind = toInt(r[20]) > 0;
    }

    /**
     * 高级查询的一行: 比较列表栏目 column
     */
    public FindFieldModel(IDataSourceField column) {
        // The ADV_ prefix keeps advanced rows distinct from plain fields in FindModel.getField,
        // while m_fieldName keeps the bare column name used in SQL. Other fields keep their
        // declared defaults, so edit and canAdvFind are true and reference, length and row numbers
        // are zero.
        m_name = "ADV_" + column.getName();
        m_fieldName = column.getName();
        m_title = column.getTitle();
        m_displayType = column.getDisplayType();
        m_format = column.getFormat();
    }

    public String getDefault() {
        return m_default;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    public int getFieldLength() {
        return m_fieldLength;
    }

    /** 比较的列表字段 */
    String getFieldName() {
        // Package-private: FindModel uses it as the column name in generated conditions and to
        // match advanced rows to the tree field.
        return m_fieldName;
    }

    public String getFormat() {
        return m_format;
    }

    public String getLists() {
        return m_lists;
    }

    public int getLngRowNum() {
        return m_lngRowNum;
    }

    public String getName() {
        return m_name;
    }

    /** 比较方式: = <> > >= < <= LIKE LLIKE RLIKE IN */
    public String getOperation() {
        // FindModel trims and upper-cases this before use, so case and surrounding spaces do not
        // matter.
        return m_operation;
    }

    public String getRefFieldName() {
        return m_refFieldName;
    }

    public int getRefID() {
        return m_refID;
    }

    public int getRefType() {
        return m_refType;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDRef() {
        return m_systemIDRef;
    }

    public String getTitle() {
        return m_title;
    }

    public Object getValue() {
        return m_value;
    }

    public String getWholeCondtion() {
        return m_wholeCondtion;
    }

    public int getlngRefGroup() {
        return m_lngRefGroup;
    }

    public boolean isEdit() {
        return m_edit;
    }

    public boolean isForbid() {
        return m_forbid;
    }

    public boolean isRefEdit() {
        return m_refEdit;
    }

    public void setDefault(String value) {
        m_default = value;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public void setOperation(String value) {
        m_operation = value;
    }

    /**
     * 高级查询行的左括号, 与前一行的关系 (And/Or/Not), 右括号
     */
    public void setBracket(String left, String relation, String right) {
        // Null parts become "" and the others are trimmed, so FindModel can append them directly.
        m_left = null == left ? "" : left.trim();
        m_relation = null == relation ? "" : relation.trim();
        m_right = null == right ? "" : right.trim();
    }

    public String getLeft() {
        return m_left;
    }

    /**
     * FindModel treats OR and NOT specially and joins anything else with AND. The first row's
     * relation is never used, because nothing precedes it.
     */
    public String getRelation() {
        return m_relation;
    }

    public String getRight() {
        return m_right;
    }

    /** 查询字段不分本地/外币 */
    public int getFieldLocal() {
        return 0;
    }

    /** 查询字段不分组 */
    public int getLngGroupBy() {
        return 0;
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    /** 查询字段没有合计 */
    public int getTotalModel() {
        return 0;
    }

    public boolean isCanAdvFind() {
        return m_canAdvFind;
    }

    public boolean isCrossTitle() {
        return false;
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isShow() {
        return true;
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }

    /** 查询字段没有显示状态和宽度 */
    public void setState(int value) {
    }

    /**
     * Ignored, like setState.
     */
    public void setWidth(int value) {
    }
}
