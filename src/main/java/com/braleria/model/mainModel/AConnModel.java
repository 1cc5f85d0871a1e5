/*
 * Returns a new Vector holding exactly one AConnItem, for the current database.
 */
package com.braleria.model.mainModel;

import java.util.Vector;

/**
 * 导入规则可选的数据库连接: 程序只连接当前数据库
 */
public class AConnModel {
    public static Vector getConns() {
        Vector conns = new Vector();
        conns.add(new AConnItem());
        return conns;
    }
}
