/*
 * Fixed pair of a column's field name and show flag. The constructor and getName are
 * package-private, so only this package creates columns or reads their names.
 */
package com.braleria.model.formItems;

/**
 * 明细表格的一个栏目: 字段名, 是否显示
 */
public class TableCol {
    private String m_name;
    private boolean m_show;

    TableCol(String name, boolean show) {
        m_name = name;
        m_show = show;
    }

    String getName() {
        return m_name;
    }

    public boolean isShow() {
        return m_show;
    }
}
