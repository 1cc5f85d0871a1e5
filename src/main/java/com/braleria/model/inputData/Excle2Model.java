package com.braleria.model.inputData;

import com.braleria.model.panel.IWindow;
import java.util.Vector;

public class Excle2Model {
    private String m_backUpFileUrl;
    private int m_barcodeLen;
    private String m_fileUrl;
    private String m_memo;
    private String m_name;
    private String m_tableName;

    public Excle2Model() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(IWindow p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getBackUpFileUrl() {
        return m_backUpFileUrl;
    }

    public int getBarcodeLen() {
        return m_barcodeLen;
    }

    public Vector getColumns() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getConnName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFileUrl() {
        return m_fileUrl;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public String getTableName() {
        return m_tableName;
    }

    public Vector getTypeMenus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTypeName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBackUpFileUrl(String value) {
        m_backUpFileUrl = value;
    }

    public void setBarcodeLen(int value) {
        m_barcodeLen = value;
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFileUrl(String value) {
        m_fileUrl = value;
    }

    public void setKeyID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTableName(String value) {
        m_tableName = value;
    }

    public void setTypeMenu(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
