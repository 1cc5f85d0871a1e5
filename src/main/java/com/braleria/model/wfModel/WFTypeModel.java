/*
 * Keeps every workflow category in memory as a flat list, loaded once in code order, and derives
 * the tree from it: a node's children are the items whose typeCode equals its code. New items are
 * only added to the list and reach the database when save() walks it, while delete removes the row
 * at once.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;

/**
 * 工作流分类树 (表 WFTypeItem), 按编码排列
 */
public class WFTypeModel implements ITreeModel {
    private Vector m_items = new Vector();

    public WFTypeModel() {
        try {
            // A failed load is logged and leaves the list empty or partly filled rather than
            // throwing.
            Vector rows = DBConnect.query("SELECT keyID, code, typeCode, name, memo FROM WFTypeItem ORDER BY code");
            for (int i = 0; i < rows.size(); i++)
                m_items.add(new WFTypeItem((Object[]) rows.get(i)));
        } catch (Exception e) {
            Log.error("WFTypeModel", e);
        }
    }

    /** 新分类, 编码为 code, 上级为编码去掉最后 2 位的分类 */
    public Object add(String code) {
        WFTypeItem item = new WFTypeItem();
        item.setCode(code);
        // The parent code is the code minus its last two characters: "0103" gives "01", and "01"
        // gives "" for the top level. A code shorter than two characters throws.
        item.setTypeCode(code.substring(0, code.length() - 2));
        m_items.add(item);
        return item;
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 删除分类; 有下级分类或流程定义的分类不能删除
     */
    public void delete(WFTypeItem item) throws Exception {
        // An unsaved item (keyID 0) has no row, so it is only dropped from the list; for a saved
        // item, children are counted in memory and workflow definitions in the database.
        if (item.getKeyID() > 0) {
            if (getTreeNodes(item).size() > 0
                    || DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM WorkFlowItem WHERE typeID = ?", item.getKeyID())) > 0)
                throw new Exception(BundleData.getString("分类下有下级分类或流程定义, 不能删除!"));
            DBConnect.update("DELETE FROM WFTypeItem WHERE keyID = ?", item.getKeyID());
        }
        m_items.remove(item);
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return getTitle();
    }

    /**
     * 上级 upper 下的新编码: 已有的最大编码加 1, 每层 2 位
     */
    public String getNewCode(String upper, int p1) {
        int max = 0;
        Vector nodes = getTreeNodes(upper);
        for (int i = 0; i < nodes.size(); i++) {
            String code = ((WFTypeItem) nodes.get(i)).getCode();
            // Reads the last two characters of each child code as a number: children "0101" and
            // "0103" give max 3 and the result "0104", and with no children the result is upper +
            // "01". An ending that is not digits throws NumberFormatException.
            max = Math.max(max, Integer.parseInt(code.substring(code.length() - 2)));
        }
        return upper + String.format("%02d", max + 1);
    }

    public String getTitle() {
        return BundleData.getString("工作流分类");
    }

    /**
     * 上级 (分类或它的编码, "" 为顶层) 的下级分类
     */
    public Vector getTreeNodes(Object upper) {
        String code = upper instanceof WFTypeItem ? ((WFTypeItem) upper).getCode() : String.valueOf(upper);
        Vector nodes = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            WFTypeItem item = (WFTypeItem) m_items.get(i);
            if (code.equals(item.getTypeCode()))
                nodes.add(item);
        }
        return nodes;
    }

    public void save() throws Exception {
        for (int i = 0; i < m_items.size(); i++)
            ((WFTypeItem) m_items.get(i)).save();
    }
}
