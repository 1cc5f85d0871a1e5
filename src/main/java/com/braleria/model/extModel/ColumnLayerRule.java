/*
 * Holds one form's layered-code rule. load reads the first ColumnLayerRule row for a form and
 * system, the setters change it, and save inserts or updates it and then refreshes the layer tips.
 * getUpperCode walks the layer lengths to find the layer a code ends on and returns the part
 * before that layer. getNewCode walks them over the parent code to find the child layer's length,
 * then queries the table for the next number at that layer. A length of 0 ends the layer list.
 */
package com.braleria.model.extModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <h1>一个表单的层状编码规则 (表 ColumnLayerRule)</h1>
 * 栏位 fieldName 的编码分为最多 maxLayer 层, 第 n 层长 oneLength .. sixLength; 编码的长度须在某层的末尾,
 * 上级编码是去掉最后一层的部分. 自动编码时新结点取上级下最大的编码加 1
 */
public class ColumnLayerRule {
    /**
     * Order matches load (after keyID) and the values array in save.
     */
    private static final String COLS = "formID, systemID, fieldID, fieldName, name, maxLength, maxLayer, singleLayerMaxLen,"
            + " isAuto, condtion, memo, oneLength, twoLength, threeLength, fourLength, fiveLength, sixLength";
    private int m_keyID;
    private int m_formID;
    private int m_systemID;
    private int m_fieldID;
    private String m_fieldName;
    private boolean m_auto;
    private String m_condtion;
    private int m_maxLayer;
    private int m_maxLength;
    private String m_memo;
    private String m_name;
    private int m_singleLayerMaxLen;
    /** 各层的长度 */
    private int[] m_lengths = new int[6];

    ColumnLayerRule(int formID, int systemID) {
        m_formID = formID;
        m_systemID = systemID;
    }

    /** 表单 formID 的规则, 没有时为 null */
    static ColumnLayerRule load(int formID, int systemID) {
        try {
            Vector rows = DBConnect.query("SELECT keyID, " + COLS + " FROM ColumnLayerRule WHERE formID = ? AND systemID = ?",
                    formID, systemID);
            if (rows.isEmpty())
                return null;
            Object[] r = (Object[]) rows.get(0);
            ColumnLayerRule rule = new ColumnLayerRule(formID, systemID);
            rule.m_keyID = DBConnect.toInt(r[0]);
            rule.m_fieldID = DBConnect.toInt(r[3]);
            // r[1] and r[2] repeat formID and systemID, which are taken from the arguments
            // instead.
            rule.m_fieldName = (String) r[4];
            rule.m_name = (String) r[5];
            rule.m_maxLength = DBConnect.toInt(r[6]);
            rule.m_maxLayer = DBConnect.toInt(r[7]);
            rule.m_singleLayerMaxLen = DBConnect.toInt(r[8]);
            rule.m_auto = DBConnect.toInt(r[9]) != 0;
            rule.m_condtion = (String) r[10];
            rule.m_memo = (String) r[11];
            for (int i = 0; i < 6; i++)
                rule.m_lengths[i] = DBConnect.toInt(r[12 + i]);
            return rule;
        } catch (SQLException ex) {
            Log.error("ColumnLayerRule.load", ex);
            // A query error is only logged and treated as no rule.
            return null;
        }
    }

    /**
     * 编码 code 的上级编码 (第一层为 ""); 编码长度不在某层末尾或超过最大长度时抛出异常
     */
    public String getUpperCode(String code) {
        int end = 0;
        // Only layers up to maxLayer (at most 6) count, and the walk stops at the first zero
        // length.
        for (int i = 0; i < Math.min(m_maxLayer, 6) && m_lengths[i] > 0; i++) {
            // Example with lengths 2, 3: '01' ends layer 1 and gives '', '01002' ends layer 2 and
            // gives '01', and '0100' ends no layer and throws; a maxLength above 0 also caps the
            // length.
            if (end + m_lengths[i] == code.length() && (m_maxLength <= 0 || code.length() <= m_maxLength))
                return code.substring(0, end);
            end += m_lengths[i];
        }
        throw new IllegalArgumentException(BundleData.getString("编码不符合层状编码规则") + " " + m_name + ": " + code);
    }

    /**
     * 上级 upper 下的下一个编码: 已有的同层编码中最大的加 1, 补足该层的长度
     */
    public String getNewCode(String table, String upper) throws SQLException {
        int end = 0, i = 0;
        // Sums layer lengths until they reach the parent's length; the index reached is the child
        // layer, at most index 5.
        while (i < 5 && end < upper.length())
            end += m_lengths[i++];
        // Example with lengths 2, 3: parent '01' gives i = 1 and len 3, and parent '' gives i = 0
        // and len 2.
        int len = m_lengths[i];
        // Compares only codes of the child's exact length under the parent and reads the tail
        // after the parent as a number, so a largest tail of 7 under '01' gives '01008'.
        Object max = DBConnect.queryValue("SELECT MAX(CAST(SUBSTRING(" + m_fieldName + ", ?) AS UNSIGNED)) FROM " + table
                + " WHERE LEFT(" + m_fieldName + ", ?) = ? AND CHAR_LENGTH(" + m_fieldName + ") = ?"
                + (null == m_condtion || m_condtion.trim().length() == 0 ? "" : " AND (" + m_condtion + ")"),
                upper.length() + 1, upper.length(), upper, upper.length() + len);
        return upper + String.format("%0" + len + "d", DBConnect.toInt(max) + 1);
    }

    /** 新规则增加, 已有的更新 */
    public void save() throws SQLException {
        // keyID is last: the update binds all 18 values with keyID in the WHERE, and the insert
        // binds the first 17.
        Object[] values = { m_formID, m_systemID, m_fieldID, m_fieldName, m_name, m_maxLength, m_maxLayer,
                m_singleLayerMaxLen, m_auto ? 1 : 0, m_condtion, m_memo, m_lengths[0], m_lengths[1], m_lengths[2],
                m_lengths[3], m_lengths[4], m_lengths[5], m_keyID };
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO ColumnLayerRule (" + COLS + ") VALUES (" + "?, ".repeat(16) + "?)",
                    java.util.Arrays.copyOf(values, 17));
        else
            DBConnect.update("UPDATE ColumnLayerRule SET " + COLS.replace(",", " = ?,") + " = ? WHERE keyID = ?", values);
        // The tips of all forms are refreshed after each save.
        saveTip();
    }

    /** 表单的编码规则提示 (FormModel.layerTip, 如 2-3) 随规则改变 */
    static void saveTip() throws SQLException {
        // Updates every form that has a rule, not only the one just saved; NULLIF turns zero
        // lengths into NULL, which CONCAT_WS skips, so lengths 2, 3, 0, 0, 0, 0 give '2-3'.
        DBConnect.update("UPDATE FormModel f JOIN ColumnLayerRule r ON r.formID = f.keyID AND r.systemID = f.systemID"
                + " SET f.layerTip = CONCAT_WS('-', NULLIF(r.oneLength, 0), NULLIF(r.twoLength, 0), NULLIF(r.threeLength, 0),"
                + " NULLIF(r.fourLength, 0), NULLIF(r.fiveLength, 0), NULLIF(r.sixLength, 0))");
    }

    public String getCondtion() {
        return m_condtion;
    }

    public String getFieldName() {
        return m_fieldName;
    }

    public int getOneLength() {
        return m_lengths[0];
    }

    public int getTwoLength() {
        return m_lengths[1];
    }

    public int getThreeLength() {
        return m_lengths[2];
    }

    public int getFourLength() {
        return m_lengths[3];
    }

    public int getFiveLength() {
        return m_lengths[4];
    }

    public int getSixLength() {
        return m_lengths[5];
    }

    public int getMaxLayer() {
        return m_maxLayer;
    }

    public int getMaxLength() {
        return m_maxLength;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public int getSingleLayerMaxLen() {
        return m_singleLayerMaxLen;
    }

    public boolean isAuto() {
        return m_auto;
    }

    public void setAutoCode(boolean value) {
        m_auto = value;
    }

    public void setCondtion(String value) {
        m_condtion = value;
    }

    public void setField(String value) {
        m_fieldName = value;
    }

    public void setFieldID(int value) {
        m_fieldID = value;
    }

    public void setOneLength(int value) {
        m_lengths[0] = value;
    }

    public void setTwoLength(int value) {
        m_lengths[1] = value;
    }

    public void setThreeLength(int value) {
        m_lengths[2] = value;
    }

    public void setFourLength(int value) {
        m_lengths[3] = value;
    }

    public void setFiveLength(int value) {
        m_lengths[4] = value;
    }

    public void setSixLength(int value) {
        m_lengths[5] = value;
    }

    public void setMaxLayer(int value) {
        m_maxLayer = value;
    }

    public void setMaxLength(int value) {
        m_maxLength = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setSingleLayerMaxLen(int value) {
        m_singleLayerMaxLen = value;
    }
}
