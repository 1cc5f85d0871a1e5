/*
 * Builds a filter for the user reference and answers, from the workflow tables, whether a user may
 * restart a process.
 */
package com.braleria.DB.wfDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

/**
 * 流程定义中运行时用到的设置
 */
public class WFProcessDefDB {
    /** 选择用户 (用户参考) 的条件: 部门 departmentID 的用户 */
    public static String getDepartmentCondition(int departmentID) {
        // Returns an SQL fragment, not a result; the department id is joined in as an int, for
        // example 7 gives "... businessID = 7)".
        return "keyID IN (SELECT keyID FROM AUserItem WHERE businessID = " + departmentID + ")";
    }

    /** 用户 userName 是否可以重启流程: 他启动过允许自己重启 (selfRepRun) 的流程 */
    public static boolean isSelfRepRun(String userName) {
        try {
            // SELECT 1 with LIMIT 1 gives a non-null value only when a match exists; a query error
            // is logged and counts as false.
            return null != DBConnect.queryValue("SELECT 1 FROM WFInstance i JOIN WorkFlowItem w ON w.keyID = i.processID"
                    + " WHERE w.selfRepRun = 1 AND i.creater = ? LIMIT 1", userName);
        } catch (Exception ex) {
            Log.error("isSelfRepRun", ex);
            return false;
        }
    }
}
