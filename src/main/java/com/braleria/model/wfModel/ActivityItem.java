/*
 * Holds one workflow activity as plain fields that WFRow reads and writes through the COLS list.
 * The activity shares one Vector with every other activity of the same process, and that Vector
 * also holds the process's connections. Lookups between activities (find, getLinked,
 * getActivityRole, getOtherActivitys) search that shared Vector by canvas name, so they see other
 * activities only after load or setItems has attached it. The executor, field, button and trigger
 * table models, and the process list, are created on first request and cached on the object.
 */
package com.braleria.model.wfModel;

import com.braleria.model.wfActivity.ATButtonModel;
import com.braleria.model.wfActivity.ATFieldModel;
import com.braleria.model.wfActivity.ATTrgerModel;
import com.braleria.model.wfActivity.ATUserItemModel;
import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.util.Vector;

/**
 * 流程的活动 (表 ActivityItem): typeActivitID 0 开始, 1 人工, 2 路由, 3 子流程, 4 结束, 5 自动;
 * name 为画布上的名称 (连接线按它连接), x/y 为画布上的位置
 */
public class ActivityItem {
    /**
     * Each entry matches a field below with an m_ prefix; m_keyID and m_state are not listed. The
     * same array is handed to WFRow.select, WFRow.setRow and WFRow.save, so reading and writing
     * use one column list.
     */
    static final String[] COLS = {"parentID", "name", "typeActivitID", "x", "y", "code", "title", "memo", "priorityID",
        "breanchID", "gatherID", "runNameExpress", "transferID", "subProcessID", "billPlusID", "billPlusSystemID",
        "billNamePlus", "lngStop", "stopOverTimeWay", "refAssign", "needFree", "runRole", "muitUser", "canAbort",
        "abortCondition", "checkTitle", "anyBack", "canEdit", "showCheck", "role", "activityCreate", "activityRole",
        "activityRoleName", "fromData", "userData", "isLimit", "limitTime", "timeUnitID", "rewminID", "remintime",
        "remintimeunitID", "overTimeType", "overTimeUserName", "reminCount", "reminGrap", "muitWork", "workUser",
        "lngWork", "workData", "lngWorkExpress", "allUser", "completeAnyUser", "completealluser", "completeNum",
        "comleteNum", "completeRate", "comleteNumRate", "abort"};
    /**
     * Starts at 0 and is replaced by the key that WFRow.save returns. load reads it from the first
     * column of each row.
     */
    private int m_keyID = 0;
    private int m_parentID;
    /**
     * Canvas name. Connections, find and the executor-activity link match on this name, not on the
     * key.
     */
    private String m_name;
    private int m_typeActivitID;
    private int m_x;
    private int m_y;
    private int m_subProcessID;
    private int m_lngStop;
    private boolean m_isLimit;
    private String m_activityRoleName;
    /**
     * Set by setState and cleared to 0 after save succeeds.
     */
    private int m_state = 0;
    /** 同一流程的活动和连接线 */
    private Vector m_items = new Vector();
    /**
     * Filled on the first getProcess call and then reused.
     */
    private Vector m_process = null;
    /**
     * Each model is built on first request from the key at that moment, and it is not rebuilt if
     * the key changes later.
     */
    private ATUserItemModel m_userItemModel = null;
    private ATFieldModel m_fieldModel = null;
    private ATButtonModel m_buttonModel = null;
    private ATTrgerModel m_trggerModel = null;

    /** 流程 parentID 的活动, 后面是它的连接线 */
    static Vector load(int parentID) throws Exception {
        Vector items = new Vector();
        Vector rows = DBConnect.query(WFRow.select("ActivityItem", COLS) + " WHERE parentID = ? ORDER BY keyID", parentID);
        for (int i = 0; i < rows.size(); i++) {
            ActivityItem item = new ActivityItem();
            // The key comes from the row's first column; it is read before WFRow.setRow fills the
            // COLS fields from the same row.
            item.m_keyID = DBConnect.toInt(((Object[]) rows.get(i))[0]);
            WFRow.setRow(item, COLS, (Object[]) rows.get(i));
            // All items point at one Vector, and ConnItem.load adds the connections to that same
            // Vector, so every activity later sees the full set.
            item.m_items = items;
            items.add(item);
        }
        ConnItem.load(parentID, items);
        return items;
    }

    /**
     * 连接线另一端的活动 (KeyNameObj: 编号和名称): isNext 时为本活动之后的, 否则为之前的所有活动 (沿连接线向前,
     * 近的在前; 任意回退时可以选择)
     */
    private Vector getLinked(boolean isNext) {
        Vector names = new Vector();
        names.add(m_name);
        Vector v = new Vector();
        for (int k = 0; k < (isNext ? 1 : names.size()); k++) {
            for (int i = 0; i < m_items.size(); i++) {
                if (m_items.get(i) instanceof ConnItem) {
                    ConnItem c = (ConnItem) m_items.get(i);
                    // A connection whose other end names no activity in the Vector gives null and
                    // is skipped.
                    ActivityItem other = find(isNext ? c.getToName() : c.getFromName());
                    if (names.get(k).equals(isNext ? c.getFromName() : c.getToName()) && null != other
                            && !names.contains(other.m_name)) {
                        names.add(other.m_name);
                        // Results carry the key and the title, not the canvas name.
                        v.add(new KeyNameObj(other.m_keyID, other.m_title));
                    }
                }
            }
        }
        return v;
    }

    /** 同一流程中名为 name 的活动 */
    private ActivityItem find(String name) {
        for (int i = 0; i < m_items.size(); i++) {
            Object obj = m_items.get(i);
            if (obj instanceof ActivityItem && ((ActivityItem) obj).m_name.equals(name))
                return (ActivityItem) obj;
        }
        return null;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Connections and m_activityRoleName keep the old name, so links that used it stop matching
     * until they are changed too.
     */
    public void setName(String value) {
        m_name = value;
    }

    public void setType(int value) {
        m_typeActivitID = value;
    }

    public int getX() {
        return m_x;
    }

    public int getY() {
        return m_y;
    }

    public void setLocation(int x, int y) {
        m_x = x;
        m_y = y;
    }

    /** 同一流程的活动和连接线 */
    public void setItems(Vector items) {
        m_items = items;
    }

    /**
     * The displayed text is the title, not the canvas name.
     */
    public String toString() {
        return m_title;
    }
    private boolean m_abort;
    private String m_abortCondition;
    private boolean m_activityCreate;
    private boolean m_activityRole;
    private boolean m_allUser;
    private boolean m_anyBack;
    private String m_billNamePlus;
    private int m_billPlusID;
    private int m_billPlusSystemID;
    private int m_breanchID;
    private boolean m_canAbort;
    private boolean m_canEdit;
    private String m_checkTitle;
    private String m_code;
    /**
     * m_comleteNum and m_comleteNumRate are ints, while m_completeNum and m_completeRate, one
     * letter apart in name, are booleans. Each is its own column in COLS.
     */
    private int m_comleteNum;
    private int m_comleteNumRate;
    private boolean m_completeAnyUser;
    private boolean m_completeNum;
    private boolean m_completeRate;
    private boolean m_completealluser;
    private boolean m_fromData;
    private int m_gatherID;
    private int m_limitTime;
    private int m_lngWork;
    private String m_lngWorkExpress;
    private String m_memo;
    private boolean m_muitUser;
    private boolean m_muitWork;
    private boolean m_needFree;
    private int m_overTimeType;
    private String m_overTimeUserName;
    private int m_priorityID;
    private boolean m_refAssign;
    private int m_reminCount;
    private int m_reminGrap;
    private int m_remintime;
    private int m_remintimeunitID;
    private int m_rewminID;
    private boolean m_role;
    private String m_runNameExpress;
    private boolean m_runRole;
    private boolean m_showCheck;
    private int m_stopOverTimeWay;
    private int m_timeUnitID;
    private String m_title;
    private int m_transferID;
    private String m_userData;
    private boolean m_workData;
    private boolean m_workUser;

    public String getAbortCondition() {
        return m_abortCondition;
    }

    /** 取执行者的活动 */
    public Object getActivityRole() {
        // The link is kept as a name and resolved on every call. It returns null when no name is
        // set, or when no activity in the shared Vector has that name.
        return null == m_activityRoleName ? null : find(m_activityRoleName);
    }

    public ATButtonModel getAtButtonModel() {
        if (null == m_buttonModel)
            m_buttonModel = new ATButtonModel(m_keyID, m_parentID);
        return m_buttonModel;
    }

    public ATFieldModel getAtFieldModel() {
        if (null == m_fieldModel)
            m_fieldModel = new ATFieldModel(m_keyID, m_parentID);
        return m_fieldModel;
    }

    public Vector getBackActivitys() {
        return getLinked(false);
    }

    public String getBillNamePlus() {
        return m_billNamePlus;
    }

    public int getBillPlusID() {
        return m_billPlusID;
    }

    public int getBillPlusSystemID() {
        return m_billPlusSystemID;
    }

    public int getBreanchID() {
        return m_breanchID;
    }

    public String getCheckTitle() {
        return m_checkTitle;
    }

    public String getCode() {
        return m_code;
    }

    public int getComleteNum() {
        return m_comleteNum;
    }

    public int getComleteNumRate() {
        return m_comleteNumRate;
    }

    public int getGatherID() {
        return m_gatherID;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getLimitTime() {
        return m_limitTime;
    }

    public int getLngStop() {
        return m_lngStop;
    }

    public int getLngWork() {
        return m_lngWork;
    }

    public String getLngWorkExpress() {
        return m_lngWorkExpress;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getMessage() {
        // Only a manual activity (type 1) with none of role, activityCreate, activityRole or
        // fromData set yields the prompt; every other case returns an empty string.
        boolean noUser = !m_role && !m_activityCreate && !m_activityRole && !m_fromData;
        return m_typeActivitID == 1 && noUser ? BundleData.getString("人工活动没有设置执行者, 需要继续吗?") : "";
    }

    public Vector getNextActivitys() {
        return getLinked(true);
    }

    public Vector getOtherActivitys() {
        Vector v = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            // Connections are left out, and so is this activity itself, compared by identity.
            if (m_items.get(i) instanceof ActivityItem && m_items.get(i) != this)
                v.add(m_items.get(i));
        }
        return v;
    }

    public int getOverTimeType() {
        return m_overTimeType;
    }

    public String getOverTimeUserName() {
        return m_overTimeUserName;
    }

    public int getPriorityID() {
        return m_priorityID;
    }

    public Vector getProcess() {
        // m_process is assigned before the query runs. If the query fails, the error is logged and
        // later calls return the same, possibly partly filled, Vector without querying again.
        if (null == m_process) {
            m_process = new Vector();
            try {
                // Lists every other process, ordered by code; keyID <> parentID leaves out this
                // activity's own process.
                Vector rows = DBConnect.query("SELECT keyID FROM WorkFlowItem WHERE keyID <> ? ORDER BY code", m_parentID);
                for (int i = 0; i < rows.size(); i++)
                    m_process.add(new WorkFlowItem(((Object[]) rows.get(i))[0]));
            } catch (Exception e) {
                com.braleria.model.Util.Log.error("getProcess", e);
            }
        }
        return m_process;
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

    public String getRunNameExpress() {
        return m_runNameExpress;
    }

    public int getStopOverTimeWay() {
        return m_stopOverTimeWay;
    }

    public Object getSubProcess() {
        Vector v = getProcess();
        for (int i = 0; i < v.size(); i++) {
            // Returns null when no listed process has m_subProcessID as its key. Because the
            // activity's own process is never listed, it cannot be found here.
            if (((WorkFlowItem) v.get(i)).getKeyID() == m_subProcessID)
                return v.get(i);
        }
        return null;
    }

    public int getTimeUnitID() {
        return m_timeUnitID;
    }

    public String getTitle() {
        return m_title;
    }

    public int getTransferID() {
        return m_transferID;
    }

    public ATTrgerModel getTrggerModel() {
        if (null == m_trggerModel)
            m_trggerModel = new ATTrgerModel(0, m_keyID, m_typeActivitID);
        return m_trggerModel;
    }

    public int getTypeActivitID() {
        return m_typeActivitID;
    }

    public String getUserData() {
        return m_userData;
    }

    public ATUserItemModel getUserItemModel() {
        if (null == m_userItemModel)
            m_userItemModel = new ATUserItemModel(m_keyID);
        return m_userItemModel;
    }

    public boolean isAbort() {
        return m_abort;
    }

    /** 可以中止流程: 设置了可中止的活动, 或回到开始活动时 */
    public boolean isAbortEnable() {
        // The start activity (type 0) is always allowed to abort, whatever canAbort says.
        return m_canAbort || m_typeActivitID == 0;
    }

    public boolean isActivityCreate() {
        return m_activityCreate;
    }

    public boolean isActivityRole() {
        return m_activityRole;
    }

    public boolean isAllUser() {
        return m_allUser;
    }

    public boolean isAnyBack() {
        return m_anyBack;
    }

    public boolean isCanAbort() {
        return m_canAbort;
    }

    public boolean isCanEdit() {
        return m_canEdit;
    }

    public boolean isCompleteAnyUser() {
        return m_completeAnyUser;
    }

    public boolean isCompleteNum() {
        return m_completeNum;
    }

    public boolean isCompleteRate() {
        return m_completeRate;
    }

    public boolean isCompletealluser() {
        return m_completealluser;
    }

    public boolean isFromData() {
        return m_fromData;
    }

    public boolean isLimittime() {
        return m_isLimit;
    }

    public boolean isMuitUser() {
        return m_muitUser;
    }

    public boolean isMuitWork() {
        return m_muitWork;
    }

    public boolean isNeedFree() {
        return m_needFree;
    }

    public boolean isRefAssign() {
        return m_refAssign;
    }

    public boolean isRole() {
        return m_role;
    }

    public boolean isRunRole() {
        return m_runRole;
    }

    public boolean isShowCheck() {
        return m_showCheck;
    }

    public boolean isWorkData() {
        return m_workData;
    }

    public boolean isWorkUser() {
        return m_workUser;
    }

    public void save(Object p0) throws Exception {
        // Passes the current key to WFRow.save and keeps the key it returns. m_state is cleared
        // only if that call does not throw.
        m_keyID = WFRow.save(this, "ActivityItem", COLS, m_keyID);
        m_state = 0;
    }

    public void setAbort(boolean value) {
        m_abort = value;
    }

    public void setAbortCondition(String value) {
        m_abortCondition = value;
    }

    public void setActivityCreate(boolean value) {
        m_activityCreate = value;
    }

    public void setActivityRole(boolean value) {
        m_activityRole = value;
    }

    public void setActivityRoleObject(Object p0) {
        // Anything other than an ActivityItem, null included, clears the link. Only the name is
        // stored, and getActivityRole resolves it again on each call.
        m_activityRoleName = p0 instanceof ActivityItem ? ((ActivityItem) p0).m_name : null;
    }

    public void setAllUser(boolean value) {
        m_allUser = value;
    }

    public void setAnyBack(boolean value) {
        m_anyBack = value;
    }

    public void setBillNamePlus(String value) {
        m_billNamePlus = value;
    }

    public void setBillPlusID(int value) {
        m_billPlusID = value;
    }

    public void setBillPlusSystemID(int value) {
        m_billPlusSystemID = value;
    }

    public void setBreanchID(int value) {
        m_breanchID = value;
    }

    public void setCanAbort(boolean value) {
        m_canAbort = value;
    }

    public void setCanEdit(boolean value) {
        m_canEdit = value;
    }

    public void setCheckTitle(String value) {
        m_checkTitle = value;
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setComleteNum(int value) {
        m_comleteNum = value;
    }

    public void setComleteNumRate(int value) {
        m_comleteNumRate = value;
    }

    public void setCompleteAnyUser(boolean value) {
        m_completeAnyUser = value;
    }

    public void setCompleteNum(boolean value) {
        m_completeNum = value;
    }

    public void setCompleteRate(boolean value) {
        m_completeRate = value;
    }

    public void setCompletealluser(boolean value) {
        m_completealluser = value;
    }

    public void setFromData(boolean value) {
        m_fromData = value;
    }

    public void setGatherID(int value) {
        m_gatherID = value;
    }

    /**
     * This boolean overload sets the limit flag that isLimittime reads; the int overload below
     * sets the limit amount.
     */
    public void setLimitTime(boolean p0) {
        m_isLimit = p0;
    }

    public void setLimitTime(int value) {
        m_limitTime = value;
    }

    public void setLngWork(int value) {
        m_lngWork = value;
    }

    public void setLngWorkExpress(String value) {
        m_lngWorkExpress = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setMuitUser(boolean value) {
        m_muitUser = value;
    }

    public void setMuitWork(boolean value) {
        m_muitWork = value;
    }

    public void setNeedFree(boolean value) {
        m_needFree = value;
    }

    public void setOverTimeType(int value) {
        m_overTimeType = value;
    }

    public void setOverTimeUserName(String value) {
        m_overTimeUserName = value;
    }

    public void setParentID(int p0) {
        // Also the process key that getProcess excludes and that ATFieldModel receives.
        m_parentID = p0;
    }

    public void setPriorityID(int value) {
        m_priorityID = value;
    }

    public void setRefAssign(boolean value) {
        m_refAssign = value;
    }

    public void setReminCount(int value) {
        m_reminCount = value;
    }

    public void setReminGrap(int value) {
        m_reminGrap = value;
    }

    public void setRemintime(int value) {
        m_remintime = value;
    }

    public void setRemintimeunitID(int value) {
        m_remintimeunitID = value;
    }

    public void setRewminID(int value) {
        m_rewminID = value;
    }

    public void setRole(boolean value) {
        m_role = value;
    }

    public void setRunNameExpress(String value) {
        m_runNameExpress = value;
    }

    public void setRunRole(boolean value) {
        m_runRole = value;
    }

    public void setShowCheck(boolean value) {
        m_showCheck = value;
    }

    public void setState(int p0) {
        m_state = p0;
    }

    public void setStopOverTimeWay(int value) {
        m_stopOverTimeWay = value;
    }

    public void setSubProcessObject(Object p0) {
        // Anything that is not a WorkFlowItem sets the ID to 0.
        m_subProcessID = p0 instanceof WorkFlowItem ? ((WorkFlowItem) p0).getKeyID() : 0;
    }

    public void setTimeUnitID(int value) {
        m_timeUnitID = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }

    public void setTransferID(int value) {
        m_transferID = value;
    }

    public void setUserData(String value) {
        m_userData = value;
    }

    public void setWorkData(boolean value) {
        m_workData = value;
    }

    public void setWorkUser(boolean value) {
        m_workUser = value;
    }

    public void setlngStop(int p0) {
        m_lngStop = p0;
    }
}
