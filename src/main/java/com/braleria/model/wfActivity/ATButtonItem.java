/*
 * Read-only view over one ATButtonModel row that shares its array: index 0 is the button name and
 * index 2 is the availability flag.
 */
package com.braleria.model.wfActivity;

/**
 * 人工活动中一个单据工具栏按钮是否可用
 */
public class ATButtonItem {
    private Object[] m_row;

    ATButtonItem(Object[] row) {
        m_row = row;
    }

    public String getName() {
        return (String) m_row[0];
    }

    public Boolean isExists() {
        return (Boolean) m_row[2];
    }
}
