/*
 * Loads an edit form's definition row and its EditField rows, then acts as the working record of
 * that form. Fields hold the current values: newValues fills defaults, checkSave checks every
 * field and runs the stored FormCheck queries, and saveValues writes the values with INSERT or
 * UPDATE. The environment set by setCtx is used for default filling and for condition text, so it
 * should be set before those calls. The property value getters read a row's edit style from the
 * current values of fields named like EditField columns. Database errors are rethrown as
 * SQLStatementException carrying the row and check number.
 */
package com.braleria.model.billModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.DataChangeLogDB;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IVisit;
import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑表单 (表 FormModel 的一行和它的字段 EditField): 主键, 表单 XML 文件, 编辑方式;
 * 字段按分组 (页) 和 orderNo 排列. ctx 是使用它的窗口的环境.
 */
public class FormModel {
    private int m_keyID;
    private int m_systemID;
    private IVisit m_visit;
    private String m_title = "";
    private String m_tableName;
    private String m_keyField;
    private String m_formFile;
    private int m_typeEdit;
    private int m_toolbarID;
    private String m_layerTip = "";
    private boolean m_haveUserDef;
    private int m_refID;
    private int m_systemIDRef;
    private String m_refCondition;
    private Vector m_fields = new Vector(10);
    private Properties m_ctx;

    /** 子类 (BillModel) 自己装入定义 */
    protected FormModel() {
    }

    /**
     * 装入编辑表单 idEdit 和它的字段
     */
    public FormModel(int idEdit, int idSystem, IVisit visit) {
        m_keyID = idEdit;
        m_systemID = idSystem;
        m_visit = visit;
        try {
            // Numeric columns are cast to Number, so a null one throws; this and any other failure
            // are logged, and the model stays partly filled.
            Vector rows = DBConnect.query("SELECT title, keyField, formFile, typeEdit, toolbarID, layerTip,"
                    + " haveUserDef, tableName, refID, systemIDRef, refCondition FROM FormModel WHERE keyID = ? AND systemID = ?", idEdit, idSystem);
            if (rows.isEmpty()) {
                Log.error("FormModel", new Exception("编辑表单不存在: " + idEdit + "_" + idSystem));
                return;
            }
            Object[] row = (Object[]) rows.get(0);
            m_title = (String) row[0];
            m_keyField = (String) row[1];
            m_formFile = (String) row[2];
            m_typeEdit = ((Number) row[3]).intValue();
            m_toolbarID = ((Number) row[4]).intValue();
            m_layerTip = null == row[5] ? "" : (String) row[5];
            m_haveUserDef = ((Number) row[6]).intValue() != 0;
            m_tableName = (String) row[7];
            m_refID = ((Number) row[8]).intValue();
            m_systemIDRef = ((Number) row[9]).intValue();
            m_refCondition = (String) row[10];
            // Sorting by group, then orderNo, is what lets getFieldGroups return groups in display
            // order.
            rows = DBConnect.query("SELECT " + EditField.COLS + " FROM EditField WHERE formID = ? AND systemID = ?"
                    + " ORDER BY groupFieldID, orderNo", idEdit, idSystem);
            for (int i = 0; i < rows.size(); i++)
                m_fields.add(new EditField((Object[]) rows.get(i)));
        } catch (Exception ex) {
            Log.error("FormModel", ex);
        }
    }

    /** 使用本表单的窗口的环境 */
    public void setCtx(Properties ctx) {
        m_ctx = ctx;
    }

    /** 批量增加时参考的条件, 其中的 #名称# 换成环境中的值 */
    public String getCondition() {
        // A null condition becomes an empty string in replaceCtx.
        return EditUtil.replaceCtx(m_refCondition, m_ctx);
    }

    /**
     * 属性值字段 (单据的 propertyValueField) 在当前行的编辑方式来自行的属性: 行中与 EditField 同名的栏目
     * (displayType, lists, refID, refType, systemIDRef, refFieldName, wholeCondtion) 的当前值
     */
    private Object getPropertyValue(String name) {
        // For example, getPropertyValue("refID") is the current value of the field named refID, or
        // null when the form has no such field.
        EditField field = getField(name);
        return null == field ? null : field.getValue();
    }

    /** 属性值的参照条件, 其中的 #名称# 换成环境中的值 */
    public String getConditionValue() {
        Object value = getPropertyValue("wholeCondtion");
        return EditUtil.replaceCtx(null == value ? "" : value.toString(), m_ctx);
    }

    /**
     * 表单数据所在的连接: 程序自己的数据库 (空名称)
     */
    public Object getConnName() {
        // The empty name stands for the program's own database.
        return "";
    }

    public Properties getCtx() {
        return m_ctx;
    }

    /** 属性值的显示类型 */
    public int getEditTypeValue() {
        return DBConnect.toInt(getPropertyValue("displayType"));
    }

    public EditField getField(Object name) {
        // Matches ignoring case and returns the first match; a null name is compared as the text
        // "null".
        for (int i = 0; i < m_fields.size(); i++) {
            if (getField2(i).getName().equalsIgnoreCase(String.valueOf(name)))
                return getField2(i);
        }
        return null;
    }

    public EditField getField2(int index) {
        return (EditField) m_fields.get(index);
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    /** 编号 (EditField.keyID) 为 id 的字段, 没有时为 null */
    public EditField getFieldFormID(int id) {
        for (int i = 0; i < m_fields.size(); i++) {
            if (getField2(i).getKeyID() == id)
                return getField2(i);
        }
        return null;
    }

    public Vector getFieldGroups() {
        Vector groups = new Vector(2);
        Vector ids = new Vector(2);
        // Returns the first field of each distinct groupFieldID in field order, so the groups 0,
        // 0, 1, 2, 2 give three fields. Each field stands for its group, and the group's title can
        // be read from it.
        for (int i = 0; i < m_fields.size(); i++) {
            Integer id = getField2(i).getGroupFieldID();
            if (!ids.contains(id)) {
                ids.add(id);
                groups.add(m_fields.get(i));
            }
        }
        return groups;
    }

    public Vector getFields() {
        return m_fields;
    }

    public File getFormFile() {
        return FileDataUtil.getFile(m_formFile);
    }

    public EditField getKeyField() {
        return getField(m_keyField);
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getLayerTip() {
        return m_layerTip;
    }

    /** 属性值的选择项 */
    public String getListsValue() {
        Object value = getPropertyValue("lists");
        return null == value ? "" : value.toString();
    }

    /** 属性值取参照行中的栏目 */
    public String getRefFieldValue() {
        Object value = getPropertyValue("refFieldName");
        return null == value ? "" : value.toString();
    }

    /** 批量增加时参考的编号 */
    public int getRefID() {
        return m_refID;
    }

    /** 属性值的参照 */
    public int getRefIDValue() {
        return DBConnect.toInt(getPropertyValue("refID"));
    }

    public int getRefSystemIDValue() {
        return DBConnect.toInt(getPropertyValue("systemIDRef"));
    }

    /** 属性值参照的方式: 1 下拉候选框, 2 树形窗口, 其它 参考对话框 */
    public int getRefTypeValue() {
        return DBConnect.toInt(getPropertyValue("refType"));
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

    public int getToolbarID() {
        return m_toolbarID;
    }

    public int getTypeEdit() {
        return m_typeEdit;
    }

    public Object getVisit() {
        return m_visit;
    }

    public boolean isHaveUserDef() {
        return m_haveUserDef;
    }

    /** 表单数据所在的表 */
    public String getTableName() {
        return m_tableName;
    }

    /**
     * 新记录: 各字段取缺省值
     */
    public void newValues() {
        EditUtil.setInitDefaultValue(m_fields, m_ctx, getConnName());
    }

    /**
     * 字段值是否符合字段的规则 (必须输入, 长度, 最小/最大值); 不符合时抛出带提示的异常
     */
    public boolean checkField(EditField field, Object value) {
        if (null == field)
            return true;
        // Text is compared after trimming the display value, so a value of only spaces counts as
        // empty.
        String text = null == value ? "" : EditType.getDisplayValue(value).toString().trim();
        String title = BundleData.getUserString(field.getTitle());
        // An empty value fails only on a forbid field; otherwise it passes without the length and
        // range checks.
        if (text.length() == 0) {
            if (field.isForbid())
                throw new IllegalArgumentException(title + BundleData.getString("不能为空!"));
            return true;
        }
        // Length is checked only for string display types with a positive length.
        if (field.getFieldLength() > 0 && EditType.isString(field.getDisplayType()) && text.length() > field.getFieldLength())
            throw new IllegalArgumentException(title + BundleData.getString("长度不能超过") + field.getFieldLength());
        // For numeric fields, "1,500" with a maximum of "1000" gives 1500 > 1000, so the "不能大于"
        // message is thrown. Text that is not a number throws NumberFormatException, which is an
        // IllegalArgumentException as well.
        if (field.getMinValue().length() > 0 && compare(field, text, field.getMinValue()) < 0)
            throw new IllegalArgumentException(title + BundleData.getString("不能小于") + field.getMinValue());
        if (field.getMaxValue().length() > 0 && compare(field, text, field.getMaxValue()) > 0)
            throw new IllegalArgumentException(title + BundleData.getString("不能大于") + field.getMaxValue());
        return true;
    }

    private static int compare(EditField field, String text, String limit) {
        if (EditType.isNumericType(field.getDisplayType()))
            return new BigDecimal(text.replace(",", "")).compareTo(new BigDecimal(limit));
        // Non-numeric values compare as text, so "9" counts as greater than "10".
        return text.compareTo(limit);
    }

    /**
     * 保存前的检查: 各字段的规则, 然后表 FormCheck 中保存检查 (checkType 0) 从 checkNo 起的各项
     */
    public void checkSave(int row, int checkNo) throws SQLStatementException {
        // The layer rule check runs before the field checks.
        com.braleria.model.extModel.AhColumnLayerRules.checkCode(this, row);
        for (int i = 0; i < getFieldCount(); i++) {
            try {
                // The first field that fails stops the loop; its message is rethrown with offset 0
                // and the row number.
                checkField(getField2(i), getField2(i).getValue());
            } catch (IllegalArgumentException ex) {
                throw new SQLStatementException(ex.getMessage(), 0, row, 0);
            }
        }
        runChecks(0, row, checkNo);
    }

    /**
     * 表 FormCheck 中 checkType (0 保存, 1 删除, 2 退出列表) 从 checkNo 起的检查: 逐项执行检查的 SQL
     * (其中 #字段名# 换成字段的当前值), 查到数据即不通过: isError 为 1 是错误 (offset 0), 否则是需要用户确认的提示 (offset -1)
     */
    public void runChecks(int checkType, int row, int checkNo) throws SQLStatementException {
        try {
            Vector checks = DBConnect.query("SELECT checkNo, sqlText, isError, message FROM FormCheck WHERE formID = ?"
                    + " AND systemID = ? AND checkType = ? AND checkNo >= ? ORDER BY checkNo", m_keyID, m_systemID,
                    checkType, checkNo);
            for (int i = 0; i < checks.size(); i++) {
                Object[] check = (Object[]) checks.get(i);
                Vector args = new Vector();
                // Each #name# becomes a ? parameter bound to that field's database value, in
                // order; an unknown name binds null. "... WHERE code = #code# AND id <> #id#"
                // binds code, then id.
                Matcher m = Pattern.compile("#([^#]+)#").matcher((String) check[1]);
                StringBuffer sql = new StringBuffer();
                while (m.find()) {
                    EditField field = getField(m.group(1));
                    args.add(null == field ? null : dbValue(field.getValue()));
                    m.appendReplacement(sql, "?");
                }
                m.appendTail(sql);
                // Any returned row fails the check. The exception carries offset 0 for an error or
                // -1 for a confirmation, plus the failing checkNo, which can be passed back as the
                // starting number.
                if (!DBConnect.query(sql.toString(), args.toArray()).isEmpty())
                    throw new SQLStatementException(BundleData.getUserString((String) check[3]),
                            DBConnect.toInt(check[2]) != 0 ? 0 : -1, row, DBConnect.toInt(check[0]));
            }
        } catch (SQLException ex) {
            // Database errors carry the starting checkNo, not the check that failed.
            throw new SQLStatementException(ex.getMessage(), 0, row, checkNo);
        }
    }

    /** 写入数据库的值: 空文字为 null, 日期为 Timestamp */
    private static Object dbValue(Object value) {
        // Dates become Timestamps so the driver stores the time as well; blank text such as "  "
        // becomes null.
        if (value instanceof java.util.Date)
            return new Timestamp(((java.util.Date) value).getTime());
        return null == value || value.toString().trim().length() == 0 ? null : value;
    }

    /**
     * 保存字段的值: 新记录 INSERT (主键为空时取自动生成的主键), 否则按主键 UPDATE;
     * isLog 时改变了的字段记入数据修改日志. 返回主键的值
     */
    public Object saveValues(boolean isNew, boolean isLog) throws SQLStatementException {
        EditField key = getKeyField();
        Vector names = new Vector();
        Vector values = new Vector();
        for (int i = 0; i < getFieldCount(); i++) {
            // The key field is compared by identity and left out, so it is never in the UPDATE SET
            // list.
            if (getField2(i) != key) {
                names.add(getField2(i).getName());
                values.add(dbValue(getField2(i).getValue()));
            }
        }
        String cols = String.join(", ", names);
        try {
            if (isNew) {
                // The key goes into the INSERT only when it has a value; otherwise the generated
                // id is stored in the key field and returned.
                if (null != dbValue(key.getValue())) {
                    names.add(key.getName());
                    values.add(key.getValue());
                    cols = String.join(", ", names);
                }
                int id = DBConnect.insert("INSERT INTO " + m_tableName + " (" + cols + ") VALUES ("
                        + "?, ".repeat(names.size() - 1) + "?)", values.toArray());
                if (null == dbValue(key.getValue()))
                    key.setValue(id);
                return key.getValue();
            }
            // Old values are read before the update, only when logging, in the same column order
            // as names.
            Object[] old = isLog ? (Object[]) DBConnect.query("SELECT " + cols + " FROM " + m_tableName + " WHERE "
                    + key.getName() + " = ?", key.getValue()).get(0) : null;
            values.add(key.getValue());
            // "a, b" becomes "a = ?, b = ? WHERE key = ?", and the key value was appended as the
            // last parameter.
            DBConnect.update("UPDATE " + m_tableName + " SET " + cols.replace(", ", " = ?, ") + " = ? WHERE "
                    + key.getName() + " = ?", values.toArray());
            // Display values of old and new are compared; each changed column is logged with its
            // title and both values. The indexes line up because the key is not among the names on
            // this path.
            for (int i = 0; null != old && i < old.length; i++) {
                Object value = EditType.getDisplayValue(values.get(i));
                if (null == value ? null != old[i] : !value.equals(EditType.getDisplayValue(old[i])))
                    DataChangeLogDB.addLog(m_tableName, DBConnect.toInt(key.getValue()), (String) names.get(i),
                            getField((String) names.get(i)).getTitle(), EditType.getDisplayValue(old[i]), value);
            }
            return key.getValue();
        } catch (Exception ex) {
            // Any failure, including a missing row when logging, is rethrown as
            // SQLStatementException.
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 把符合条件 where 的记录的栏目 col 改为 value, 返回改了的记录数
     */
    public int updateColumn(String col, Object value, String where) throws SQLStatementException {
        try {
            // where is inserted into the statement as given; only value is bound as a parameter.
            return DBConnect.update("UPDATE " + m_tableName + " SET " + col + " = ? WHERE " + where, value);
        } catch (SQLException ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 删除主键为 keyValue 的记录
     */
    public void deleteData(Object keyValue) throws SQLStatementException {
        try {
            DBConnect.update("DELETE FROM " + m_tableName + " WHERE " + m_keyField + " = ?", keyValue);
        } catch (SQLException ex) {
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 字段取表格第 row 行中同名栏目的值 (没有这一行时为空)
     */
    public void setFieldValues(AhTableModel model, int row) {
        for (int i = 0; i < getFieldCount(); i++) {
            // Each field takes the cell of the table column with its name in row row.
            getField2(i).setValue(model.getValue(row, getField2(i).getName()));
        }
    }
}
