/*
 * Loads every organization once, ordered by code, when the model is constructed, and hands out the
 * same list afterwards. A query failure is logged and leaves the list empty or partly filled.
 */
package com.braleria.model.accountModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 所有组织 (登录时选择)
 */
public class OrganModel {
    private Vector m_items = new Vector();

    public OrganModel() {
        try {
            Vector rows = DBConnect.query("SELECT keyID, name FROM OrganItem ORDER BY code");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                // The key column is read as any Number, so different numeric types from the driver
                // all work.
                m_items.add(new OrganItem(((Number) row[0]).intValue(), (String) row[1]));
            }
        } catch (Exception e) {
            Log.error("OrganModel", e);
        }
    }

    public Vector getAllObject() {
        return m_items;
    }
}
