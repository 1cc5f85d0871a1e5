/*
 * Represents one editable form field loaded from an EditField row. The raw column values are kept
 * in a map keyed by column name, and typed getters read them with defaults: empty text, and 0 for
 * numbers. A few settings (read-only, show, select, order, condition) are copied into fields so
 * they can change at runtime without touching the loaded values. The current value is held apart
 * from the definition, and saveDefault can write it back to the table as the new default.
 */
package com.braleria.model.billModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IEditField;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * 编辑表单的一个字段 (表 EditField 的一行): 显示类型, 长度, 参照, 只读/必填/可见, 分组 (页) 和当前值.
 */
public class EditField implements IDataSourceField, IEditField {
    /** 表 EditField 中装入的列, 次序同 FormModel 的查询 */
    static final String COLS = "keyID, name, title, displayType, fieldLength, decimes, defaultValue, refID, refType,"
            + " refFieldName, systemIDRef, lngRefGroup, readOnly, forbid, visible, canVisible, edit, refEdit, barCode,"
            + " canSetDefault, lists, format, vFormat, exChar, minValue, `maxValue`, messageHelp, wholeCondtion, align,"
            + " tabIndex, groupFieldID, groupTitle, muitSelect, width, fix";
    /**
     * Columns that were null are absent from the map; Boolean cells are stored as 1 or 0.
     */
    private Hashtable m_values = new Hashtable(40);
    private String m_wholeCondtion;
    private boolean m_desc;
    private int m_lngOrder;
    private boolean m_readOnly;
    /** 显示 (流程活动的字段权限可以关掉, 表单不再显示它) */
    private boolean m_show = true;
    /** 选在表单上显示 (单据表体的栏目为表单表格中显示的) */
    private boolean m_select = true;
    private Object m_value;
    /** 单据表头的字段为 1 (BillModel 装入时设置) */
    int m_fieldLocal;

    EditField(Object[] row) {
        // Splitting on commas and trimming gives 35 names, so each row must have at least 35
        // cells.
        String[] cols = COLS.split(",");
        for (int i = 0; i < cols.length; i++) {
            // Null cells are skipped because a Hashtable rejects null values. A true Boolean is
            // stored as 1 so that num reads it as a flag.
            if (null != row[i])
                m_values.put(cols[i].replace("`", "").trim(), row[i] instanceof Boolean ? (((Boolean) row[i]) ? 1 : 0) : row[i]);
        }
        // Read-only is copied out so setReadOnly can override it. The condition starts as the raw
        // text until setWholeCondtion replaces its #name# parts.
        m_readOnly = num("readOnly") != 0;
        m_wholeCondtion = str("wholeCondtion");
    }

    private String str(String col) {
        Object value = m_values.get(col);
        return null == value ? "" : value.toString();
    }

    private int num(String col) {
        Object value = m_values.get(col);
        // Only Number values count; a String "5" reads as 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** 参照条件: 表中的条件, 其中的 #名称# 换成环境 ctx 中的值 (由 EditLogicManger.changeEditCondition 调用) */
    public void setWholeCondtion(Object ctx) {
        // Always starts again from the stored raw condition, so calling it again with another
        // environment does not build on an earlier replacement.
        m_wholeCondtion = EditUtil.replaceCtx(str("wholeCondtion"), ctx);
    }

    public int getAlign() {
        return num("align");
    }

    public int getDecimes() {
        return num("decimes");
    }

    public String getDefault() {
        return str("defaultValue");
    }

    public int getDisplayType() {
        return num("displayType");
    }

    /** 表中的列名 */
    public Object getEditColumName() {
        return getName();
    }

    public String getExChar() {
        return str("exChar");
    }

    public int getFieldLength() {
        return num("fieldLength");
    }

    /** 字段位置: 0 表格 (单据表体), 1 单据表头 */
    public int getFieldLocal() {
        return m_fieldLocal;
    }

    public String getFormat() {
        return str("format");
    }

    public int getGroupFieldID() {
        return num("groupFieldID");
    }

    public String getGroupTitle() {
        return str("groupTitle");
    }

    public int getKeyID() {
        return num("keyID");
    }

    public String getLists() {
        return str("lists");
    }

    public int getLngGroupBy() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    public String getMaxValue() {
        return str("maxValue");
    }

    public String getMessageHelp() {
        return str("messageHelp");
    }

    public String getMinValue() {
        return str("minValue");
    }

    public String getName() {
        return str("name");
    }

    public Object getOldDefault() {
        // Unlike getDefault, this returns the raw value and can return null.
        return m_values.get("defaultValue");
    }

    public String getRefFieldName() {
        return str("refFieldName");
    }

    public int getRefID() {
        return num("refID");
    }

    public int getRefType() {
        return num("refType");
    }

    public int getSystemIDRef() {
        return num("systemIDRef");
    }

    public int getTabIndex() {
        return num("tabIndex");
    }

    public String getTitle() {
        return str("title");
    }

    public int getTotalModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 单据表体表格中的栏宽 (栏目设置保存的), 0 时按字段长度 */
    public int getWidth() {
        return num("width");
    }

    public String getVFormat() {
        return str("vFormat");
    }

    public Object getValue() {
        return m_value;
    }

    public String getWholeCondtion() {
        return m_wholeCondtion;
    }

    public int getlngRefGroup() {
        return num("lngRefGroup");
    }

    public boolean isBarCode() {
        return num("barCode") != 0;
    }

    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanSetDefault() {
        return num("canSetDefault") != 0;
    }

    public boolean isCanVisible() {
        return num("canVisible") != 0;
    }

    public boolean isCrossTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isEdit() {
        return num("edit") != 0;
    }

    /** 固定栏目 (表格中以固定栏目的颜色显示) */
    public boolean isFix() {
        return num("fix") != 0;
    }

    public boolean isForbid() {
        return num("forbid") != 0;
    }

    /** 参照可以选择多个值 */
    public boolean isMuitSelect() {
        return num("muitSelect") != 0;
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public boolean isRefEdit() {
        return num("refEdit") != 0;
    }

    public boolean isSelect() {
        return m_select;
    }

    public boolean isShow() {
        return m_show;
    }

    public boolean isVisible() {
        return num("visible") != 0;
    }

    /**
     * 当前值保存为字段的缺省值 (只对可设缺省值的字段), 下一个新记录使用
     */
    public void saveDefault() throws SQLStatementException {
        if (!isCanSetDefault())
            return;
        // The map is updated first and the UPDATE writes the map value; a null display value
        // removes the default, and NULL is written.
        setDefalut(EditType.getDisplayValue(m_value));
        try {
            DBConnect.update("UPDATE EditField SET defaultValue = ? WHERE keyID = ?", m_values.get("defaultValue"), getKeyID());
        } catch (SQLException ex) {
            // If the UPDATE fails, the in-memory default has already changed.
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /** 缺省值 (只在内存中) */
    public void setDefalut(Object value) {
        // Removing instead of putting null keeps the map free of nulls, which a Hashtable would
        // reject.
        if (null == value)
            m_values.remove("defaultValue");
        else
            m_values.put("defaultValue", value);
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }

    public void setReadOnly(boolean value) {
        m_readOnly = value;
    }

    public void setSelect(boolean value) {
        m_select = value;
    }

    public void setShow(boolean value) {
        m_show = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 在下拉表中显示字段名 */
    public String toString() {
        // The field name is returned so that lists of fields show readable items.
        return getName();
    }
}
