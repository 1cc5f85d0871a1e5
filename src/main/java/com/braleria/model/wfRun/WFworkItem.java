/*
 * Loads one WFworkItem row by key and changes its performer or memo with UPDATE statements keyed
 * by that id. The constructor reads the instance, activity run and state once, and later updates
 * do not refresh these fields.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

/**
 * 工作项 (表 WFworkItem): 活动实例交给一个用户的工作; currentStateID 0 待办 / 4 结束
 */
public class WFworkItem {
    private int m_keyID;
    private int m_instanceID;
    private int m_activityRunID;
    private int m_currentStateID;

    public WFworkItem(int keyID) {
        m_keyID = keyID;
        // A failed query is only logged, including a key with no row, where get(0) fails on the
        // empty result. The fields then stay at 0 while m_keyID is still set, so the updates below
        // still target that key.
        try {
            Object[] r = (Object[]) DBConnect.query("SELECT instanceID, activityRunID, currentStateID FROM WFworkItem"
                    + " WHERE keyID = ?", keyID).get(0);
            m_instanceID = DBConnect.toInt(r[0]);
            m_activityRunID = DBConnect.toInt(r[1]);
            m_currentStateID = DBConnect.toInt(r[2]);
        } catch (Exception ex) {
            Log.error("WFworkItem", ex);
        }
    }

    public int getActivityRunID() {
        return m_activityRunID;
    }

    public int getCurrentStateID() {
        return m_currentStateID;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getProcesssRunID() {
        return m_instanceID;
    }

    /** 改派给名为 userName 的用户 */
    public void saveAssign(Object visit, String userName, String operator) throws Exception {
        // Finds the user by display name or by account, taking one row if several match; no match
        // throws.
        Object id = DBConnect.queryValue("SELECT keyID FROM AUserItem WHERE name = ? OR account = ? LIMIT 1", userName, userName);
        if (null == id)
            throw new Exception(BundleData.getString("没有用户") + ": " + userName);
        assign(DBConnect.toInt(id), operator);
    }

    /** 交给用户 userID 办理 (转派, 改派) */
    void assign(int userID, String operator) throws Exception {
        // The subquery copies the new user's name into userName. memo is overwritten with a
        // reassignment note naming the operator, which replaces any earlier memo.
        DBConnect.update("UPDATE WFworkItem SET userID = ?, userName = (SELECT name FROM AUserItem WHERE keyID = ?),"
                + " operator = ?, memo = ? WHERE keyID = ?", userID, userID, operator,
                BundleData.getString("改派") + ": " + operator, m_keyID);
    }

    /** 处理说明 (结束工作项时保留) */
    public void setMemo(String memo) throws Exception {
        DBConnect.update("UPDATE WFworkItem SET memo = ? WHERE keyID = ?", memo, m_keyID);
    }
}
