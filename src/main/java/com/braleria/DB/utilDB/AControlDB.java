/*
 * Keeps edit locks per record in table AControl, keyed by table name and by the key value as text,
 * for the user taken from AhSystemInit. lock() first checks for another user's lock and then
 * inserts its own. unlock() removes only the current user's lock. unlockAll() clears the locks of
 * one user or of every user.
 */
package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.mainModel.AhSystemInit;
import java.sql.SQLException;

/**
 * 记录锁 (表 AControl): 编辑记录时加的锁
 */
public class AControlDB {
    /**
     * 当前用户给表 tableName 中主键为 keyValue 的记录加锁; 别的用户已加锁时抛出异常
     */
    public static void lock(String tableName, Object keyValue) throws SQLStatementException {
        AhSystemInit init = AhSystemInit.getMy(null);
        try {
            // Rows owned by the current user are excluded, so the same user can lock a record
            // twice without error.
            Object user = DBConnect.queryValue("SELECT userName FROM AControl WHERE tableName = ? AND keyValue = ?"
                    + " AND userID <> ?", tableName, String.valueOf(keyValue), init.getUserID());
            if (null != user)
                throw new SQLStatementException(BundleData.getString("记录正在被") + user + BundleData.getString("编辑"), 0, -1, 0);
            // INSERT IGNORE leaves an existing row in place, so a repeated lock by the same user
            // changes nothing.
            DBConnect.update("INSERT IGNORE INTO AControl (tableName, keyValue, userID, userName) VALUES (?, ?, ?, ?)",
                    tableName, String.valueOf(keyValue), init.getUserID(), init.getUserName());
        } catch (SQLException ex) {
            // Database errors reach the caller as the same checked exception type as a lock
            // conflict.
            throw new SQLStatementException(ex.getMessage(), 0, -1, 0);
        }
    }

    /**
     * 去掉当前用户给记录加的锁
     */
    public static void unlock(String tableName, Object keyValue) {
        try {
            DBConnect.update("DELETE FROM AControl WHERE tableName = ? AND keyValue = ? AND userID = ?", tableName,
                    String.valueOf(keyValue), AhSystemInit.getMy(null).getUserID());
        } catch (SQLException ex) {
            // Errors are only logged, so a failed unlock leaves the lock row in place.
            Log.error("unlock", ex);
        }
    }

    /**
     * 清除锁: userID 为 0 时清除所有用户的锁, 否则只清除这个用户的锁
     */
    public static void unlockAll(int userID) {
        try {
            if (userID == 0) {
                DBConnect.update("DELETE FROM AControl");
            } else {
                DBConnect.update("DELETE FROM AControl WHERE userID = ?", userID);
            }
        } catch (Exception e) {
            Log.error("unlockAll", e);
            // Unlike unlock(), a failure here is logged and then rethrown unchecked.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
