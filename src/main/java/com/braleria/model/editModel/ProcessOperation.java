/*
 * Runs a ProcessMode's process. The constructor resets the parameter fields to defaults unless
 * they are already loaded, setEditPanel shows their values, and vetoableChange writes each edit
 * into its field and into the context that setCtx shares with the model. After the checks,
 * ExeProces binds parameter values into the model's SQL statements in one transaction. It then
 * returns the command text with the values inserted as display text.
 */
package com.braleria.model.editModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.process.ProcessEditPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.process.ProcessField;
import com.braleria.model.process.ProcessMode;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 执行处理过程: 参数界面的值记入参数字段, 检查参数, 在一个事务中执行处理的 SQL, 返回要运行的操作系统命令
 */
public class ProcessOperation implements VetoableChangeListener {
    private ProcessMode m_model;
    /**
     * Null until setCtx; vetoableChange hands it to Env.putValue, so set it before any values are
     * edited.
     */
    private Properties m_ctx;

    /**
     * isLoad: 参数已有值 (来自调用者); 否则参数取缺省值
     */
    public ProcessOperation(ProcessMode model, boolean isLoad) {
        m_model = model;
        if (!isLoad)
            model.initField(true);
    }

    /**
     * 执行处理的 SQL (各句中的 #参数名# 作为参数值传入, SELECT 句的值记入输出字段 outFieldID), 出错时全部撤销并抛出 "处理运行失败";
     * 返回操作系统命令 (#参数名# 换成参数值), 没有时为空
     */
    public String ExeProces() {
        Connection conn = DBConnect.getConn();
        try {
            // Turned off for the run and turned back on in finally, on both success and failure.
            conn.setAutoCommit(false);
            // Each ';'-separated piece runs on its own; pieces that are blank after trimming, such
            // as the one after a trailing ';', are skipped.
            String[] sqls = m_model.getSqlText().split(";");
            for (int i = 0; i < sqls.length; i++) {
                // A fresh list for each statement keeps the bound values aligned with that
                // statement's own ? marks.
                Vector args = new Vector();
                String sql = replace(sqls[i], args);
                // A SELECT's single value goes into the output field; with several SELECTs the
                // last one wins.
                if (sql.trim().toUpperCase().startsWith("SELECT"))
                    m_model.getFieldID(((ProcessField) m_model.getFieldOutID()).getKeyID())
                            .setValue(DBConnect.queryValue(sql, args.toArray()));
                else if (sql.trim().length() > 0)
                    DBConnect.update(sql, args.toArray());
            }
            conn.commit();
        } catch (Exception ex) {
            Log.error("ExeProces", ex);
            try {
                // A failed rollback is only logged, so the caller still gets the original error.
                conn.rollback();
            } catch (Exception e) {
                Log.error("ExeProces", e);
            }
            throw new IllegalStateException(BundleData.getString("处理运行失败") + ": " + ex.getMessage(), ex);
        } finally {
            try {
                conn.setAutoCommit(true);
            } catch (Exception ex) {
                Log.error("ExeProces", ex);
            }
        }
        // With null args, parameters become display text, e.g. '#file#' becomes the file field's
        // displayed value, and an unknown name or a null value gives an empty string.
        return replace(m_model.getCommand(), null);
    }

    /**
     * 文字中的 #参数名# 换成 ? 并把参数值加入 args; args 为 null 时直接换成值的文字
     */
    private String replace(String text, Vector args) {
        Matcher m = Pattern.compile("#([^#]+)#").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            EditField field = m_model.getField(m.group(1));
            Object value = null == field ? null : field.getValue();
            // Converted to Timestamp, which passes the full time value to JDBC rather than a bare
            // java.util.Date.
            if (value instanceof Date)
                value = new Timestamp(((Date) value).getTime());
            if (null == args) {
                // quoteReplacement keeps a '$' or '\' inside a value from being read as a group
                // reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(null == value ? "" : EditType.getDisplayValue(value).toString()));
            } else {
                // Example: 'WHERE id = #id#' becomes 'WHERE id = ?' with the id field's value
                // appended to args; a name with no field binds null.
                args.add(value);
                m.appendReplacement(sb, "?");
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public boolean checkEditFieldValue(EditField field, Object value) {
        return m_model.checkField(field, value);
    }

    /** 参数的检查 (字段规则, 参数表单的 FormCheck) */
    public void checkSaveValue(int row, int checkNo) throws SQLStatementException {
        m_model.checkSave(row, checkNo);
    }

    public ProcessMode getProcessModel() {
        return m_model;
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
        m_model.setCtx(ctx);
    }

    /** 参数界面, 显示参数的当前值 */
    public void setEditPanel(ProcessEditPanel panel) {
        panel.fillEditValue(m_model, false);
    }

    /**
     * 参数框的值改变: 记入参数字段和环境
     */
    public void vetoableChange(PropertyChangeEvent evt) {
        // Events whose property name is not a parameter field are ignored.
        EditField field = m_model.getField(evt.getPropertyName());
        if (null == field)
            return;
        field.setValue(evt.getNewValue());
        Env.putValue(m_ctx, field.getName(), field.getValue(), field.getDisplayType());
    }
}
