/*
 * Read-only indexed access to the links that getLnkModel selected.
 */
package com.braleria.model.listModel;

import java.util.Vector;

/**
 * 传到一个页签的值 (AListMultLnkItem)
 */
public class AListMultLnkModel {
    private Vector m_items;

    /**
     * Keeps the given vector itself, without copying.
     */
    AListMultLnkModel(Vector items) {
        m_items = items;
    }

    public AListMultLnkItem getField(int index) {
        return (AListMultLnkItem) m_items.get(index);
    }

    public int getRowCount() {
        return m_items.size();
    }
}
