package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.right.RowTableModel;
import java.sql.SQLException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 关联动作 (表 RefActionModel): 从列表/单据/报表/处理的当前行打开另一个报表、列表、单据或处理.
 * 作表格编辑时 (关联设置) 列出一个来源 (列表, 单据或报表) 的关联动作, 各目标列显示目标的标题
 */
public class RefActionModels extends RowTableModel {
    /** 全部关联动作, 键为 "keyID_systemID"; 主界面启动时预先装载 */
    private static Hashtable m_cache = null;
    /** 各列下拉框的项 (编号和标题), 第 1 列 (名称) 没有 */
    private Vector[] m_items = new Vector[6];

    /**
     * 来源 idList / idBill / idReport 中第一个大于 0 的那个的关联动作, 都为 0 时列出全部
     */
    public RefActionModels(int idList, int idBill, int idReport, int idFind, int toolbarID, int idSystem) {
        super("RefActionModel", "refTypeAction, name, listTargetID, reportTarget, processTarget, billTargetID",
                "关联类型,名称,目标列表,目标报表,目标处理,目标单据",
                idList > 0 ? "listID" : idBill > 0 ? "billID" : idReport > 0 ? "reportID" : null,
                Integer.valueOf(idList > 0 ? idList : idBill > 0 ? idBill : idReport), "keyID");
        m_items[0] = new Vector();
        String[] types = { "报表", "列表", "单据", "处理" };
        for (int i = 0; i < types.length; i++)
            m_items[0].add(new Item(i + 1, BundleData.getString(types[i])));
        m_items[2] = items("SELECT keyID, title FROM AListModel WHERE systemID >= 0");
        m_items[3] = items("SELECT keyID, title FROM reportModel WHERE systemID >= 0");
        m_items[4] = items("SELECT p.keyID, f.title FROM ProcessMode p JOIN FormModel f ON f.keyID = p.formID");
        m_items[5] = items("SELECT keyID, title FROM BillModel");
    }

    /** 下拉框的一项: 编号和标题 */
    static class Item {
        final int m_id;
        final String m_title;

        Item(int id, String title) {
            m_id = id;
            m_title = title;
        }

        public boolean equals(Object o) {
            return o instanceof Item && ((Item) o).m_id == m_id;
        }

        public int hashCode() {
            return m_id;
        }

        public String toString() {
            return m_title;
        }
    }

    private static Vector items(String sql) {
        Vector items = new Vector();
        try {
            Vector rows = DBConnect.query(sql);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                items.add(new Item(DBConnect.toInt(row[0]), (String) row[1]));
            }
        } catch (SQLException ex) {
            Log.error("RefActionModels", ex);
        }
        return items;
    }

    /**
     * 取关联动作 idRefAction (系统 idSystem), 没有时为 null; 第一次调用时装载全部关联动作
     */
    public static synchronized RefActionModel getRefActionModel(int idRefAction, int idSystem) {
        if (m_cache == null) {
            Hashtable cache = new Hashtable(20);
            try {
                Vector rows = DBConnect.query("SELECT " + RefActionModel.COLUMNS + " FROM RefActionModel");
                for (int i = 0; i < rows.size(); i++) {
                    RefActionModel model = new RefActionModel((Object[]) rows.get(i));
                    cache.put(model.getKeyID() + "_" + model.getSystemID(), model);
                }
                m_cache = cache;
            } catch (Exception ex) {
                Log.error("getRefActionModel", ex);
                return null;
            }
        }
        return (RefActionModel) m_cache.get(idRefAction + "_" + idSystem);
    }

    /** 关联动作改过后, 下次使用时重新装载 */
    static synchronized void clearCache() {
        m_cache = null;
    }

    public void addNew() {
        addRow(Integer.valueOf(1), BundleData.getString("新关联"), 0, 0, 0, 0);
    }

    public void saveItem() throws SQLException {
        save();
        clearCache();
    }

    /** 当前行 (已保存) 的关联动作, 供关联字段设置 */
    public RefActionModel getCurField() {
        Object key = curValue(6, null);
        if (null == key)
            throw new IllegalStateException(BundleData.getString("请先保存关联设置"));
        clearCache();
        return getRefActionModel(DBConnect.toInt(key), 0);
    }

    public Vector getRefType() {
        return m_items[0];
    }

    public Vector getLists() {
        return m_items[2];
    }

    public Vector getReports() {
        return m_items[3];
    }

    public Vector getProcessS() {
        return m_items[4];
    }

    public Vector getBills() {
        return m_items[5];
    }

    protected Object getValue(Object[] row, int col) {
        if (1 == col)
            return row[1];
        int index = m_items[col].indexOf(new Item(DBConnect.toInt(row[col]), null));
        return index < 0 ? null : m_items[col].get(index);
    }

    protected void setValue(Object[] row, int col, Object value) {
        row[col] = 1 == col ? value : Integer.valueOf(value instanceof Item ? ((Item) value).m_id : 0);
    }
}
