package com.braleria.DB.extend;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 执行定义中写的 SQL
 */
public class DataUtil {
    /**
     * 执行查询 sql (args 为它的 ? 参数), 返回第一行第一列的值 (没有时为 null); 只有程序的连接, connName 不用
     */
    public static Object exeSQL(String sql, String connName, Object... args) {
        try {
            return DBConnect.queryValue(sql, args);
        } catch (Exception ex) {
            Log.error("exeSQL", ex);
            return null;
        }
    }
}
