package com.braleria.model.wfModel;

import com.braleria.model.wfActivity.ATTrgerModel;
import java.util.Date;
import java.util.Vector;

public class WorkFlowItem implements ITimeWork {
    private int m_billID;
    private String m_billName;
    private String m_code;
    private boolean m_continute;
    private String m_fileName;
    private boolean m_haveFile;
    private Vector m_items;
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
    private int m_state;
    private int m_timeUnitID;
    private String m_versoin;

    public WorkFlowItem(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void deleteProcessRun() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFileName() {
        return m_fileName;
    }

    public Vector getItems() {
        return m_items;
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public ATTrgerModel getTrggerModel() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void publish() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveMy() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCreateor(String p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setLimitTime(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTimeUnitID(int value) {
        m_timeUnitID = value;
    }

    public void setUpdateDate(Date p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUpdater(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVersoin(String value) {
        m_versoin = value;
    }

    public void stop() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }
}
