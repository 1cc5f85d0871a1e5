/*
 * Exposes a Vector of candidate items by index and size, reading the caller's Vector directly
 * rather than a copy.
 */
package com.braleria.model.other;

import java.util.Vector;

/**
 * 下拉候选框的数据 (参考的行, DataRowModel)
 */
public class AhComboxModel {
    private Vector m_items;

    public AhComboxModel(Vector items) {
        m_items = items;
    }

    public Object getElementAt(int index) {
        return m_items.get(index);
    }

    public int getSize() {
        return m_items.size();
    }
}
