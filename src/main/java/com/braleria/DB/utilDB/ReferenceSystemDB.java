package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 系统参考: 按类型 (表 ReferenceModel 的 typeSystem) 找参考编号
 */
public class ReferenceSystemDB {
    /** 类型为 type 的系统参考的编号, 没有为 0 */
    public static int getReferenceID(int type) {
        try {
            Object value = DBConnect.queryValue("SELECT keyID FROM ReferenceModel WHERE typeSystem = ?", type);
            return value == null ? 0 : ((Number) value).intValue();
        }
        catch (Exception ex) {
            Log.error("getReferenceID", ex);
            return 0;
        }
    }
}
