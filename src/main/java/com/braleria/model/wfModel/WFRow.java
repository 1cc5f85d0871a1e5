/*
 * Copies rows of the workflow definition tables into objects and back by reflection: for each
 * column name it reaches the private field "m_" plus that name, so the COLS arrays and the field
 * names must stay in step. select, setRow and save all expect keyID first in a read and last in an
 * update.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import java.lang.reflect.Field;

/**
 * 流程定义的表 (WorkFlowItem, ActivityItem, ConnItem) 与对象的读写: 栏目名 = 字段名去掉 "m_", 主键 keyID
 */
class WFRow {
    /**
     * getDeclaredField looks only at the object's own class, and a missing field throws
     * NoSuchFieldException.
     */
    private static Field field(Object obj, String col) throws Exception {
        Field f = obj.getClass().getDeclaredField("m_" + col);
        f.setAccessible(true);
        return f;
    }

    /** 查询表 table 的栏目 keyID + cols */
    static String select(String table, String[] cols) {
        return "SELECT keyID, " + String.join(", ", cols) + " FROM " + table;
    }

    /** 把一行 (keyID 之后按 cols 的次序) 写入对象的字段 */
    static void setRow(Object obj, String[] cols, Object[] row) throws Exception {
        for (int i = 0; i < cols.length; i++) {
            Field f = field(obj, cols[i]);
            Object v = row[i + 1];
            // row[0] holds keyID, hence the shift by one. int and boolean fields go through
            // DBConnect.toInt, and a boolean is true for any non-zero value; other types are set
            // as read, and Field.set throws if the value does not fit the field.
            if (f.getType() == int.class)
                v = DBConnect.toInt(v);
            else if (f.getType() == boolean.class)
                v = DBConnect.toInt(v) != 0;
            f.set(obj, v);
        }
    }

    /** 保存对象: keyID 为 0 时增加, 否则更新; 返回 keyID */
    static int save(Object obj, String table, String[] cols, int keyID) throws Exception {
        Object[] v = new Object[cols.length + 1];
        for (int i = 0; i < cols.length; i++)
            v[i] = field(obj, cols[i]).get(obj);
        // With 3 columns the insert gets "?, ?, ?" and the first 3 values; the spare last slot of
        // v is used only for the update's keyID.
        if (keyID == 0)
            return DBConnect.insert("INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES ("
                    + "?, ".repeat(cols.length - 1) + "?)", java.util.Arrays.copyOf(v, cols.length));
        v[cols.length] = keyID;
        DBConnect.update("UPDATE " + table + " SET " + String.join(" = ?, ", cols) + " = ? WHERE keyID = ?", v);
        return keyID;
    }
}
