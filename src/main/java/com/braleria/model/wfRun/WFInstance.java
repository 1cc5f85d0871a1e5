/*
 * One running instance of a workflow definition, stored in WFInstance. The keyID constructor loads
 * a stored instance and makes its highest running activity run the current one. The package
 * constructor prepares a new instance for a user, and saveStart writes it once the bill is saved,
 * then enters the start activity through WFRunFunction. Both paths call init, which loads the
 * WorkFlowItem with its items and sets the start activity as current. setCurRunActivityID keeps
 * the current run and activity together, and state changes are written straight to the table.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WorkFlowItem;
import java.util.Vector;

/**
 * 流程实例 (表 WFInstance): 流程定义 m_flow 的一次运行, 它的单据 billKeyValue 和当前的活动实例;
 * state 0 运行 / 1 完成 / 2 挂起 / 3 中止
 */
public class WFInstance {
    private int m_keyID;
    private int m_processID;
    private int m_systemID;
    private String m_name;
    private int m_billKeyValue;
    private int m_parentProcessID;
    private int m_departmentID;
    private int m_createUserID;
    private String m_creater;
    private int m_state;
    private WorkFlowItem m_flow;
    private ActivityItem m_curActivity;
    private WFActivityRunItem m_curRun;
    /** 流程单据的编辑 (getBillEditModel) */
    BillBaseOperationModel m_bill;

    /** 读入流程实例 keyID, 当前活动为最后一个运行中的活动 */
    public WFInstance(int keyID) {
        m_keyID = keyID;
        try {
            // The subquery returns NULL when no run of this instance has state 0, as for a
            // finished instance; the current activity then stays the start activity set by init.
            Object[] r = (Object[]) DBConnect.query("SELECT processID, name, billKeyValue, parentProcessID, departmentID,"
                    + " createUserID, creater, state, (SELECT MAX(keyID) FROM WFActivityRunItem WHERE instanceID = i.keyID"
                    + " AND state = 0) FROM WFInstance i WHERE keyID = ?", keyID).get(0);
            // init runs first because it loads m_flow, which setCurRunActivityID needs in order to
            // find the activity.
            init(DBConnect.toInt(r[0]));
            m_name = (String) r[1];
            m_billKeyValue = DBConnect.toInt(r[2]);
            m_parentProcessID = DBConnect.toInt(r[3]);
            m_departmentID = DBConnect.toInt(r[4]);
            m_createUserID = DBConnect.toInt(r[5]);
            m_creater = (String) r[6];
            m_state = DBConnect.toInt(r[7]);
            if (null != r[8])
                setCurRunActivityID(DBConnect.toInt(r[8]));
        } catch (Exception ex) {
            Log.error("WFInstance", ex);
        }
    }

    /** 用户 user 新启动的流程 processID (保存单据时 saveStart 才写入) */
    WFInstance(int processID, AUserItem user) throws Exception {
        // keyID and parentProcessID stay 0 until saveStart inserts the row. A flow named P started
        // by user U gets the name P-U.
        init(processID);
        m_name = m_flow.getName() + "-" + user.getName();
        m_departmentID = user.getBusinessID();
        m_createUserID = user.getKeyID();
        m_creater = user.getName();
    }

    private void init(int processID) throws Exception {
        m_processID = processID;
        // The flow items must be loaded before getStart searches them.
        m_systemID = DBConnect.toInt(DBConnect.queryValue("SELECT systemID FROM WorkFlowItem WHERE keyID = ?", processID));
        m_flow = new WorkFlowItem(processID);
        m_flow.loadItems();
        m_curActivity = getStart();
    }

    /** 开始活动 */
    ActivityItem getStart() {
        // The first ActivityItem with typeActivitID 0 counts as the start; the result is null if
        // the flow has none.
        Vector items = m_flow.getItems();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof ActivityItem && ((ActivityItem) items.get(i)).getTypeActivitID() == 0)
                return (ActivityItem) items.get(i);
        return null;
    }

    /** 编号 (Integer) 或名称 (String) 为 key 的活动 */
    ActivityItem getActivity(Object key) {
        Vector items = m_flow.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            // A String key is matched against the activity name; any other key is compared with
            // the boxed keyID, so Integer 5 finds keyID 5 but Long 5 finds nothing. The key must
            // not be null.
            if (obj instanceof ActivityItem && key.equals(key instanceof String ? ((ActivityItem) obj).getName()
                    : (Object) ((ActivityItem) obj).getKeyID()))
                return (ActivityItem) obj;
        }
        return null;
    }

    WorkFlowItem getFlow() {
        return m_flow;
    }

    int getSystemID() {
        return m_systemID;
    }

    int getCreateUserID() {
        return m_createUserID;
    }

    int getState() {
        return m_state;
    }

    /** 改变状态 (结束时记下结束时间) */
    void setState(int state) throws Exception {
        m_state = state;
        // endDate is set for completed (1) and aborted (3) states and cleared for all others, so a
        // resumed instance has a NULL endDate.
        DBConnect.update("UPDATE WFInstance SET state = ?, endDate = IF(? IN (1, 3), NOW(), NULL) WHERE keyID = ?",
                state, state, m_keyID);
    }

    /** 中止: 运行中的活动和工作项都结束 */
    public void abort(String user) throws Exception {
        // Runs are loaded fresh from the table, so the in-memory m_curRun keeps its old state.
        // Each running run is closed as completed (1) with operationType 3.
        Vector runs = getItems();
        for (int i = 0; i < runs.size(); i++)
            if (((WFActivityRunItem) runs.get(i)).getState() == 0)
                ((WFActivityRunItem) runs.get(i)).finish(1, 3, user, BundleData.getString("中止"));
        setState(3);
    }

    /** 删除流程实例和它的活动, 工作项, 意见 */
    public void delete() throws Exception {
        // Messages, work items and runs are deleted before the instance row itself.
        for (String table : new String[] {"WFMessageItem", "WFworkItem", "WFActivityRunItem"})
            DBConnect.update("DELETE FROM " + table + " WHERE instanceID = ?", m_keyID);
        DBConnect.update("DELETE FROM WFInstance WHERE keyID = ?", m_keyID);
    }

    public int getBillKeyValue() {
        return m_billKeyValue;
    }

    public ActivityItem getCurActivity() {
        return m_curActivity;
    }

    public WFActivityRunItem getCurRunActivity() {
        return m_curRun;
    }

    public int getDepartmentID() {
        return m_departmentID;
    }

    /** 活动实例 (WFActivityRunItem), 按开始的次序 */
    public Vector getItems() {
        // Each run is read by a further query in the WFActivityRunItem constructor; if the list
        // query fails, the result is an empty vector.
        Vector runs = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT keyID FROM WFActivityRunItem WHERE instanceID = ? ORDER BY keyID", m_keyID);
            for (int i = 0; i < rows.size(); i++)
                runs.add(new WFActivityRunItem(DBConnect.toInt(((Object[]) rows.get(i))[0])));
        } catch (Exception ex) {
            Log.error("getItems", ex);
        }
        return runs;
    }

    public Integer getKeyID() {
        return m_keyID;
    }

    public String getName() {
        return m_name;
    }

    public Integer getProcessID() {
        return m_processID;
    }

    public int getProcessID_parent() {
        return m_parentProcessID;
    }

    public Integer getRunActivityID() {
        // Returns 0 while no run is current, as in a new instance before saveStart.
        return null == m_curRun ? 0 : m_curRun.getKeyID();
    }

    /** 保存单据后继续启动新的流程 */
    public boolean isContinute() {
        return m_flow.isContinute();
    }

    /** 执行者按启动者的部门过滤 */
    public boolean isDepartmentFilter() {
        return m_flow.isRoleDepartment();
    }

    /** 有活动可以增加附单 */
    public boolean isHaveBill() {
        // True as soon as one activity has a billPlusID above 0.
        Vector items = m_flow.getItems();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof ActivityItem && ((ActivityItem) items.get(i)).getBillPlusID() > 0)
                return true;
        return false;
    }

    public boolean isHaveFile() {
        return m_flow.isHaveFile();
    }

    /** 保存新流程: 单据已保存, 写入实例, 开始活动交给启动者 */
    public void saveStart(Object visit) throws Exception {
        // m_bill must be set and its bill already saved, because the instance stores the bill's
        // key value. The insert sets m_keyID before WFRunFunction.enter is given this instance.
        m_billKeyValue = DBConnect.toInt(m_bill.getEditModel().getKeyField().getValue());
        m_keyID = DBConnect.insert("INSERT INTO WFInstance (processID, name, billKeyValue, parentProcessID, departmentID,"
                + " createUserID, creater, createDate) VALUES (?, ?, ?, ?, ?, ?, ?, NOW())", m_processID, m_name,
                m_billKeyValue, m_parentProcessID, m_departmentID, m_createUserID, m_creater);
        m_curRun = WFRunFunction.enter(this, m_curActivity, 0, null);
    }

    /**
     * The run is re-read by keyID and tied to this instance, and the current activity follows its
     * activityID. An activityID missing from m_flow leaves m_curActivity null.
     */
    public void setCurRunActivityID(int activityRunID) {
        m_curRun = new WFActivityRunItem(activityRunID);
        m_curRun.setMyWf(this);
        m_curActivity = getActivity(m_curRun.getActivityID());
    }

    /** 挂起后继续运行 */
    public void start(String user) throws Exception {
        // Only a suspended instance (2) resumes; other states are left as they are, and user is
        // not recorded.
        if (m_state == 2)
            setState(0);
    }

    public void suspended(String user) throws Exception {
        if (m_state == 0)
            setState(2);
    }
}
