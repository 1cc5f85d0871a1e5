/*
 * Edits InfoItem rows of one typeInfo, kept to one company and one user. addNew appends a blank
 * row carrying those two IDs so new rows match the same filter.
 */
package com.braleria.thirdModel.define;

import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;

/**
 * 联系人 (表 InfoItem): typeInfo S 手机号, M 邮件地址, Z 在线用户名; userID 0 为会员共用的联系人
 */
public class InfoItemModel extends RowTableModel {
    private int m_idCompany;
    private int m_userID;

    public InfoItemModel(String type, int idCompany, int userID) {
        super("InfoItem", "name, infoValue, memo, companyID, userID", "姓名,号码,备注", "typeInfo", type, "keyID");
        m_idCompany = idCompany;
        m_userID = userID;
        // Indices follow the field list passed to super: 0 is name, 3 is companyID and 4 is
        // userID.
        retainRows(3, idCompany);
        retainRows(4, userID);
    }

    public void addNew() {
        addRow("", "", "", m_idCompany, m_userID);
    }

    public void saveItem() throws SQLException {
        save();
    }
}
