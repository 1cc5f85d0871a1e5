package com.braleria.model.refAndFind;

import com.braleria.model.iDataSource.IDataSourceField;

public class FindFieldModel implements IDataSourceField {
    private String m_default;
    private Object m_value;
    private boolean m_desc;
    private int m_lngOrder;

    public String getDefault() {
        return m_default;
    }

    public int getDisplayType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldLength() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFormat() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLists() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngRowNum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getOperation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getRefFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue() {
        return m_value;
    }

    public String getWholeCondtion() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getlngRefGroup() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isForbid() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isRefEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefault(String value) {
        m_default = value;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public int getFieldLocal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngGroupBy() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    public int getTotalModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCrossTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isShow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
