/*
 * Holds one source-to-target field pair of a linked action. One string holds the source column
 * name and the other holds the target's search field. The two ids are filled in later by
 * RefActionModel.getFromProcessField. Both name getters return the source field.
 */
package com.braleria.model.extOther;

/**
 * 关联动作的一个对应字段 (表 RefActionItem 的一行): 选中行的栏目 listField 的值填入目标的查询栏目 targetFindField
 */
public class RefActionItem {
    private String m_listField;
    private String m_targetFindField;
    private int m_listFieldID;
    private int m_editFieldID;

    /**
     * row holds listField and targetFindField; a new pair is built from an array of two nulls.
     */
    RefActionItem(Object[] row) {
        m_listField = (String) row[0];
        m_targetFindField = (String) row[1];
    }

    /** 改来源栏目 (isFrom) 或目标查询栏目 */
    void set(boolean isFrom, String value) {
        if (isFrom)
            m_listField = value;
        else
            m_targetFindField = value;
    }

    public String getListField() {
        return m_listField;
    }

    public String getTargetFindField() {
        return m_targetFindField;
    }

    /** 来源栏目在来源列表和来源单据表头中的编号 (RefActionModel.getFromProcessField 取出) */
    void setFieldID(int listFieldID, int editFieldID) {
        m_listFieldID = listFieldID;
        m_editFieldID = editFieldID;
    }

    /** 来源栏目在来源单据表头中的字段编号 (EditField.keyID), 不是单据字段时为 0 */
    public int getEditFieldID() {
        return m_editFieldID;
    }

    /**
     * Returns the same source name as getListFieldName.
     */
    public String getEditFieldName() {
        return m_listField;
    }

    /** 来源栏目在来源列表中的序号 (ListField.orderNo), 不是列表栏目时为 0 */
    public int getListFieldID() {
        return m_listFieldID;
    }

    public String getListFieldName() {
        return m_listField;
    }
}
