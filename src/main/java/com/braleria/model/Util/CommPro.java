/*
 * Lists the supported database types; index 0, the only entry, is MariaDB.
 */
package com.braleria.model.Util;

import java.util.Vector;

/**
 * 公共参数
 */
public class CommPro {
    /**
     * 支持的数据库类型, 序号即 DBConObject.getTypeDataBase()
     */
    public static Vector getTypeDataBases() {
        Vector types = new Vector(1);
        types.add("MariaDB");
        return types;
    }
}
