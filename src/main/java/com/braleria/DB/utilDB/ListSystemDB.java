package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 程序的系统列表 (表 AListModel 中 systemID 为 -1, isSystem 为系统列表编号的行)
 */
public class ListSystemDB {
    /**
     * 系统列表 no 的列表编号, 没有时为 0
     */
    public static int getSystemListID(int no) {
        try {
            Object id = DBConnect.queryValue("SELECT keyID FROM AListModel WHERE systemID=-1 AND isSystem=?", no);
            return null == id ? 0 : ((Number) id).intValue();
        } catch (Exception ex) {
            Log.error("getSystemListID", ex);
            return 0;
        }
    }
}
