/*
 * Reads the current time from the database server, so every client uses one clock; on a query
 * failure it logs and throws IllegalStateException.
 */
package com.braleria.DB.MinDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.util.Date;

/**
 * 数据库服务器上的时间 (各台客户机的时钟可能不同)
 */
public class MinDBUtil {
    public static Date getDate() {
        try {
            // NOW(3) keeps the milliseconds; times 1000 and cast to an integer, the value becomes
            // epoch milliseconds for Date.
            Object value = DBConnect.queryValue("SELECT CAST(UNIX_TIMESTAMP(NOW(3)) * 1000 AS SIGNED)");
            return new Date(((Number) value).longValue());
        } catch (Exception e) {
            Log.error("getDate", e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
