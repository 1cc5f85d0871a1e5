package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 记录锁 (表 AControl): 编辑记录时加的锁
 */
public class AControlDB {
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
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
