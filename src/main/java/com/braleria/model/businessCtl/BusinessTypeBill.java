/*
 * Tree model for choosing a bill when setting up business flows. The constructor reads SystemModel
 * into top-level nodes with ID 0. getTreeNodes returns those nodes only for the root key "".
 * getATypeBillModel returns a system's bills the first time that node is asked for; m_given
 * records the nodes asked for as long as this object lives, so repeat requests get an empty list.
 */
package com.braleria.model.businessCtl;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AType;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.report.TypeTreeModel;
import java.util.Vector;

/**
 * 业务流程设置的单据树: 第一层为各业务系统 (结点编号 0), 其下为系统的单据 (结点编号为单据编号)
 */
public class BusinessTypeBill implements ITreeModel {
    private Vector m_systems = new Vector();
    /** 已给出单据的系统 (树上展开的结点被 TreeDisplay.getAllNodes 列出两次) */
    private Vector m_given = new Vector();

    public BusinessTypeBill() {
        try {
            Vector rows = DBConnect.query("SELECT keyID, name FROM SystemModel ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] r = (Object[]) rows.get(i);
                // The code is the system key padded to two digits: 3 gives "03", 12 gives "12",
                // and 123 stays "123".
                String code = String.format("%02d", DBConnect.toInt(r[0]));
                m_systems.add(new TypeTreeModel.Node(0, code, code, (String) r[1], DBConnect.toInt(r[0])));
            }
        } catch (Exception ex) {
            Log.error("BusinessTypeBill", ex);
        }
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** 系统结点 type 下的单据, 每个系统只给一次 */
    public Vector getATypeBillModel(AType type) {
        Vector bills = new Vector();
        // AType's equals decides whether the node was already asked for.
        if (m_given.contains(type))
            return bills;
        m_given.add(type);
        try {
            Vector rows = DBConnect.query("SELECT keyID, title FROM BillModel WHERE systemID = ? ORDER BY keyID", type.getSystemID());
            for (int i = 0; i < rows.size(); i++) {
                Object[] r = (Object[]) rows.get(i);
                // A bill node carries the bill key as its ID, empty codes and the parent's system
                // ID.
                bills.add(new TypeTreeModel.Node(DBConnect.toInt(r[0]), "", "", (String) r[1], type.getSystemID()));
            }
        } catch (Exception ex) {
            Log.error("getATypeBillModel", ex);
        }
        return bills;
    }

    public Vector getAllObject() {
        return m_systems;
    }

    public Object getName() {
        return BundleData.getString("单据");
    }

    /** 顶层为各系统, 系统之下的单据由 getATypeBillModel 给出 */
    public Vector getTreeNodes(Object upper) {
        // Any key other than "" gives an empty list.
        return "".equals(upper) ? m_systems : new Vector();
    }
}
