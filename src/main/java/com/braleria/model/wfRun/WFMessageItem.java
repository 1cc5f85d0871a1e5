/*
 * One approval message on an activity run, kept in WFMessageItem. The dialog fills it through
 * setters (operation, text, next or rollback activity, chosen users, attachment). saveFile stores
 * the attachment and sets fileID, and save inserts the row for an instance. The keyID constructor
 * reads back the operation, text, creator, user, file and bill fields. getUsers combines the users
 * chosen in the reference table with the single userID.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.ReferenceSystemDB;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.editModel.ImageAndFileObject;
import java.util.Date;
import java.util.Vector;

/**
 * 审批意见 (表 WFMessageItem): 操作 typeOperationID 0 转派 / 1 下一步 / 2 回退 / 3 中止, 转派或下一步的用户,
 * 选择的下一活动 / 回退活动, 附件和附单
 */
public class WFMessageItem {
    private int m_keyID;
    private int m_billKeyValue;
    /**
     * New messages default to operation 1, next step.
     */
    private int m_typeOperationID = 1;
    private int m_userID;
    private Object m_visit;
    private int m_activityRunID;
    private int m_workItemID;
    private String m_message;
    private String m_creater;
    private Date m_createTime;
    private int m_nextID;
    private int m_rollbackID;
    private int m_fileID;
    private int m_billPlusID;
    private int m_systemIDPlus;
    private String m_condition;
    private Object m_fileObject;
    /** 选择的多个下一步执行者 (用户的 keyID) 和他们的名称 */
    private Vector m_users = new Vector();
    /**
     * setModel keeps this in step with m_users; it stays empty until a selection is made.
     */
    private String m_strUsers = "";

    public WFMessageItem() {
    }

    public WFMessageItem(int keyID) {
        m_keyID = keyID;
        try {
            // get(0) throws when the keyID is missing; the error is logged and the fields keep
            // their defaults, so typeOperationID stays 1.
            Object[] r = (Object[]) DBConnect.query("SELECT typeOperationID, message, creater, userID, fileID, billPlusID,"
                    + " systemIDPlus, billKeyValue FROM WFMessageItem WHERE keyID = ?", keyID).get(0);
            m_typeOperationID = DBConnect.toInt(r[0]);
            m_message = (String) r[1];
            m_creater = (String) r[2];
            m_userID = DBConnect.toInt(r[3]);
            m_fileID = DBConnect.toInt(r[4]);
            m_billPlusID = DBConnect.toInt(r[5]);
            m_systemIDPlus = DBConnect.toInt(r[6]);
            m_billKeyValue = DBConnect.toInt(r[7]);
        } catch (Exception ex) {
            Log.error("WFMessageItem", ex);
        }
    }

    /** 保存为流程 inst 的意见, 附单为当前活动的附单 */
    void save(WFInstance inst) throws Exception {
        // A bill key above 0 means a bill was attached, so billPlusID and systemIDPlus come from
        // the instance's current activity, which must not be null. Otherwise they are saved as
        // they stand, 0 for a new message.
        if (m_billKeyValue > 0) {
            m_billPlusID = inst.getCurActivity().getBillPlusID();
            m_systemIDPlus = inst.getCurActivity().getBillPlusSystemID();
        }
        // fileID is written as it stands, so saveFile must run before save for the attachment to
        // be linked. createTime is null unless setCreateTime was called.
        m_keyID = DBConnect.insert("INSERT INTO WFMessageItem (instanceID, activityRunID, workItemID, typeOperationID, message,"
                + " creater, createTime, userID, nextID, rollbackID, fileID, billPlusID, systemIDPlus, billKeyValue)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", inst.getKeyID(), m_activityRunID, m_workItemID,
                m_typeOperationID, m_message, m_creater, m_createTime, m_userID, m_nextID, m_rollbackID, m_fileID,
                m_billPlusID, m_systemIDPlus, m_billKeyValue);
    }

    public int getBillKeyValue() {
        return m_billKeyValue;
    }

    public int getBillPlusID() {
        return m_billPlusID;
    }

    public int getFileID() {
        return m_fileID;
    }

    int getWorkItemID() {
        return m_workItemID;
    }

    int getNextID() {
        return m_nextID;
    }

    int getRollbackID() {
        return m_rollbackID;
    }

    /** 选择执行者的参考: 系统参考 23 用户 */
    public int getRefID() {
        return ReferenceSystemDB.getReferenceID(23);
    }

    /** 选择的执行者的名称, 以逗号分开 */
    public String getStrUsers() {
        return m_strUsers;
    }

    public int getSystemIDPlus() {
        return m_systemIDPlus;
    }

    /** 系统参考以系统 -1 读入 */
    public int getSystemIDRef() {
        return -1;
    }

    public int getTypeOperationID() {
        return m_typeOperationID;
    }

    public int getUserID() {
        return m_userID;
    }

    /** 下一步的执行者: 选择的多个用户, 没有时为选择的一个用户 (userID > 0) */
    Vector getUsers() {
        // A copy is returned, so callers can change it without touching m_users. With no rows
        // selected and userID 12 the result is [12]; selected users take the place of userID.
        Vector users = new Vector(m_users);
        if (users.isEmpty() && m_userID > 0)
            users.add(m_userID);
        return users;
    }

    public Object getVisit() {
        return m_visit;
    }

    /** 保存附件 (附件框选择的文件) */
    public void saveFile() throws Exception {
        // Only an ImageAndFileObject is saved; any other value, or null, leaves fileID unchanged.
        if (m_fileObject instanceof ImageAndFileObject)
            m_fileID = ((ImageAndFileObject) m_fileObject).save();
    }

    public void setActivityRunID(Object value) {
        m_activityRunID = DBConnect.toInt(value);
    }

    public void setBillKeyValue(int value) {
        m_billKeyValue = value;
    }

    /** 选择用户的条件 (按部门过滤时) */
    public void setCondition(String value) {
        m_condition = value;
    }

    public void setCreateTime(Date value) {
        m_createTime = value;
    }

    public void setCreater(String value) {
        m_creater = value;
    }

    public void setFileObject(Object value) {
        m_fileObject = value;
    }

    public void setMessage(String value) {
        m_message = value;
    }

    /** 在用户参考中选择的执行者 (没有选择时为 null) */
    public void setModel(AhTableModel value) {
        m_users = new Vector();
        StringBuffer names = new StringBuffer();
        // A null model clears the selection: the loop does not run, so the users and names become
        // empty. Two rows named A and B give "A,B".
        for (int i = 0; null != value && i < value.getRowCount(); i++) {
            m_users.add(value.getValue(i, "keyID"));
            names.append(i > 0 ? "," : "").append(value.getValue(i, "name"));
        }
        m_strUsers = names.toString();
    }

    public void setNextID(int value) {
        m_nextID = value;
    }

    /**
     * The Object overloads take any value that DBConnect.toInt accepts.
     */
    public void setNextID(Object value) {
        m_nextID = DBConnect.toInt(value);
    }

    public void setRollbackID(int value) {
        m_rollbackID = value;
    }

    public void setRollbackID(Object value) {
        m_rollbackID = DBConnect.toInt(value);
    }

    public void setTypeOperationID(int value) {
        m_typeOperationID = value;
    }

    public void setUserID(int value) {
        m_userID = value;
    }

    public void setVisit(Object value) {
        m_visit = value;
    }

    public void setWorkItemID(int value) {
        m_workItemID = value;
    }
}
