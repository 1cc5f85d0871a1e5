/*
 * An organization with a key and a name. toString returns the name for display, and getAccounts
 * reads the names of the organization's accounts from OrganAccount in keyID order.
 */
package com.braleria.model.accountModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 组织, 和它的帐套 (表 OrganItem, OrganAccount)
 */
public class OrganItem {
    private int m_keyID;
    private String m_name;

    public OrganItem(int keyID, String name) {
        m_keyID = keyID;
        m_name = name;
    }

    /**
     * 组织的帐套名称
     */
    public Vector getAccounts() {
        Vector accounts = new Vector();
        try {
            // Each row is an Object[] whose first column is the name. A query failure is logged
            // and the method returns whatever was collected, usually an empty Vector.
            Vector rows = DBConnect.query("SELECT name FROM OrganAccount WHERE organID = ? ORDER BY keyID", m_keyID);
            for (int i = 0; i < rows.size(); i++) {
                accounts.add(((Object[]) rows.get(i))[0]);
            }
        } catch (Exception e) {
            Log.error("getAccounts", e);
        }
        return accounts;
    }

    public String toString() {
        return m_name;
    }
}
