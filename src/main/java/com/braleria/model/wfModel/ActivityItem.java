package com.braleria.model.wfModel;

import com.braleria.model.wfActivity.ATButtonModel;
import com.braleria.model.wfActivity.ATFieldModel;
import com.braleria.model.wfActivity.ATTrgerModel;
import com.braleria.model.wfActivity.ATUserItemModel;
import java.util.Vector;

public class ActivityItem {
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

    public boolean getActivityRole() {
        return m_activityRole;
    }

    public ATButtonModel getAtButtonModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ATFieldModel getAtFieldModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBackActivitys() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLimitTime() {
        return m_limitTime;
    }

    public int getLngStop() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getNextActivitys() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getOtherActivitys() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeActivitID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getUserData() {
        return m_userData;
    }

    public ATUserItemModel getUserItemModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isAbort() {
        return m_abort;
    }

    public boolean isAbortEnable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isActivityCreate() {
        return m_activityCreate;
    }

    public boolean isActivityRole() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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

    public void save(Object p0) {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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

    public void setLimitTime(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void setStopOverTimeWay(int value) {
        m_stopOverTimeWay = value;
    }

    public void setSubProcessObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }
}
