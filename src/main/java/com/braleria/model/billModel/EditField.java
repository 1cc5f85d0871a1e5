package com.braleria.model.billModel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IEditField;

public class EditField implements IDataSourceField, IEditField {
    private boolean m_desc;
    private int m_lngOrder;
    private boolean m_readOnly;
    private boolean m_show;
    private Object m_value;

    public int getAlign() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDecimes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getDefault() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getDisplayType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getEditColumName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getExChar() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldLength() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldLocal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFormat() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getGroupFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getGroupTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLists() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngGroupBy() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    public String getMaxValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMessageHelp() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMinValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getOldDefault() {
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

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTabIndex() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTotalModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getVFormat() {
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

    public boolean isBarCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanSetDefault() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCrossTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isFix() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isForbid() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isMuitSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public boolean isRefEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShow() {
        return m_show;
    }

    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveDefault() throws SQLStatementException {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefalut(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }

    public void setReadOnly(boolean value) {
        m_readOnly = value;
    }

    public void setSelect(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShow(boolean value) {
        m_show = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
