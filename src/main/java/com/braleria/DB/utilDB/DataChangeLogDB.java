/*
 * Inserts and deletes rows of DataChangeLog, one row per changed field, each stamped with the
 * current user from AhSystemInit.
 */
package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.mainModel.AhSystemInit;

/**
 * 数据修改日志 (表 DataChangeLog): 保存记录时每个改变了的字段一行
 */
public class DataChangeLogDB {
    /**
     * 记录表 tableName 中主键为 refKeyID 的记录的字段 fieldName 由 oldValue 改为 newValue
     */
    public static void addLog(String tableName, int refKeyID, String fieldName, String fieldTitle, Object oldValue,
                              Object newValue) throws Exception {
        AhSystemInit init = AhSystemInit.getMy(null);
        // Old and new values are stored as text through toString(), and null stays SQL NULL;
        // errors reach the caller, unlike in the operation log.
        DBConnect.update("INSERT INTO DataChangeLog (tableName, refKeyID, fieldName, fieldTitle, oldValue, newValue,"
                + " userID, userName) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", tableName, refKeyID, fieldName, fieldTitle,
                null == oldValue ? null : oldValue.toString(), null == newValue ? null : newValue.toString(),
                init.getUserID(), init.getUserName());
    }

    /**
     * 删除与查找条件 condition 相符的日志 (条件为空时删除全部)
     */
    public static void deleteLog(String condition) throws Exception {
        // condition is inserted after WHERE as it is; null or blank deletes every row.
        DBConnect.update("DELETE FROM DataChangeLog" + (null == condition || condition.trim().length() == 0 ? ""
                : " WHERE " + condition));
    }
}
