/*
 * Table element with an ordered column list; FormFile appends to getCols while reading and writes
 * the columns back in the same order.
 */
package com.braleria.model.formItems;

import java.util.Vector;

/**
 * 表单上的明细表格: 位置大小和各栏目 (TableCol)
 */
public class TableItem extends FormItem {
    private Vector m_cols = new Vector(10);

    public TableItem() {
    }

    /** 名为 name 的栏目, 没有时为 null */
    public TableCol getCol(String name) {
        for (int i = 0; i < m_cols.size(); i++) {
            TableCol col = (TableCol) m_cols.get(i);
            // The match ignores case, so "Qty" finds a column named "qty"; the first match is
            // returned.
            if (col.getName().equalsIgnoreCase(name))
                return col;
        }
        return null;
    }

    Vector getCols() {
        return m_cols;
    }
}
