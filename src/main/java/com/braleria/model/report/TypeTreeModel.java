/*
 * Keeps a flat, in-memory list of tree nodes: one per business system from SystemModel, coded with
 * its two-digit ID, then each AType category with that system code put in front of its stored
 * code. Parent and child are worked out from the codes alone, each level adding two characters, so
 * getTreeNodes, getNewCode and delete all scan the same list. New categories join the list with
 * key 0, and save writes them with an insert; save also updates rows whose state is 1. delete
 * writes to the database at once.
 */
package com.braleria.model.report;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AType;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.other.DataRowModel;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <h1>通用分类树 (表 AType)</h1>
 * 第一层是各业务系统 (编码为 2 位系统编号), 其下是系统的分类, 分类编码每层 2 位 (表中 code 不含系统部分)
 */
public class TypeTreeModel implements ITreeModel {
    /**
     * Holds system nodes and categories together; the tree shape comes only from code lengths and
     * prefixes.
     */
    private Vector m_items = new Vector();

    /** 树上的结点: 上级编码短 2 位 */
    public static class Node extends AType implements ITreeNodeModel {
        public Node(int keyID, String typeCode, String myCode, String name, int systemID) {
            super(keyID, typeCode, myCode, name, systemID);
        }

        /**
         * The parent code is two characters shorter and never below zero: "0301" gives 2, "03"
         * gives 0.
         */
        public int getUpperLen(String code) {
            return Math.max(0, code.trim().length() - 2);
        }

        public boolean isSelect() {
            return false;
        }
    }

    public TypeTreeModel() {
        try {
            load();
        } catch (SQLException ex) {
            Log.error("TypeTreeModel", ex);
        }
    }

    /**
     * System nodes are added first, then the categories sorted by system and code.
     */
    private void load() throws SQLException {
        Vector rows = DBConnect.query("SELECT keyID, name FROM SystemModel ORDER BY keyID");
        for (int i = 0; i < rows.size(); i++) {
            Object[] r = (Object[]) rows.get(i);
            // A system node uses the formatted ID as both its full code and its own code; save
            // skips nodes on that equality.
            String code = system(DBConnect.toInt(r[0]));
            m_items.add(new Node(DBConnect.toInt(r[0]), code, code, (String) r[1], DBConnect.toInt(r[0])));
        }
        rows = DBConnect.query("SELECT keyID, systemID, code, name, memo FROM AType ORDER BY systemID, code");
        for (int i = 0; i < rows.size(); i++) {
            Object[] r = (Object[]) rows.get(i);
            int idSystem = DBConnect.toInt(r[1]);
            // The full code is the two-digit system prefix plus the stored code: system 3 with
            // code "0102" gives "030102".
            AType type = new Node(DBConnect.toInt(r[0]), system(idSystem) + r[2], (String) r[2], (String) r[3], idSystem);
            type.setMemo((String) r[4]);
            m_items.add(type);
        }
    }

    private static String system(int idSystem) {
        return String.format("%02d", idSystem);
    }

    /** 新分类, 本层编码为 code (编码和系统由调用者设置) */
    public Object add(String code) {
        // Key 0 marks the node as unsaved, so save inserts it; the name starts null and the system
        // as 0.
        AType type = new Node(0, code, code, null, 0);
        m_items.add(type);
        return type;
    }

    /** 删除分类; 有下级分类的不能删除 */
    public void delete(AType type) throws Exception {
        // A node that still has children cannot be removed.
        if (getTreeNodes(type).size() > 0)
            throw new Exception(BundleData.getString("分类下有下级分类, 不能删除!"));
        // Only saved nodes (key above 0) are deleted from AType; unsaved ones just leave the list.
        if (type.getKeyID() > 0)
            DBConnect.update("DELETE FROM AType WHERE keyID = ?", type.getKeyID());
        m_items.remove(type);
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return getTitle();
    }

    /** 系统 idSystem 第一层的新编码: 已有的最大编码加 1 */
    public String getNewCode(String upper, int idSystem) {
        int max = 0;
        // Children are looked up under the system prefix plus upper, and the last two digits of
        // each child code are read as a number. With upper "01", system 3 and children "030101"
        // and "030104", max is 4 and the result is "0105", without the system prefix. With no
        // children the result is upper plus "01".
        Vector nodes = getTreeNodes(system(idSystem) + upper);
        for (int i = 0; i < nodes.size(); i++) {
            String code = ((AType) nodes.get(i)).getTypeCode();
            max = Math.max(max, Integer.parseInt(code.substring(code.length() - 2)));
        }
        return upper + String.format("%02d", max + 1);
    }

    public String getTitle() {
        return BundleData.getString("分类设置");
    }

    /** 上级 (结点或它的编码, "" 为顶层) 的下级: 编码比上级长 2 位并以上级编码开头 */
    public Vector getTreeNodes(Object upper) {
        // A node gives its full code and anything else is turned to text, so "" yields the system
        // nodes with their two-character codes.
        String code = upper instanceof AType ? ((AType) upper).getTypeCode() : String.valueOf(upper);
        Vector nodes = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            AType item = (AType) m_items.get(i);
            if (item.getTypeCode().length() == code.length() + 2 && item.getTypeCode().startsWith(code))
                nodes.add(item);
        }
        return nodes;
    }

    /** 有编码为 code 的结点 (type 以外) */
    public boolean isHaveTreeNode(String code, AType type) {
        // The node passed in is skipped by identity, so a node never collides with its own code.
        for (int i = 0; i < m_items.size(); i++)
            if (m_items.get(i) != type && code.equals(((AType) m_items.get(i)).getTypeCode()))
                return true;
        return false;
    }

    /** 新分类增加, 修改过的更新 (系统结点不保存) */
    public void save() throws SQLException {
        for (int i = 0; i < m_items.size(); i++) {
            AType type = (AType) m_items.get(i);
            // Drops the two-digit system prefix to get the code stored in AType.
            String code = type.getTypeCode().substring(2);
            // Skips nodes whose full code equals their own code, which is how system nodes are
            // built.
            if (type.getTypeCode().equals(type.getMyCode()))
                continue;
            // The generated key is kept on the node, so a later save updates the row instead of
            // inserting it again.
            if (0 == type.getKeyID())
                type.setKeyID(DBConnect.insert("INSERT INTO AType (systemID, code, name, memo) VALUES (?, ?, ?, ?)",
                        type.getSystemID(), code, type.getName(), type.getMemo()));
            else if (1 == type.getState())
                DBConnect.update("UPDATE AType SET code = ?, name = ?, memo = ? WHERE keyID = ?", code, type.getName(),
                        type.getMemo(), type.getKeyID());
            // Reached for every node not skipped, so a node is not written again until its state
            // changes.
            type.setState(0);
        }
    }
}
