/*
 * Read-only table of a company's queued messages that have not been sent yet. getFields, which the
 * constructor also calls, replaces the inherited m_all rows with a fresh query whose fifth column
 * is keyID. deleteItem removes the row last passed to setCurRow.
 */
package com.braleria.thirdModel.sms;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 会员还没有发出的短信 (表 SmsItem 中 sendDate 为空的行), 可以删除
 */
public class SmsRequestModel extends RowTableModel {
    private int m_idCompany;
    /**
     * Stays -1 until setCurRow is called, so a row must be selected before deleteItem.
     */
    private int m_curRow = -1;

    public SmsRequestModel(int idCompany) {
        super("SmsItem", "mobile, sms, memo, createDate", "手机号,短信内容,备注,提交时间", "companyID", idCompany, "keyID");
        m_idCompany = idCompany;
        // Runs after m_idCompany is assigned, because getFields filters by it.
        getFields();
    }

    public void deleteItem() throws SQLException {
        delete(m_curRow);
    }

    /**
     * 重新读入未发送的短信 (服务器发出的不再列出)
     */
    public Vector getFields() {
        try {
            Vector rows = DBConnect.query("SELECT mobile, sms, memo, createDate, keyID FROM SmsItem"
                    + " WHERE sendDate IS NULL AND companyID = ? ORDER BY keyID", m_idCompany);
            // Cleared only after the query succeeds; on SQLException the previous rows are kept
            // and returned unchanged.
            m_all.clear();
            m_all.addAll(rows);
            fireTableDataChanged();
        } catch (SQLException ex) {
            Log.error("getFields", ex);
        }
        return m_all;
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
