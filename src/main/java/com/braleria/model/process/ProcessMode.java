/*
 * Loads one process definition. The constructor first reads formID so the inherited FormModel
 * loads that form's parameter fields, then reads the other twelve ProcessMode columns into m_row,
 * whose indexes follow the SELECT order. The getters decode single columns from m_row, and
 * getFieldID finds parameter fields by key. getOutFields and getFieldOutID wrap the current field
 * values in ProcessField objects.
 */
package com.braleria.model.process;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.IEditor;
import com.braleria.model.Util.Log;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IVisit;
import java.util.Vector;

/**
 * 处理过程 (表 ProcessMode 的一行): 参数界面是编辑表单 formID (FormModel/EditField 的行, 标题和表单 XML 也在那里),
 * 要执行的 SQL 和操作系统命令 (#参数名# 换成参数的值), 执行前后的提示, 执行后打开的关联对象.
 */
public class ProcessMode extends FormModel {
    private int m_processID;
    private IVisit m_visit;
    /**
     * There are twelve slots, matching the SELECT columns. If no row is found or the query fails,
     * all slots stay null, so the string getters return "".
     */
    private Object[] m_row = new Object[12];

    /**
     * 装入处理过程 idProcess 和它的参数字段
     */
    public ProcessMode(Object idProcess, Object idSystem, IVisit visit) {
        // formID is a static helper because the super call must come first and can use only
        // arguments, not instance state.
        super(formID(idProcess, idSystem), DBConnect.toInt(idSystem), visit);
        m_processID = DBConnect.toInt(idProcess);
        m_visit = visit;
        try {
            Vector rows = DBConnect.query("SELECT isShow, sqlText, command, beforeMessage, message, beforeShow,"
                    + " runEndExit, lnkType, nextRefID, systemIDNext, nextRefTitle, outFieldID FROM ProcessMode"
                    + " WHERE keyID = ? AND systemID = ?", idProcess, idSystem);
            if (!rows.isEmpty())
                m_row = (Object[]) rows.get(0);
        } catch (Exception ex) {
            Log.error("ProcessMode", ex);
        }
    }

    private static int formID(Object idProcess, Object idSystem) {
        try {
            return DBConnect.toInt(DBConnect.queryValue("SELECT formID FROM ProcessMode WHERE keyID = ? AND systemID = ?",
                    idProcess, idSystem));
        } catch (Exception ex) {
            Log.error("ProcessMode", ex);
            // A failed lookup passes form 0 to the superclass instead of stopping construction.
            return 0;
        }
    }

    private String str(int col) {
        return null == m_row[col] ? "" : m_row[col].toString();
    }

    private int num(int col) {
        return DBConnect.toInt(m_row[col]);
    }

    /** 处理过程的编号 */
    public int getKeyID() {
        return m_processID;
    }

    public boolean isShow() {
        // Flag columns count as true for any nonzero value.
        return num(0) != 0;
    }

    /** 要执行的 SQL, 多句用 ; 分开 */
    public String getSqlText() {
        return str(1);
    }

    /** 执行后运行的操作系统命令 */
    public String getCommand() {
        return str(2);
    }

    public String getBeforeMessage() {
        return str(3);
    }

    public String getMessage() {
        return str(4);
    }

    /** 执行后显示结果 (提示信息, 命令的输出) */
    public boolean isBeforeShow() {
        return num(5) != 0;
    }

    public boolean isRunEndExit() {
        return num(6) != 0;
    }

    /** 执行后打开的对象: 1 列表 2 报表 3 单据 4 处理过程 */
    public int getLnkType() {
        return num(7);
    }

    public int getNextRefID() {
        return num(8);
    }

    public int getSystemIDNext() {
        return num(9);
    }

    public String getNextRefTitle() {
        return str(10);
    }

    /**
     * 编号为 keyID 的参数字段
     */
    public EditField getFieldID(Object keyID) {
        for (int i = 0; i < getFieldCount(); i++) {
            // Keys are compared as text, so an Integer 5 and a String "5" match. A null keyID
            // matches only a field whose key also prints as "null".
            if (String.valueOf(getField2(i).getKeyID()).equals(String.valueOf(keyID)))
                return getField2(i);
        }
        return null;
    }

    /** 输出字段 (outFieldID) 处理后的值 */
    public IEditor getFieldOutID() {
        // m_row[11] is the outFieldID column. If no field has that key, the value is null but the
        // key is kept.
        EditField field = getFieldID(m_row[11]);
        return new ProcessField(m_row[11], null == field ? null : field.getValue());
    }

    /** 各参数字段处理后的值 */
    public Vector getOutFields() {
        Vector fields = new Vector(getFieldCount());
        for (int i = 0; i < getFieldCount(); i++)
            fields.add(new ProcessField(getField2(i).getKeyID(), getField2(i).getValue()));
        return fields;
    }

    /**
     * 参数字段取缺省值 (isDefault) 或清空
     */
    public void initField(boolean isDefault) {
        if (isDefault)
            newValues();
        else
            for (int i = 0; i < getFieldCount(); i++)
                getField2(i).setValue(null);
    }

    public IVisit getVisit() {
        return m_visit;
    }

    public void setVisit(IVisit visit) {
        m_visit = visit;
    }
}
