/*
 * Supplies a one-level tree of a company's groups. load reads AGroupItem rows with isGroup = 1,
 * ordered by code and then keyID, and wraps each one as a SystemModel of key and name. The
 * constructor loads once for the given company and does not use type or userID, while getTypes
 * reloads for the logged-in company on every call.
 */
package com.braleria.thirdModel.define;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.dataModel.SystemModel;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

/**
 * 消息分组: 会员的工作组 (表 AGroupItem, isGroup = 1), 每组一个结点 (编号, 名称); 组里的联系人见 InfoLnkModel
 */
public class TypeInfoModel implements ITreeModel {
    private Vector m_items;

    public TypeInfoModel(String type, int idCompany, int userID) {
        m_items = load(idCompany);
    }

    /** 当前会员的全部分组 (消息定义的"消息分组") */
    public static Vector getTypes() {
        return load(AhSystemInit.getMy(null).getCompanyID());
    }

    private static Vector load(int idCompany) {
        Vector items = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT keyID, name FROM AGroupItem WHERE isGroup = 1 AND companyID = ?"
                    + " ORDER BY code, keyID", idCompany);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                // Column 0 is converted with DBConnect.toInt and column 1 is cast to String to
                // fill the SystemModel.
                items.add(new SystemModel(DBConnect.toInt(row[0]), (String) row[1]));
            }
        } catch (Exception ex) {
            // On error the groups read so far are returned, so the caller gets an empty or partial
            // list rather than an exception.
            Log.error("TypeInfoModel", ex);
        }
        return items;
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return BundleData.getString("消息分组");
    }

    /** 分组只有一层 */
    public Vector getTreeNodes(Object upper) {
        // Only the empty string counts as the root; any other value, including a group node or
        // null, gets an empty Vector, so groups never have children.
        return "".equals(upper) ? m_items : new Vector();
    }
}
