/*
 * Represents one workflow category row in table WFTypeItem, either built from a query row or
 * created empty, and writes itself back on save. The row constructor expects the columns keyID,
 * code, typeCode, name and memo in that order, as WFTypeModel selects them.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.lInterface.ITreeNodeModel;
import java.sql.SQLException;

/**
 * 工作流分类 (表 WFTypeItem): code 分级编码 (每层 2 位), typeCode 上级分类的编码 (顶层为 "")
 */
public class WFTypeItem implements ITreeNodeModel {
    private int m_keyID = 0;
    private String m_code;
    private String m_memo;
    private String m_name;
    /**
     * Defaults to "", so a new item with no parent is found among the top-level nodes by
     * WFTypeModel.getTreeNodes("").
     */
    private String m_typeCode = "";
    private int m_state = 0;

    WFTypeItem() {
    }

    WFTypeItem(Object[] row) {
        m_keyID = DBConnect.toInt(row[0]);
        m_code = (String) row[1];
        m_typeCode = (String) row[2];
        m_name = (String) row[3];
        m_memo = (String) row[4];
    }

    /** 新分类增加, 修改过的更新 */
    void save() throws SQLException {
        // An item with keyID 0 is always inserted and takes the returned key; a saved item is
        // updated only when setState(1) was called after edits, otherwise nothing is written.
        // Either way the state returns to 0.
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO WFTypeItem (code, typeCode, name, memo) VALUES (?, ?, ?, ?)",
                    m_code, m_typeCode, m_name, m_memo);
        else if (1 == m_state)
            DBConnect.update("UPDATE WFTypeItem SET code = ?, typeCode = ?, name = ?, memo = ? WHERE keyID = ?",
                    m_code, m_typeCode, m_name, m_memo, m_keyID);
        m_state = 0;
    }

    public String getCode() {
        return m_code;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    public int getUpperLen(String code) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    /** 1 = 已修改 */
    public void setState(int value) {
        m_state = value;
    }

    public void setTypeCode(String value) {
        m_typeCode = value;
    }

    /**
     * Falls back to the code when the name is null or empty, so an unnamed new item shows its
     * code, such as "0102".
     */
    public String toString() {
        return null == m_name || m_name.length() == 0 ? m_code : m_name;
    }
}
