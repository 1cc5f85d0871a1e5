package com.braleria.model.wfRun;

import com.braleria.model.baseModel.AhTableModel;
import java.util.Date;

public class WFMessageItem {
    private int m_billKeyValue;
    private int m_typeOperationID;
    private int m_userID;
    private Object m_visit;

    public WFMessageItem() {
    }

    public WFMessageItem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillKeyValue() {
        return m_billKeyValue;
    }

    public int getBillPlusID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFileID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getStrUsers() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDPlus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeOperationID() {
        return m_typeOperationID;
    }

    public int getUserID() {
        return m_userID;
    }

    public Object getVisit() {
        return m_visit;
    }

    public void saveFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActivityRunID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBillKeyValue(int value) {
        m_billKeyValue = value;
    }

    public void setCondition(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCreateTime(Date p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCreater(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFileObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setModel(AhTableModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNextID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNextID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRollbackID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRollbackID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setWorkItemID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
