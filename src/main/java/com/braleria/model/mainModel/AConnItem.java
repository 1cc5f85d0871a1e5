/*
 * Lists the single connection, which has key 0 and shows the current connection's database name,
 * read again on each toString() call.
 */
package com.braleria.model.mainModel;

import com.braleria.DB.DBConnect;

/**
 * 数据库连接: 编号 0 为当前连接, 显示为它的数据库名
 */
public class AConnItem {
    public Object getKeyID() {
        return Integer.valueOf(0);
    }

    public String toString() {
        return DBConnect.getConnObject().getDBName();
    }
}
