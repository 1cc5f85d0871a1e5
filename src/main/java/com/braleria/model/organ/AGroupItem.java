/*
 * Holds one row of AGroupItem, either a work group or a member group depending on isGroup.
 * AGroupModel creates it with the company and kind, and fills it through setRow. save() inserts
 * when keyID is 0, storing the returned value as the new key. Otherwise it updates only when the
 * state has been set to 1, and it resets the state afterwards. The setters do not touch the state,
 * so callers must call setState(1) for changes to reach the database.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.SystemEnv;
import java.sql.SQLException;

/**
 * 工作组或会员组 (表 AGroupItem)
 */
public class AGroupItem {
    private int m_keyID = 0;
    private int m_companyID;
    private boolean m_isGroup;
    private String m_code;
    private String m_memo;
    private String m_name;
    private String m_netIP;
    private int m_typeGroup;
    /**
     * 0 means unchanged and 1 means modified; only save() reads it.
     */
    private int m_state = 0;

    AGroupItem(int companyID, boolean isGroup) {
        // Company and kind are fixed here and written only by the insert; the update never changes
        // them.
        m_companyID = companyID;
        m_isGroup = isGroup;
    }

    /** 读入的一行: keyID, code, name, memo, typeGroup, netIP */
    void setRow(Object[] r) {
        // Column order must match the SELECT in AGroupModel.refuishTable. Columns 1, 2, 3 and 5
        // are cast straight to String.
        m_keyID = DBConnect.toInt(r[0]);
        m_code = (String) r[1];
        m_name = (String) r[2];
        m_memo = (String) r[3];
        m_typeGroup = DBConnect.toInt(r[4]);
        m_netIP = (String) r[5];
    }

    public String getCode() {
        return m_code;
    }

    public int getCompanyID() {
        return m_companyID;
    }

    /** 当前用户的会员 */
    public int getCurCompanyID() {
        // Reads the logged-in user's company, not m_companyID; a user must be logged in.
        return SystemEnv.getUserItem().getCompanyID();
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

    public String getNetIP() {
        return m_netIP;
    }

    public int getTypeGroup() {
        return m_typeGroup;
    }

    /** 工作组 (否则为会员组) */
    public boolean isGroup() {
        return m_isGroup;
    }

    /**
     * 保存: 新组增加, 修改过的组更新
     */
    public void save() throws SQLException {
        // The value returned by the insert becomes keyID, so a second save of the same item goes
        // to the update branch.
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO AGroupItem (code, name, memo, typeGroup, netIP, companyID, isGroup)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?)", m_code, m_name, m_memo, m_typeGroup, m_netIP, m_companyID, m_isGroup);
        else if (1 == m_state)
            DBConnect.update("UPDATE AGroupItem SET code = ?, name = ?, memo = ?, typeGroup = ?, netIP = ? WHERE keyID = ?",
                    m_code, m_name, m_memo, m_typeGroup, m_netIP, m_keyID);
        // Reset after either branch, so one save per setState(1).
        m_state = 0;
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

    public void setNetIP(String value) {
        m_netIP = value;
    }

    /** 1 = 已修改 */
    public void setState(int value) {
        m_state = value;
    }

    public void setTypeGroup(int value) {
        m_typeGroup = value;
    }
}
