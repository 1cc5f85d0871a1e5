/*
 * Read-only view over one ATFieldModel row that shares its array: index 0 is the field name, 2 the
 * show flag and 3 the edit flag.
 */
package com.braleria.model.wfActivity;

/**
 * 人工活动中一个单据字段的显示和编辑
 */
public class ATField {
    private Object[] m_row;

    ATField(Object[] row) {
        m_row = row;
    }

    public String getName() {
        return (String) m_row[0];
    }

    public boolean isEdit() {
        return (Boolean) m_row[3];
    }

    public boolean isShow() {
        return (Boolean) m_row[2];
    }
}
