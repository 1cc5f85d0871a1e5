/*
 * Looks up a user's name for workflow display.
 */
package com.braleria.DB.wfDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 工作流运行用到的用户数据
 */
public class WFRunDB {
    /** 用户 userID 的名称, 没有时为 "" */
    public static String getUserName(int userID) {
        try {
            Object name = DBConnect.queryValue("SELECT name FROM AUserItem WHERE keyID = ?", userID);
            // An unknown id, a NULL name and a query error all give "".
            return null == name ? "" : name.toString();
        } catch (Exception ex) {
            Log.error("getUserName", ex);
            return "";
        }
    }
}
