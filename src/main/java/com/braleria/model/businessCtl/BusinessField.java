package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;

/**
 * 业务流程的一个栏目对应 (表 BusinessField 的一行): 生成单据时本单的字段 (editFieldID/editFieldName) 作为处理过程
 * 参数 (processFieldID) 的缺省值; 选单时明细参照的栏目 (refFieldName) 的值放进本单的明细栏目 (toEditField)
 */
public class BusinessField {
    private int m_editFieldID;
    private String m_editFieldName;
    private Object m_processFieldID;
    private String m_refFieldName;
    private String m_toEditField;

    /** row: editFieldID, editFieldName, processFieldID, refFieldName, toEditField */
    BusinessField(Object[] row) {
        m_editFieldID = DBConnect.toInt(row[0]);
        m_editFieldName = (String) row[1];
        m_processFieldID = row[2];
        m_refFieldName = (String) row[3];
        m_toEditField = (String) row[4];
    }

    public int getEditFieldID() {
        return m_editFieldID;
    }

    public String getEditFieldName() {
        return m_editFieldName;
    }

    /** 处理过程参数字段的编号 (EditField.keyID) */
    public Object getProcessFieldID() {
        return m_processFieldID;
    }

    public String getRefFieldName() {
        return m_refFieldName;
    }

    public String getToEditField() {
        return m_toEditField;
    }
}
