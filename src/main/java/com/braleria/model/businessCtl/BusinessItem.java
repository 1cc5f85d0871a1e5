/*
 * Wraps one BusinessItem row array, read in COLUMNS order, and exposes its cells through typed
 * getters indexed by that order (keyID at 0 through singleBill at 18). Setters write straight into
 * the same array, so a BusinessModel holding that array sees the change. The two system IDs, the
 * target system ID and the process ID are also cached at construction. The name and title setters
 * store display text in BusinessModel.m_titles, keyed by a prefix plus the ID currently in the
 * row, so the matching ID setter must run first.
 */
package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;

/**
 * 一个业务流程 (表 BusinessItem 的一行, 列见 COLUMNS): 单据之间的关联 (上查/下查), 选单的参照和条件,
 * 生成单据的处理过程, 栏目对应 (BusinessFieldModel)
 */
public class BusinessItem {
    /**
     * BusinessModel queries these columns plus an extra trailing keyID.
     */
    static final String COLUMNS = "keyID, systemID, typeBusiness, typeBillIDForm, typeBillIDTo, systemIDTo, billFieldFrom,"
            + " editFieldLnk, lnkBodyFieldName, valueExpress, refID, systemIDRef, refCondition, refItemID, systemIDRefItem,"
            + " refItemCondtion, processID, showTargetBill, singleBill";
    Object[] m_row;
    /** 1 = 已修改 (BusinessModel 保存时写回) */
    int m_state;
    /**
     * Built on the first getBusinessFieldModel call and then reused, so changing the bill or
     * process later does not refresh its rows or its name map.
     */
    private BusinessFieldModel m_fieldModel;
    private Integer m_processID;
    private int m_systemID;
    private int m_systemIDRef;
    private int m_systemIDTo;

    BusinessItem(Object[] row) {
        m_row = row;
        m_systemID = num(1);
        m_systemIDTo = num(5);
        m_systemIDRef = num(11);
        // The getters for these four cached values read the fields; all other getters read m_row
        // on each call, so a direct write to m_row shows only through the latter.
        m_processID = num(16);
    }

    private String str(int col) {
        // A cell that is not a String throws ClassCastException here.
        return (String) m_row[col];
    }

    private int num(int col) {
        return DBConnect.toInt(m_row[col]);
    }

    int getKeyID() {
        return num(0);
    }

    public String getBillFieldFrom() {
        return str(6);
    }

    public BusinessFieldModel getBusinessFieldModel() {
        if (null == m_fieldModel)
            m_fieldModel = new BusinessFieldModel(this);
        return m_fieldModel;
    }

    public String getEditFieldLnk() {
        return str(7);
    }

    public String getLnkBodyFieldName() {
        return str(8);
    }

    public Integer getProcessID() {
        return m_processID;
    }

    public Object getRefCondition() {
        return m_row[12];
    }

    public int getRefID() {
        return num(10);
    }

    public Object getRefItemCondtion() {
        return m_row[15];
    }

    public int getRefItemID() {
        return num(13);
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemIDRef() {
        return m_systemIDRef;
    }

    public int getSystemIDRefItem() {
        return num(14);
    }

    public int getSystemIDTo() {
        return m_systemIDTo;
    }

    public int getTypeBillIDForm() {
        return num(3);
    }

    public int getTypeBillIDTo() {
        return num(4);
    }

    public int getTypeBusiness() {
        return num(2);
    }

    public String getValueExpress() {
        return str(9);
    }

    public boolean isShowTargetBill() {
        // The flags are stored as numbers, and any nonzero value means true.
        return num(17) != 0;
    }

    public boolean isSingleBill() {
        return num(18) != 0;
    }

    public void setProcess(String p0) {
        // The key uses the process ID now in column 16; for process 5 it is "P5".
        BusinessModel.m_titles.put("P" + m_row[16], p0);
    }

    public void setProcessID(Integer value) {
        m_processID = value;
        // Writing both the cache and the row keeps getProcessID and the saved row in step.
        m_row[16] = value;
    }

    public void setRefID(Integer p0) {
        // refID has no cached field, so only the row changes.
        m_row[10] = p0;
    }

    public void setRefItemID(Integer p0) {
        m_row[13] = p0;
    }

    public void setRefItemName(String p0) {
        // The item reference and the bill reference (setRefName) both use prefix "R" and share one
        // title key space.
        BusinessModel.m_titles.put("R" + m_row[13], p0);
    }

    public void setRefName(String p0) {
        BusinessModel.m_titles.put("R" + m_row[10], p0);
    }

    public void setState(int p0) {
        m_state = p0;
    }

    public void setSystemID(int value) {
        m_systemID = value;
        m_row[1] = value;
    }

    public void setSystemIDRef(int value) {
        m_systemIDRef = value;
        m_row[11] = value;
    }

    public void setSystemIDRefitem(int p0) {
        m_row[14] = p0;
    }

    public void setSystemIDTo(int value) {
        m_systemIDTo = value;
        m_row[5] = value;
    }

    public void setToBillTitle(String p0) {
        BusinessModel.m_titles.put("B" + m_row[4], p0);
    }

    public void setTypeBillIDTo(Integer p0) {
        m_row[4] = p0;
    }
}
