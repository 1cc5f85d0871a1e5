package com.braleria.model.inputData;

import com.braleria.model.panel.IWindow;
import java.util.Vector;

public class BarCodeModel {
    private String m_actionAfter;
    private String m_actionLineAfter;
    private String m_actionLineBefore;
    private int m_barcodeLen;
    private String m_code;
    private String m_delim;
    private String m_fileUrl;
    private String m_memo;
    private String m_name;
    private boolean m_needExplain;
    private boolean m_newRowStart;
    private String m_pre;
    private int m_processID;
    private String m_processName;
    private boolean m_repeat;
    private int m_systemID;
    private int m_systemIDPro;
    private String m_tableName;

    public BarCodeModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BarCodeModel(Object p0, int p1) {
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

    public String getActionAfter() {
        return m_actionAfter;
    }

    public String getActionLineAfter() {
        return m_actionLineAfter;
    }

    public String getActionLineBefore() {
        return m_actionLineBefore;
    }

    public int getBarcodeLen() {
        return m_barcodeLen;
    }

    public Object getBillTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getCode() {
        return m_code;
    }

    public Vector getColumns() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getConnName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataFormats() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataTypes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getDelim() {
        return m_delim;
    }

    public Object getEditFieldTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BarcodeItem getField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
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

    public int getNextBarcodeID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getNextBarcodeName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getPre() {
        return m_pre;
    }

    public int getProcessID() {
        return m_processID;
    }

    public String getProcessName() {
        return m_processName;
    }

    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDPro() {
        return m_systemIDPro;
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

    public Vector getZeroModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isDelFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isFixLen() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isNeedExplain() {
        return m_needExplain;
    }

    public boolean isNewRowStart() {
        return m_newRowStart;
    }

    public boolean isRepeat() {
        return m_repeat;
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setActionAfter(String value) {
        m_actionAfter = value;
    }

    public void setActionLineAfter(String value) {
        m_actionLineAfter = value;
    }

    public void setActionLineBefore(String value) {
        m_actionLineBefore = value;
    }

    public void setBarcodeLen(int value) {
        m_barcodeLen = value;
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setConnID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDelFile(Boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDelim(String value) {
        m_delim = value;
    }

    public void setEditFieldObject(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFileUrl(String value) {
        m_fileUrl = value;
    }

    public void setFixLen(Boolean p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setNeedExplain(boolean value) {
        m_needExplain = value;
    }

    public void setNewRowStart(boolean value) {
        m_newRowStart = value;
    }

    public void setNextBarcode(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPre(String value) {
        m_pre = value;
    }

    public void setProcessID(int value) {
        m_processID = value;
    }

    public void setProcessName(String value) {
        m_processName = value;
    }

    public void setRepeat(boolean value) {
        m_repeat = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemID(int value) {
        m_systemID = value;
    }

    public void setSystemIDPro(int value) {
        m_systemIDPro = value;
    }

    public void setTableName(String value) {
        m_tableName = value;
    }

    public void setTypeMenu(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
