/*
 * Queues one text message. Setters fill in company, user, numbers, text and memo, and save inserts
 * one SmsItem row per number with the same text and memo.
 */
package com.braleria.thirdModel.sms;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.sql.SQLException;

/**
 * 一条要发送的短信: save 把它按手机号 (逗号, 分号或空白分开) 逐个放进发送队列 (表 SmsItem, sendDate 为空),
 * 服务器 (ServerMain) 经短信设备发出
 */
public class SmsItem {
    private int m_companyID;
    private int m_userID;
    private String m_mobile = "";
    private String m_sms = "";
    private String m_memo = "";

    public SmsItem() {
    }

    public void save() throws SQLException {
        // For example, " 138, 139;140 " trims and splits to ["138", "139", "140"]; blank input
        // splits to [""], and a leading separator such as ",138" makes the first element empty.
        String[] mobiles = m_mobile.trim().split("[,;\\s]+");
        // An empty first element rejects the whole input before any row is written.
        if (mobiles[0].length() == 0)
            throw new IllegalArgumentException(BundleData.getString("手机号不能为空!"));
        for (String mobile : mobiles)
            DBConnect.update("INSERT INTO SmsItem (companyID, userID, mobile, sms, memo) VALUES (?, ?, ?, ?, ?)",
                    m_companyID, m_userID, mobile, m_sms, m_memo);
    }

    public void setCompanyID(int value) {
        m_companyID = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setModile(String value) {
        m_mobile = value;
    }

    public void setSms(String value) {
        m_sms = value;
    }

    public void setUserID(int value) {
        m_userID = value;
    }
}
