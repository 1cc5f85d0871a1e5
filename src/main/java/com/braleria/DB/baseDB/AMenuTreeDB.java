/*
 * Creates rows in SystemModel and, optionally, a matching top-level directory in MainListItem
 * through DBConnect.
 */
package com.braleria.DB.baseDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.sql.SQLException;

/**
 * 菜单树和业务系统的数据库操作
 */
public class AMenuTreeDB {
    /**
     * 创建业务系统 (表 SystemModel); isMenu 为真时在菜单树顶层加一个以系统编码为编码的目录
     */
    public static void saveSystem(String name, String title, String code, boolean isMenu) throws SQLException {
        // name and code must not be null; if either is empty the method throws.
        if (name.length() == 0 || code.length() == 0)
            throw new IllegalArgumentException(BundleData.getString("系统名称和系统编码不能为空"));
        // The code must not already exist as a system code or as a menu type code; the two counts
        // are added, so a match in either table rejects it.
        if (DBConnect.toInt(DBConnect.queryValue("SELECT (SELECT COUNT(*) FROM SystemModel WHERE code = ?)"
                + " + (SELECT COUNT(*) FROM MainListItem WHERE typeCode = ?)", code, code)) > 0)
            throw new IllegalArgumentException(BundleData.getString("系统编码已经存在") + ": " + code);
        // The next key is the current maximum plus one; on an empty table MAX gives NULL, the sum
        // is NULL, and toInt turns it into 0.
        int keyID = DBConnect.toInt(DBConnect.queryValue("SELECT MAX(keyID) + 1 FROM SystemModel"));
        DBConnect.update("INSERT INTO SystemModel (keyID, name, title, code) VALUES (?, ?, ?, ?)", keyID, name,
                title, code);
        if (isMenu) {
            int item = DBConnect.toInt(DBConnect.queryValue("SELECT MAX(keyID) + 1 FROM MainListItem"));
            // The new menu key is also used as its order number; an empty title falls back to
            // name, and memo holds the name.
            DBConnect.update("INSERT INTO MainListItem (keyID, typeCode, orderNo, title, memo, isType, systemID)"
                    + " VALUES (?, ?, ?, ?, ?, 1, ?)", item, code, item, title.length() == 0 ? name : title, name,
                    keyID);
        }
    }
}
