/*
 * Reads every business system from table SystemModel once, ordered by key, into SystemModel nodes.
 * It serves them as a one-level tree: the root's children are all the systems, and a system has no
 * children. getAllObject and getTreeNodes for the root return the same vector.
 */
package com.braleria.model.dataModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 全部业务系统, 作为一层的树 (系统参数, 控制类型, 软件注册)
 */
public class SystemAll implements ITreeModel {
    private Vector m_items = new Vector(10);

    public SystemAll() {
        try {
            Vector rows = DBConnect.query("SELECT keyID, name FROM SystemModel ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                // Requires keyID to be numeric and name to be text. A null name gives a null
                // toString for that node.
                m_items.add(new SystemModel(((Number) row[0]).intValue(), (String) row[1]));
            }
        } catch (SQLException e) {
            Log.error("SystemAll", e);
        }
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return BundleData.getString("系统");
    }

    /**
     * 根下是全部系统, 系统下没有结点
     */
    public Vector getTreeNodes(Object upper) {
        // Any argument that is not a SystemModel, null included, is treated as the root.
        return upper instanceof SystemModel ? new Vector(0) : m_items;
    }
}
