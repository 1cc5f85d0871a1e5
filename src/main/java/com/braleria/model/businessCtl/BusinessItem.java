package com.braleria.model.businessCtl;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.netModel.define.FieldItemModel;

public class BusinessItem {
    private Integer m_processID;
    private int m_systemID;
    private int m_systemIDRef;
    private int m_systemIDTo;

    public String getBillFieldFrom() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getBusinessFieldModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getEditFieldLnk() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FieldItemModel getFieldModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLnkBodyFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Integer getProcessID() {
        return m_processID;
    }

    public Object getRefCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getRefItemCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefItemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDRef() {
        return m_systemIDRef;
    }

    public int getSystemIDRefItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDTo() {
        return m_systemIDTo;
    }

    public int getTypeBillIDForm() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeBillIDTo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeBusiness() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getValueExpress() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShowTargetBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSingleBill() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setProcess(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setProcessID(Integer value) {
        m_processID = value;
    }

    public void setRefID(Integer p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRefItemID(Integer p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRefItemName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRefName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemID(int value) {
        m_systemID = value;
    }

    public void setSystemIDRef(int value) {
        m_systemIDRef = value;
    }

    public void setSystemIDRefitem(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemIDTo(int value) {
        m_systemIDTo = value;
    }

    public void setToBillTitle(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeBillIDTo(Integer p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
