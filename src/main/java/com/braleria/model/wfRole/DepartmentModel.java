/*
 * Loads every department once in the constructor, ordered by typeCode, and answers all tree
 * queries from that list in memory. The children of a node are the items whose upperCode equals
 * the node's typeCode.
 */
package com.braleria.model.wfRole;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

/**
 * 部门树 (表 DepartmentItem), 按编码排列
 */
public class DepartmentModel implements ITreeModel {
    /**
     * Package-visible so DepartmentUserModel can append its user nodes after the departments.
     */
    Vector m_items = new Vector();

    /**
     * A failed query is logged and leaves m_items empty, so the tree shows no nodes.
     */
    public DepartmentModel(boolean isAll) {
        try {
            Vector rows = DBConnect.query("SELECT keyID, typeCode, upperCode, name FROM DepartmentItem ORDER BY typeCode");
            for (int i = 0; i < rows.size(); i++)
                m_items.add(new DepartmentItem((Object[]) rows.get(i)));
        } catch (Exception e) {
            Log.error("DepartmentModel", e);
        }
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return BundleData.getString("部门");
    }

    /**
     * 上级 (部门, "" 为顶层) 的下级部门
     */
    public Vector getTreeNodes(Object upper) {
        // Any node that is not a DepartmentItem, such as the root, counts as the top level, whose
        // children have an empty upperCode.
        String code = upper instanceof DepartmentItem ? ((DepartmentItem) upper).getTypeCode() : "";
        Vector nodes = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            DepartmentItem item = (DepartmentItem) m_items.get(i);
            // The match is exact, so each item needs a non-null upperCode, and a code differing
            // only by spaces matches nothing.
            if (item.getUpperCode().equals(code))
                nodes.add(item);
        }
        return nodes;
    }
}
