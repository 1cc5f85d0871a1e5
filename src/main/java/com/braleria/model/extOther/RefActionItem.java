package com.braleria.model.extOther;

/**
 * 关联动作的一个对应字段 (表 RefActionItem 的一行): 选中行的栏目 listField 的值填入目标的查询栏目 targetFindField
 */
public class RefActionItem {
    private String m_listField;
    private String m_targetFindField;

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

    public int getEditFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEditFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
