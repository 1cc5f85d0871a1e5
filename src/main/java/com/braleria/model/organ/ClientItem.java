/*
 * Holds one client company's key, name and account; save inserts the client when the key is 0,
 * keeps the generated key and refreshes the attached ClientModel.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import java.sql.SQLException;

/**
 * 会员 (表 ClientItem): 使用系统的公司, 它的编号是用户和组的 companyID
 */
public class ClientItem {
    private int m_keyID = 0;
    private String m_name;
    /**
     * Package-visible so that ClientModel.getValueAt can show it directly.
     */
    String m_account;
    ClientModel m_model = null; // 新会员保存后刷新的表格

    ClientItem(int keyID, String name, String account) {
        m_keyID = keyID;
        m_name = name;
        m_account = account;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getName() {
        return m_name;
    }

    /**
     * 保存: 新会员增加 (会员编辑不能修改名称和帐号)
     */
    public void save() throws SQLException {
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO ClientItem (name, account) VALUES (?, ?)", m_name, m_account);
        // Only items made by ClientModel.addField have a model attached.
        if (null != m_model)
            m_model.fireTableDataChanged();
    }
}
