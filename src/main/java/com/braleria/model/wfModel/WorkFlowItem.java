/*
 * Holds one workflow definition: its properties map to the columns of table WorkFlowItem through
 * WFRow and COLS, and its item list holds the activities and connection lines that save writes
 * after the definition itself. m_state decides whether saveMy writes the row: a new or modified
 * item is written, but a loaded one (state 2) is not until setState(1) is called. Publishing and
 * stopping write publishState straight to the table, separately from save. delete and
 * deleteProcessRun remove dependent rows before the rows they are found through.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.wfActivity.ATTrgerModel;
import java.util.Date;
import java.util.Vector;

/**
 * 工作流定义 (表 WorkFlowItem): 属性, 活动和连接线 (getItems), 发布状态 publishState 0 设计中 / 1 已发布 / 2 已停止
 */
public class WorkFlowItem implements ITimeWork {
    /**
     * Each name is a field without its "m_" prefix, in the order WFRow reads after keyID and
     * writes; publishState is among them, so saveMy also writes the value held in memory.
     */
    static final String[] COLS = {"typeID", "code", "name", "versoin", "priorityID", "billID", "billName", "systemID",
        "fileName", "memo", "runNameExpress", "roleDepartment", "haveFile", "selfRepRun", "continute", "isLimit",
        "limitTime", "timeUnitID", "remintime", "remintimeunitID", "rewminID", "reminCount", "reminGrap", "runTypeID",
        "lngDay", "lngHour", "lngMinute", "runMemo", "publishState", "createor", "createDate", "updater", "updateDate"};
    private int m_keyID = 0;
    /**
     * Left package-private; WorkFlowModel.addNew sets the category here directly.
     */
    int m_typeID;
    private int m_systemID;
    private boolean m_isLimit;
    private int m_remintime;
    private int m_publishState = 0;
    private String m_createor;
    private Date m_createDate;
    private String m_updater;
    private Date m_updateDate;
    private ATTrgerModel m_trggerModel = null;
    private int m_billID;
    private String m_billName;
    private String m_code;
    private boolean m_continute;
    private String m_fileName;
    private boolean m_haveFile;
    /**
     * Activities and connection lines share one list, and save treats every element that is not an
     * ActivityItem as a ConnItem.
     */
    private Vector m_items = new Vector();
    private int m_limitTime;
    private int m_lngDay;
    private int m_lngHour;
    private int m_lngMinute;
    private String m_memo;
    private String m_name;
    private int m_priorityID;
    private int m_reminCount;
    private int m_reminGrap;
    private int m_remintimeunitID;
    private int m_rewminID;
    private boolean m_roleDepartment;
    private String m_runMemo;
    private String m_runNameExpress;
    private int m_runTypeID;
    private boolean m_selfRepRun;
    /** 0 新建, 1 已修改, 2 已保存 */
    private int m_state = 0;
    private int m_timeUnitID;
    private String m_versoin;

    WorkFlowItem() {
    }

    /** 读入编号为 keyID 的流程定义 */
    public WorkFlowItem(Object keyID) {
        try {
            // If the query fails, keyID stays 0. If no row exists, keyID is already set when
            // Vector.get throws, so the error is logged, the state stays 0 and the fields keep
            // their defaults.
            Vector rows = DBConnect.query(WFRow.select("WorkFlowItem", COLS) + " WHERE keyID = ?", keyID);
            m_keyID = DBConnect.toInt(keyID);
            WFRow.setRow(this, COLS, (Object[]) rows.get(0));
            // State 2 marks a loaded, unchanged definition, which saveMy skips.
            m_state = 2;
        } catch (Exception e) {
            Log.error("WorkFlowItem", e);
        }
    }

    public void deleteProcessRun() throws Exception {
        // The child tables are cleared first because their rows are found through WFInstance;
        // deleting WFInstance first would leave them behind.
        String in = " WHERE instanceID IN (SELECT keyID FROM WFInstance WHERE processID = ?)";
        DBConnect.update("DELETE FROM WFMessageItem" + in, m_keyID);
        DBConnect.update("DELETE FROM WFworkItem" + in, m_keyID);
        DBConnect.update("DELETE FROM WFActivityRunItem" + in, m_keyID);
        DBConnect.update("DELETE FROM WFInstance WHERE processID = ?", m_keyID);
    }

    public int getBillID() {
        return m_billID;
    }

    public String getBillName() {
        return m_billName;
    }

    public String getCode() {
        return m_code;
    }

    public String getFile() {
        // The XML file name follows the key, so keyID 12 gives "wf12.xml" and an unsaved item
        // gives "wf0.xml".
        return FileDataUtil.getFilePath("wf" + m_keyID + ".xml");
    }

    public String getFileName() {
        return m_fileName;
    }

    public Vector getItems() {
        return m_items;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getLngDay() {
        return m_lngDay;
    }

    public int getLngHour() {
        return m_lngHour;
    }

    public int getLngMinute() {
        return m_lngMinute;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public int getPriorityID() {
        return m_priorityID;
    }

    public String getRunMemo() {
        return m_runMemo;
    }

    public String getRunNameExpress() {
        return m_runNameExpress;
    }

    public int getRunTypeID() {
        return m_runTypeID;
    }

    public int getState() {
        return m_state;
    }

    public String getTitle() {
        return m_name;
    }

    public ATTrgerModel getTrggerModel() {
        if (null == m_trggerModel)
            m_trggerModel = new ATTrgerModel(m_keyID, 0, -1);
        return m_trggerModel;
    }

    public String getVersoin() {
        return m_versoin;
    }

    public boolean isContinute() {
        return m_continute;
    }

    public boolean isHaveFile() {
        return m_haveFile;
    }

    public boolean isRoleDepartment() {
        return m_roleDepartment;
    }

    public boolean isSelfRepRun() {
        return m_selfRepRun;
    }

    public void loadItems() {
        try {
            // An unsaved definition has nothing to load and keeps its current list; a failed load
            // is logged and the list is not replaced.
            if (m_keyID > 0)
                m_items = ActivityItem.load(m_keyID);
        } catch (Exception e) {
            Log.error("loadItems", e);
        }
    }

    public void publish() throws Exception {
        setPublishState(1);
    }

    public void save() throws Exception {
        // The definition row is written first so that a new definition has its keyID before that
        // key is given to each item as parentID.
        saveMy();
        for (int i = 0; i < m_items.size(); i++) {
            Object item = m_items.get(i);
            // Each activity also receives the whole item list before it saves; any other element
            // is cast to ConnItem, so an element of another type throws ClassCastException.
            if (item instanceof ActivityItem) {
                ((ActivityItem) item).setParentID(m_keyID);
            ((ActivityItem) item).setItems(m_items);
                ((ActivityItem) item).save(this);
            } else {
                ((ConnItem) item).setParentID(m_keyID);
                ((ConnItem) item).save(this);
            }
        }
    }

    public void saveMy() throws Exception {
        // A new item (0) is promoted to modified (1) so that it is written, while state 2 skips
        // the write. For example, a fresh item is inserted and gets its key, and a second call
        // without setState(1) writes nothing.
        if (0 == m_state)
            setState(1);
        if (1 == m_state)
            m_keyID = WFRow.save(this, "WorkFlowItem", COLS, m_keyID);
        m_state = 2;
    }

    public void setBillID(int value) {
        m_billID = value;
    }

    public void setBillName(String value) {
        m_billName = value;
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setContinute(boolean value) {
        m_continute = value;
    }

    public void setCreateDate(Date p0) {
        m_createDate = p0;
    }

    public void setCreateor(String p0) {
        m_createor = p0;
    }

    public void setFileName(String value) {
        m_fileName = value;
    }

    public void setHaveFile(boolean value) {
        m_haveFile = value;
    }

    public void setItems(Vector value) {
        m_items = value;
    }

    /**
     * The boolean form sets the limit flag that isLimittime reads; the int form sets the amount
     * that getLimitTime reads.
     */
    public void setLimitTime(boolean p0) {
        m_isLimit = p0;
    }

    public void setLimitTime(int value) {
        m_limitTime = value;
    }

    public void setLngDay(int value) {
        m_lngDay = value;
    }

    public void setLngHour(int value) {
        m_lngHour = value;
    }

    public void setLngMinute(int value) {
        m_lngMinute = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setPriorityID(int value) {
        m_priorityID = value;
    }

    public void setReminCount(int value) {
        m_reminCount = value;
    }

    public void setReminGrap(int value) {
        m_reminGrap = value;
    }

    public void setRemintime(Integer p0) {
        // A null Integer throws NullPointerException on unboxing.
        m_remintime = p0.intValue();
    }

    public void setRemintimeunitID(int value) {
        m_remintimeunitID = value;
    }

    public void setRewminID(int value) {
        m_rewminID = value;
    }

    public void setRoleDepartment(boolean value) {
        m_roleDepartment = value;
    }

    public void setRunMemo(String value) {
        m_runMemo = value;
    }

    public void setRunNameExpress(String value) {
        m_runNameExpress = value;
    }

    public void setRunTypeID(int value) {
        m_runTypeID = value;
    }

    public void setSelfRepRun(boolean value) {
        m_selfRepRun = value;
    }

    public void setState(int value) {
        m_state = value;
    }

    public void setSystemID(int p0) {
        m_systemID = p0;
    }

    public void setTimeUnitID(int value) {
        m_timeUnitID = value;
    }

    public void setUpdateDate(Date p0) {
        m_updateDate = p0;
    }

    public void setUpdater(String p0) {
        m_updater = p0;
    }

    public void setVersoin(String value) {
        m_versoin = value;
    }

    public void stop() throws Exception {
        setPublishState(2);
    }

    public int getLimitTime() {
        return m_limitTime;
    }

    public int getReminCount() {
        return m_reminCount;
    }

    public int getReminGrap() {
        return m_reminGrap;
    }

    public int getRemintime() {
        return m_remintime;
    }

    public int getRemintimeunitID() {
        return m_remintimeunitID;
    }

    public int getRewminID() {
        return m_rewminID;
    }

    public int getTimeUnitID() {
        return m_timeUnitID;
    }

    public boolean isLimittime() {
        return m_isLimit;
    }

    public String getCreateor() {
        return m_createor;
    }

    public Date getCreateDate() {
        return m_createDate;
    }

    public int getPublishState() {
        return m_publishState;
    }

    /** 发布 (1) 或停止 (2) */
    private void setPublishState(int value) throws Exception {
        // The table is updated before the field, so a failed update leaves publishState in memory
        // unchanged.
        DBConnect.update("UPDATE WorkFlowItem SET publishState = ? WHERE keyID = ?", value, m_keyID);
        m_publishState = value;
    }

    /** 删除流程定义: 它的实例, 活动 (及执行者, 字段, 按钮, 触发事件), 连接线和权限 */
    void delete() throws Exception {
        // Instances go first, then the rows tied to this definition's activities, which must go
        // before ActivityItem because the subquery finds them through it; the definition row is
        // removed last. A failing statement throws, and the statements after it do not run.
        deleteProcessRun();
        String in = " WHERE activityID IN (SELECT keyID FROM ActivityItem WHERE parentID = ?)";
        for (String t : new String[] {"ATUserItem", "ATField", "ATButtonItem", "ATTrgerItem"})
            DBConnect.update("DELETE FROM " + t + in, m_keyID);
        DBConnect.update("DELETE FROM ATTrgerItem WHERE processID = ?", m_keyID);
        DBConnect.update("DELETE FROM UserRightItem WHERE processID = ?", m_keyID);
        DBConnect.update("DELETE FROM ConnItem WHERE parentID = ?", m_keyID);
        DBConnect.update("DELETE FROM ActivityItem WHERE parentID = ?", m_keyID);
        DBConnect.update("DELETE FROM WorkFlowItem WHERE keyID = ?", m_keyID);
    }

    public String toString() {
        return m_name;
    }
}
