/*
 * Per-panel, per-field cache of the existing values for the advanced-search value drop-down: the
 * first request for a panel and field asks the panel for its data, and later requests reuse the
 * stored list until clearMap empties the cache.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.model.iDataSource.IDataSourceField;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 高级查询中各栏目已有的值 (值的下拉选择), 每个面板的每个栏目只查一次数据库
 */
public class FindStringElement {
    /**
     * Static, so the cache is shared by all panels and keeps growing until clearMap is called.
     */
    private static final Hashtable s_values = new Hashtable();

    /** 面板 panel 第 row 行栏目的不同值 */
    static Vector getValues(FindAdvancePanel panel, int row) {
        IDataSourceField field = panel.getCurField(row);
        if (null == field) {
            // A row without a field gets a fresh empty list, which is not cached.
            return new Vector();
        }
        // Key is the panel's identity hash plus the field name, so two panels with the same field
        // get separate entries.
        String key = System.identityHashCode(panel) + "." + field.getName();
        Vector values = (Vector) s_values.get(key);
        if (null == values) {
            values = panel.getCurFieldData(row);
            s_values.put(key, values);
        }
        return values;
    }

    public static void clearMap() {
        s_values.clear();
    }
}
