/*
 * Find panel model for one find definition. The constructor loads its FindFieldModel rows in
 * orderNo order, seeds each value from the values last saved for the same definition in this run
 * or else from its default, and sizes the panel from the largest row number. checkFieldValue and
 * checkValue validate input. getFindCondination turns either the plain fields or the advanced rows
 * into SQL condition text through getCondition and toSQL. saveInputFixValue writes current values
 * into the static s_inputs map that later instances read.
 */
package com.braleria.model.refAndFind;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.panel.lookupDataManger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * 查询条件 (表 FindFieldModel 中 findID 的各行): 查询窗口/表头的输入值和由它们生成的 SQL 条件.
 * 条件用列表查询的字段名, 放在 SELECT * FROM (列表查询) t WHERE 之后. 宽高是查询窗口的大小.
 */
public class FindModel extends JPanel {
    /** 本次运行中每个查询最后输入的值 (saveInputFixValue) */
    private static final Hashtable s_inputs = new Hashtable();
    private boolean m_adv;
    private boolean m_isShowEdit;
    private final String m_key;
    private final IVisit m_visit;
    /**
     * Plain find fields from the table, in query order. m_advFind holds the advanced rows that
     * callers add.
     */
    private final Vector m_fields = new Vector();
    private final Vector m_advFind = new Vector();

    public FindModel(int findID, int systemID, IVisit visit) {
        m_visit = visit;
        // Example: find 7 in system 2 gives key "7_2", used both for the panel name and for the
        // saved-input map.
        m_key = findID + "_" + systemID;
        setName("Find" + m_key);
        int rows = 0;
        try {
            Vector data = DBConnect.query("SELECT systemID, name, fieldName, title, displayType, operation, defaultValue,"
                    + " refID, refType, systemIDRef, refFieldName, lngRefGroup, wholeCondtion, lists, format, fieldLength,"
                    + " lngRowNum, edit, forbid, refEdit, canAdvFind FROM FindFieldModel WHERE findID = ? AND systemID = ?"
                    + " ORDER BY orderNo", findID, systemID);
            Map saved = (Map) s_inputs.get(m_key);
            for (int i = 0; i < data.size(); i++) {
                FindFieldModel field = new FindFieldModel((Object[]) data.get(i));
                // When saved values exist, a field with no saved entry gets null, not its default,
                // because saveInputFixValue skips null values. Defaults here have no context, so
                // "#name#" defaults become null.
                field.setValue(null == saved ? getDefault(field, null) : saved.get(field.getName()));
                m_fields.add(field);
                rows = Math.max(rows, field.getLngRowNum());
            }
        } catch (Exception ex) {
            Log.error("FindModel", ex);
        }
        // Height is 30 per row plus 40. A largest row number of 3 gives 130, fields that all have
        // row number 0 still get one row (70), and no fields give 40. The width is fixed at 560.
        setSize(560, Math.max(rows, m_fields.size() > 0 ? 1 : 0) * 30 + 40);
    }

    /**
     * 检查一个字段: 必须输入的字段为空时出错
     */
    public boolean checkFieldValue(String name) throws Exception {
        FindFieldModel field = getField(name);
        // Required (forbid) fields fail when their value is null or only spaces.
        if (null != field && field.isForbid() && isEmpty(field.getValue())) {
            throw new Exception(BundleData.getUserString(field.getTitle()) + BundleData.getString("不能为空!"));
        }
        // The reference check applies only to fields with a reference, a non-empty value and an
        // operation other than IN, because an IN value holds several comma-separated entries.
        if (null != field && field.getRefID() > 0 && !isEmpty(field.getValue()) && !"IN".equalsIgnoreCase(field.getOperation())
                && !isInReference(field)) {
            throw new Exception(BundleData.getUserString(field.getTitle()) + ": " + field.getValue()
                    + BundleData.getString("不在参考数据中!"));
        }
        return true;
    }

    /**
     * 参考字段的值是否在它的参考数据中
     */
    private boolean isInReference(FindFieldModel field) {
        // Loads the whole reference through the shared cache with an empty condition and isLoad
        // true, so repeated checks reuse the same model while it stays cached.
        ReferenceModel ref = lookupDataManger.getMyObject().loadData(null, field.getRefID(), "",
                field.getRefFieldName(), false, 0, field.getSystemIDRef(), true, 0, m_visit, false);
        int col = ref.getNameColNum(field.getRefFieldName());
        String value = field.getValue().toString().trim();
        // A missing column (col < 0) means no match. The trimmed input text is compared with the
        // text form of each row's cell.
        for (int i = 0; col >= 0 && i < ref.getDataSourceVector().size(); i++) {
            if (value.equals(String.valueOf(((Vector) ref.getDataSourceVector().get(i)).get(col)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查所有字段
     */
    public void checkValue() throws Exception {
        for (int i = 0; i < m_fields.size(); i++) {
            // Stops at the first failing field, whose exception propagates to the caller.
            checkFieldValue(getField2(i).getName());
        }
    }

    /**
     * 清空可输入字段的值
     */
    public void clearFindValue() {
        for (int i = 0; i < m_fields.size(); i++) {
            // Non-editable fields keep their value.
            if (getField2(i).isEdit()) {
                getField2(i).setValue(null);
            }
        }
    }

    /**
     * 高级查询中与过滤树联动字段比较同一栏目的行
     */
    public FindFieldModel getAdvTreeField(String name) {
        FindFieldModel field = getField(name);
        for (int i = 0; null != field && i < m_advFind.size(); i++) {
            FindFieldModel adv = (FindFieldModel) m_advFind.get(i);
            // Bare column names are compared, because advanced rows are named ADV_ plus the
            // column.
            if (adv.getFieldName().equalsIgnoreCase(field.getFieldName())) {
                return adv;
            }
        }
        return null;
    }

    /** 高级查询的行 (FindFieldModel, 由高级查询表格增删) */
    public Vector getAdvFind() {
        return m_advFind;
    }

    /**
     * 按名称找字段 (查询字段, 然后高级查询的行)
     */
    public FindFieldModel getField(Object name) {
        // Plain fields come first, so on a shared name the plain field wins. Names match ignoring
        // case.
        Vector all = new Vector(m_fields);
        all.addAll(m_advFind);
        for (int i = 0; null != name && i < all.size(); i++) {
            FindFieldModel field = (FindFieldModel) all.get(i);
            if (field.getName().equalsIgnoreCase(name.toString())) {
                return field;
            }
        }
        return null;
    }

    public FindFieldModel getField2(int index) {
        return (FindFieldModel) m_fields.get(index);
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    /**
     * SQL 条件: isAdv 时由高级查询的行 (括号, And/Or/Not) 生成, 否则为有值的查询字段用 AND 连接; 没有条件时为 ""
     */
    public String getFindCondination(boolean isAdv) {
        StringBuffer sql = new StringBuffer();
        Vector fields = isAdv ? m_advFind : m_fields;
        for (int i = 0; i < fields.size(); i++) {
            FindFieldModel field = (FindFieldModel) fields.get(i);
            // Plain fields without a value are left out, but advanced rows are always included, so
            // an empty advanced value still produces a comparison with ''.
            if (!isAdv && isEmpty(field.getValue())) {
                continue;
            }
            if (sql.length() > 0) {
                // Example: plain fields code = "A1" and name LIKE "ab" give "code = 'A1' AND name
                // LIKE '%ab%'". An advanced row with relation Not and brackets "(" and ")" adds "
                // AND NOT (" plus its condition plus ")".
                String relation = isAdv ? field.getRelation().toUpperCase() : "";
                sql.append(relation.equals("OR") ? " OR " : relation.equals("NOT") ? " AND NOT " : " AND ");
            }
            if (isAdv) {
                sql.append(field.getLeft());
            }
            sql.append(getCondition(field));
            if (isAdv) {
                sql.append(field.getRight());
            }
        }
        return sql.toString();
    }

    private static String getCondition(FindFieldModel field) {
        String op = field.getOperation().trim().toUpperCase();
        Object value = field.getValue();
        String text = null == value ? "" : value.toString().trim();
        String name = field.getFieldName();
        if (op.equals("IN")) {
            StringBuffer in = new StringBuffer();
            // Example: "(1, 2,x)" loses its brackets and splits into 1, 2 and x. Each item is
            // String text, so the result is IN ('1','2','x').
            String[] items = text.replace("(", "").replace(")", "").split(",");
            for (int i = 0; i < items.length; i++) {
                in.append(i > 0 ? "," : "").append(toSQL(items[i].trim(), field));
            }
            return name + " IN (" + in + ")";
        }
        if (op.endsWith("LIKE")) {
            // LIKE puts % on both sides. LLIKE only appends one (ab gives ab%), and RLIKE only
            // prepends one (ab gives %ab).
            text = (op.equals("LLIKE") ? "" : "%") + text + (op.equals("RLIKE") ? "" : "%");
            return name + " LIKE " + toSQL(text, field);
        }
        // String values are trimmed. Numbers, booleans and dates keep their type so toSQL can
        // format them.
        return name + " " + op + " " + toSQL(value instanceof String ? text : value, field);
    }

    /** SQL 常量: 数字原样, 逻辑值 1/0, 日期和文字加引号 */
    private static String toSQL(Object value, FindFieldModel field) {
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "1" : "0";
        }
        String text = null == value ? "" : value.toString();
        if (value instanceof Date) {
            // Display type 33 is written with the time; every other type is written as a date
            // only.
            text = new SimpleDateFormat(field.getDisplayType() == 33 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd")
                    .format((Date) value);
        }
        // Backslashes and single quotes are both doubled inside the quotes, so it's becomes
        // 'it''s'.
        return "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    private static boolean isEmpty(Object value) {
        return null == value || value.toString().trim().length() == 0;
    }

    /**
     * 查询窗口中显示的字段: 可输入的, setIsShowEdit(true) 后包括不可输入的
     */
    public Vector getFixFind() {
        Vector fields = new Vector();
        for (int i = 0; i < m_fields.size(); i++) {
            // m_isShowEdit widens the list to all fields. The returned Vector is new but holds the
            // same field objects.
            if (m_isShowEdit || getField2(i).isEdit()) {
                fields.add(m_fields.get(i));
            }
        }
        return fields;
    }

    /**
     * 与过滤树选中节点联动的字段 (缺省值 "#TREE.树字段#")
     */
    public FindFieldModel getTreeNodeFindField() {
        for (int i = 0; i < m_fields.size(); i++) {
            String def = getField2(i).getDefault();
            // Matching ignores case, and the first such field wins.
            if (null != def && def.toUpperCase().startsWith("#TREE.")) {
                return getField2(i);
            }
        }
        return null;
    }

    public IVisit getVisit() {
        return m_visit;
    }

    public boolean isAdv() {
        return m_adv;
    }

    public boolean isHaveTreeFilter() {
        return null != getTreeNodeFindField();
    }

    /**
     * 保存输入的值, 本次运行中再打开此查询时作为初值
     */
    public void saveInputFixValue() {
        Hashtable values = new Hashtable();
        for (int i = 0; i < m_fields.size(); i++) {
            // Null values are skipped because Hashtable rejects them. Each save replaces the whole
            // entry for this find key.
            if (null != getField2(i).getValue()) {
                values.put(getField2(i).getName(), getField2(i).getValue());
            }
        }
        s_inputs.put(m_key, values);
    }

    public void setAdv(boolean value) {
        m_adv = value;
    }

    /**
     * 各字段取缺省值; "#名称#" 形式的缺省值取环境 ctx 中的值 (ctx 为 null 时为空)
     */
    public void setDefaultValue(Properties ctx) {
        for (int i = 0; i < m_fields.size(); i++) {
            getField2(i).setValue(getDefault(getField2(i), ctx));
        }
    }

    private static Object getDefault(FindFieldModel field, Properties ctx) {
        String def = field.getDefault();
        // Example: default "#USER#" reads ctx key USER. "##" is too short and is returned as
        // literal text.
        if (null != def && def.length() > 2 && def.startsWith("#") && def.endsWith("#")) {
            return null == ctx ? null : ctx.get(def.substring(1, def.length() - 1));
        }
        return def;
    }

    public void setIsShowEdit(boolean value) {
        m_isShowEdit = value;
    }
}
