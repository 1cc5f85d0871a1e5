package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 程序的系统报表 (表 reportModel 中 systemID 为 -1, isSystem 为系统报表编号的行)
 */
public class ReportSystemDB {
    /**
     * 系统报表 no 的报表编号, 没有时为 0
     */
    public static int getSystemReportID(int no) {
        try {
            Object id = DBConnect.queryValue("SELECT keyID FROM reportModel WHERE systemID=-1 AND isSystem=?", no);
            return null == id ? 0 : ((Number) id).intValue();
        } catch (Exception ex) {
            Log.error("getSystemReportID", ex);
            return 0;
        }
    }
}
