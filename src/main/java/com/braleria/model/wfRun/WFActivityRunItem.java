/*
 * One run of an activity in a workflow instance, read from or written to the WFActivityRunItem
 * table. insert creates the row and reloads it through the keyID constructor. finish, start and
 * suspended write state changes back, while the setters only change the object in memory. finish
 * also closes the run's open work items (currentStateID 0), and getWorkItemID finds the newest
 * open one. The owning WFInstance must be set, by insert or setMyWf, before saveRollback is used.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.wfModel.ActivityItem;

/**
 * 活动实例 (表 WFActivityRunItem): 流程实例中一个活动的一次运行; state 0 运行 / 1 完成 / 2 挂起 / 3 撤销,
 * operationType 结束的方式 1 下一步 / 2 回退 / 3 中止, fromRunID 转到它的活动实例
 */
public class WFActivityRunItem {
    private int m_keyID;
    private int m_activityID;
    private int m_typeActivitID;
    private int m_state;
    private int m_operationType;
    private int m_fromRunID;
    private WFInstance m_myWf;

    public WFActivityRunItem(int keyID) {
        m_keyID = keyID;
        try {
            // get(0) throws if no row has this keyID; the error is logged and the fields stay 0.
            Object[] r = (Object[]) DBConnect.query("SELECT activityID, typeActivitID, state, operationType, fromRunID"
                    + " FROM WFActivityRunItem WHERE keyID = ?", keyID).get(0);
            m_activityID = DBConnect.toInt(r[0]);
            m_typeActivitID = DBConnect.toInt(r[1]);
            m_state = DBConnect.toInt(r[2]);
            m_operationType = DBConnect.toInt(r[3]);
            m_fromRunID = DBConnect.toInt(r[4]);
        } catch (Exception ex) {
            Log.error("WFActivityRunItem", ex);
        }
    }

    /** 流程实例 inst 中开始运行活动 act (由活动实例 fromRunID 转来) */
    static WFActivityRunItem insert(WFInstance inst, ActivityItem act, int fromRunID) throws Exception {
        // The keyID returned by DBConnect.insert is read back through the constructor, so the
        // object holds whatever the table stored for state, operationType and the rest.
        // WFInstance.saveStart passes fromRunID 0 for the start activity.
        WFActivityRunItem run = new WFActivityRunItem(DBConnect.insert("INSERT INTO WFActivityRunItem (instanceID, activityID,"
                + " name, typeActivitID, fromRunID, startDate) VALUES (?, ?, ?, ?, ?, NOW())", inst.getKeyID(), act.getKeyID(),
                act.getTitle(), act.getTypeActivitID(), fromRunID));
        run.m_myWf = inst;
        return run;
    }

    int getKeyID() {
        return m_keyID;
    }

    public int getActivityID() {
        return m_activityID;
    }

    WFInstance getMyWf() {
        return m_myWf;
    }

    int getFromRunID() {
        return m_fromRunID;
    }

    public int getState() {
        return m_state;
    }

    public int getTypeActivitID() {
        return m_typeActivitID;
    }

    /** 待办的工作项 (新流程为启动者的工作项) */
    public int getWorkItemID() {
        try {
            // With several open work items the highest keyID wins; an error gives 0.
            return DBConnect.toInt(DBConnect.queryValue("SELECT MAX(keyID) FROM WFworkItem WHERE activityRunID = ?"
                    + " AND currentStateID = 0", m_keyID));
        } catch (Exception ex) {
            Log.error("getWorkItemID", ex);
            return 0;
        }
    }

    /** 结束: 保存状态和结束方式, 未办的工作项随之结束 (说明为 memo) */
    void finish(int state, int operationType, String user, String memo) throws Exception {
        m_state = state;
        m_operationType = operationType;
        // The run is closed before its work items, and both record the same user. A work item's
        // operator and memo are only filled where still null, which keeps values already set.
        DBConnect.update("UPDATE WFActivityRunItem SET state = ?, operationType = ?, operator = ?, endDate = NOW()"
                + " WHERE keyID = ?", state, operationType, user, m_keyID);
        DBConnect.update("UPDATE WFworkItem SET currentStateID = 4, endDate = NOW(), operator = IFNULL(operator, ?),"
                + " memo = IFNULL(memo, ?) WHERE activityRunID = ? AND currentStateID = 0", user, memo, m_keyID);
    }

    /** 撤销本活动 */
    public void saveAbort(Object visit, String user) throws Exception {
        // Cancelling ends the run with state 3 and operationType 3; WFInstance.abort uses the same
        // operationType but state 1.
        finish(3, 3, user, BundleData.getString("撤销"));
    }

    /** 按设置的状态结束本活动, 回到之前的活动 */
    public void saveRollback(Object visit, String user, boolean p2) throws Exception {
        // The in-memory state is passed, so setState must be called first to choose how this run
        // ends. m_myWf is null unless insert or setMyWf has set it.
        WFRunFunction.rollback(m_myWf, this, m_state, 0, user);
    }

    /** 是否在运行 */
    public void setActive(boolean value) {
        // Only a running run (state 0) becomes completed (1); nothing is written to the database,
        // and true changes nothing.
        if (!value && m_state == 0)
            m_state = 1;
    }

    public void setMyWf(WFInstance value) {
        m_myWf = value;
    }

    public void setOperationType(int value) {
        m_operationType = value;
    }

    public void setRollback(boolean value) {
        // Operation type 2 is rollback; false leaves the current type as it is.
        if (value)
            m_operationType = 2;
    }

    public void setState(int value) {
        m_state = value;
    }

    /** 挂起后继续运行 */
    public void start(String user) throws Exception {
        setRunState(0, user);
    }

    public void suspended(String user) throws Exception {
        setRunState(2, user);
    }

    /**
     * Unlike finish, this sets no end date and leaves the work items as they are.
     */
    private void setRunState(int state, String user) throws Exception {
        m_state = state;
        DBConnect.update("UPDATE WFActivityRunItem SET state = ?, operator = ? WHERE keyID = ?", state, user, m_keyID);
    }
}
