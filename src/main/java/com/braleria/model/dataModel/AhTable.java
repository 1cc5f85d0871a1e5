/*
 * Holds one database table name and, after loadColumn, the names of its columns read from
 * information_schema in ordinal order. toString gives the bare name, so the object shows as the
 * table name in lists.
 */
package com.braleria.model.dataModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 数据库表: 名称和它的栏目
 */
public class AhTable {
    private String m_name;
    private Vector m_columns = new Vector();

    public AhTable(String name) {
        m_name = name;
    }

    /** 读入的栏目数 */
    public int getRowCount() {
        return m_columns.size();
    }

    /** 读入表的栏目名 */
    public void loadColumn() {
        try {
            // DATABASE() limits the lookup to the connection's current schema. On failure the
            // previous vector is kept.
            m_columns = DBConnect.query("SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()"
                    + " AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION", m_name);
        } catch (Exception ex) {
            Log.error("AhTable.loadColumn", ex);
        }
    }

    public String toString() {
        return m_name;
    }
}
