/*
 * Edits the layered-code rules as table rows and applies a form's rule when that form is saved.
 * The constructor reads the rules plus a map of form titles, which column 0 shows in place of the
 * form id; getMyObject builds a new instance on each call. checkCode looks up a form's rule, fills
 * in an automatic code when asked, rejects codes that break the rule and sets upperCode. save
 * writes the rows, then refreshes every form's layer tip.
 */
package com.braleria.model.extModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.right.RowTableModel;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <h1>层状编码编辑</h1>
 * 表单的层状编码规则 (表 ColumnLayerRule) 作表格编辑; 保存表单时按规则检查编码, 取得上级编码
 */
public class AhColumnLayerRules extends RowTableModel {
    /** 表单的标题 (第 0 列显示) */
    private Hashtable m_forms = new Hashtable();

    private AhColumnLayerRules() {
        super("ColumnLayerRule", "formID, name, fieldName, maxLength, maxLayer, singleLayerMaxLen, oneLength, twoLength,"
                + " threeLength, fourLength, fiveLength, sixLength, isAuto, condtion, memo, systemID", "表单,编码规则名称,栏位名称,"
                + "最大长度,最多层数,单层最大长度,第一层长度,第二层长度,第三层长度,第四层长度,第五层长度,第六层长度,自动编码,条件,说明",
                null, null, "formID");
        try {
            Vector rows = DBConnect.query("SELECT keyID, title FROM FormModel");
            for (int i = 0; i < rows.size(); i++)
                m_forms.put(((Object[]) rows.get(i))[0], ((Object[]) rows.get(i))[1]);
        } catch (Exception ex) {
            // A failed title query is only logged; column 0 then shows null.
            Log.error("AhColumnLayerRules", ex);
        }
    }

    /** 层状编码规则, 每次重新装入 */
    public static AhColumnLayerRules getMyObject() {
        return new AhColumnLayerRules();
    }

    /** 第 row 行规则所属的表单 (含字段) */
    public FormModel getForm(int row) {
        // Column 0 holds the form id and column 15 its system id.
        return new FormModel(DBConnect.toInt(getRow(row)[0]), DBConnect.toInt(getRow(row)[15]), null);
    }

    /** 表单 idEdit 的规则, 没有时为新规则 */
    public ColumnLayerRule getLayerRule(int idEdit, int idSystem) {
        ColumnLayerRule rule = ColumnLayerRule.load(idEdit, idSystem);
        return null == rule ? new ColumnLayerRule(idEdit, idSystem) : rule;
    }

    /**
     * 保存表单前: 表单有层状规则时, 自动编码的新结点取上级下的下一个编码, 编码须符合规则, 上级编码字段 (upperCode) 取规则给出的上级
     */
    public static void checkCode(FormModel form, int row) throws SQLStatementException {
        ColumnLayerRule rule = ColumnLayerRule.load(form.getKeyID(), form.getSystemID());
        EditField code = null == rule ? null : form.getField(rule.getFieldName());
        if (null == code)
            return;
        EditField upper = form.getField("upperCode");
        String value = null == code.getValue() ? "" : code.getValue().toString().trim();
        try {
            // Auto coding applies only while the code still equals upperCode: a new node whose
            // code was set to its parent's '01' gets the next child code under '01'.
            if (rule.isAuto() && null != upper && value.equals(null == upper.getValue() ? "" : upper.getValue()))
                code.setValue(value = rule.getNewCode(form.getTableName(), value));
            // A code whose length ends no layer, an empty one included, throws here.
            String parent = rule.getUpperCode(value);
            if (null != upper)
                upper.setValue(parent);
        } catch (Exception ex) {
            // Every failure, a rule violation included, leaves as SQLStatementException with its
            // message and the row.
            throw new SQLStatementException(ex.getMessage(), 0, row, 0);
        }
    }

    /** 保存规则, 表单的编码规则提示 (FormModel.layerTip, 如 2-3) 随之改变 */
    public void save() throws java.sql.SQLException {
        super.save();
        ColumnLayerRule.saveTip();
    }

    public Class getColumnClass(int col) {
        // Column 12 is the auto-code flag: stored as 1 or 0 and shown as a Boolean.
        return 12 == col ? Boolean.class : Object.class;
    }

    public boolean isCellEditable(int row, int col) {
        return col > 0;
    }

    protected Object getValue(Object[] row, int col) {
        return 0 == col ? m_forms.get(row[0]) : 12 == col ? Boolean.valueOf(DBConnect.toInt(row[12]) != 0) : row[col];
    }

    protected void setValue(Object[] row, int col, Object value) {
        row[col] = 12 == col ? Integer.valueOf(Boolean.TRUE.equals(value) ? 1 : 0) : value;
    }
}
