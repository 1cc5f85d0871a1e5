package com.braleria.model.organ;

/**
 * 一个权限等级 (表 AlevelItem 的一行: 名称, 说明, keyID), 下拉表里显示名称
 */
public class AlevelItem {
    private Object[] m_row;

    AlevelItem(Object[] row) {
        m_row = row;
    }

    public Object getKeyID() {
        return m_row[2];
    }

    public Object getName() {
        return m_row[0];
    }

    public String toString() {
        return String.valueOf(m_row[0]);
    }
}
