/*
 * Edits the linked actions of one source list, bill or report: their type, name and target list,
 * report, process and bill. Target columns store ids but are shown as Item dropdown entries, which
 * are matched by id. It also keeps a static cache of every RefActionModel, keyed by
 * "keyID_systemID". The cache is loaded on first use and cleared after each change, so the next
 * lookup reloads it. Saving also keeps the toolbar buttons in AButtonModel in step: a new action
 * gets a REFACTION button on the source's menu, a renamed one gets its button title changed, and a
 * deleted one loses its button and field pairs.
 */
package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.report.reportModel;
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
    /** 来源窗口的工具条 (typeToolbarID) 和打开来源窗口的菜单: 新关联动作的按钮放在这里 */
    private int m_toolbarID;
    /**
     * Stays 0 when no source is given; saveItem then adds no buttons.
     */
    private int m_menuID = 0;

    /**
     * 来源 idList / idBill / idReport 中第一个大于 0 的那个的关联动作, 都为 0 时列出全部.
     * toolbarID 是来源窗口的工具条: 新增的关联动作在它上面 (打开来源的菜单的按钮) 得到一个 REFACTION 按钮
     */
    public RefActionModels(int idList, int idBill, int idReport, int idFind, int toolbarID, int idSystem) {
        // The filter column is the first of list, bill and report whose id is above 0; when all
        // three are 0, the column is null and every action is listed.
        super("RefActionModel", "refTypeAction, name, listTargetID, reportTarget, processTarget, billTargetID",
                "关联类型,名称,目标列表,目标报表,目标处理,目标单据",
                idList > 0 ? "listID" : idBill > 0 ? "billID" : idReport > 0 ? "reportID" : null,
                Integer.valueOf(idList > 0 ? idList : idBill > 0 ? idBill : idReport), "keyID");
        m_toolbarID = toolbarID;
        if (idList > 0)
            m_menuID = new AListModel(idList, idSystem, null).getMenuID();
        else if (idBill > 0)
            m_menuID = new BillModel(idBill, idSystem, null).getMenuID();
        else if (idReport > 0)
            m_menuID = new reportModel(idReport, idSystem, null).getMenuID();
        // The type dropdown ids 1 to 4 are the refTypeAction values; index 1, the name column, has
        // no dropdown.
        m_items[0] = new Vector();
        String[] types = { "报表", "列表", "单据", "处理" };
        for (int i = 0; i < types.length; i++)
            m_items[0].add(new Item(i + 1, BundleData.getString(types[i])));
        // Each list is loaded from its own table; a failed query gives an empty dropdown.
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
            // Equality by id alone lets a probe Item with a null title find the titled entry in a
            // dropdown list.
            return o instanceof Item && ((Item) o).m_id == m_id;
        }

        public int hashCode() {
            return m_id;
        }

        public String toString() {
            return m_title;
        }
    }

    /** 关联设置的一个来源 (列表, 单据或报表) */
    public static class Source extends Item {
        private final int[] m_ids = new int[6];

        Source(Object[] row) {
            super(0, (String) row[0]);
            // row[1..6] are list, bill, report, search form, toolbar and system, in getSources'
            // column order.
            for (int i = 0; i < m_ids.length; i++)
                m_ids[i] = DBConnect.toInt(row[i + 1]);
        }

        /** 各来源都不同 (编号都是 0): 下拉框中选哪个就是哪个 */
        public boolean equals(Object o) {
            // All sources share id 0, so identity is used instead; otherwise every source would
            // equal the first one.
            return o == this;
        }

        /** 关联设置的参数: 列表, 单据, 报表, 查询, 来源窗口的工具条 (typeToolbarID), 系统 */
        public int[] getIDs() {
            return m_ids;
        }
    }

    /**
     * 可以作关联来源的列表, 单据和报表, 各带打开它的窗口所用的工具条 (自己的, 否则是窗口类型的)
     */
    public static Vector getSources() {
        Vector sources = new Vector();
        try {
            // Three SELECTs with the same layout are combined: a prefixed title, then list, bill
            // and report ids where only the source's own id is set, then the search form, the
            // toolbar and the system. When the source has no toolbar, a fixed negative fallback is
            // chosen from its type.
            Vector rows = DBConnect.query("SELECT CONCAT(?, title), keyID, 0, 0, findID, CASE WHEN toolbarID > 0"
                    + " THEN toolbarID WHEN listType = 2 THEN -2200 WHEN haveEdit > 0 THEN -2000 WHEN listType = 3"
                    + " THEN -2300 WHEN listType = 5 THEN -2500 WHEN listType = 6 THEN -2100 ELSE -2000 END, systemID"
                    + " FROM AListModel WHERE systemID >= 0 AND isSystem = 0"
                    + " UNION ALL SELECT CONCAT(?, b.title), 0, b.keyID, 0, 0, IF(f.toolbarID > 0, f.toolbarID, -3000),"
                    + " b.systemID FROM BillModel b JOIN FormModel f ON f.keyID = b.headID AND f.systemID = b.systemID"
                    + " UNION ALL SELECT CONCAT(?, title), 0, 0, keyID, findID, IF(toolbarID > 0, toolbarID,"
                    + " IF(typeReport = 2 AND complexTitle = 0, -1200, -1000)), systemID FROM reportModel"
                    + " WHERE systemID >= 0", BundleData.getString("列表") + ": ", BundleData.getString("单据") + ": ",
                    BundleData.getString("报表") + ": ");
            for (int i = 0; i < rows.size(); i++)
                sources.add(new Source((Object[]) rows.get(i)));
        } catch (SQLException ex) {
            Log.error("getSources", ex);
        }
        return sources;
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
        // The table is filled in a local variable and assigned only after a successful load, so a
        // failed load leaves the cache null and the next call tries again.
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
        // For example, action 5 in system 0 is found under "5_0"; an unknown pair returns null.
        return (RefActionModel) m_cache.get(idRefAction + "_" + idSystem);
    }

    /** 关联动作改过后, 下次使用时重新装载 */
    static synchronized void clearCache() {
        m_cache = null;
    }

    public void addNew() {
        // A new action is of type 1 with a default name and all four targets 0.
        addRow(Integer.valueOf(1), BundleData.getString("新关联"), 0, 0, 0, 0);
    }

    /** 保存; 新的关联动作在来源窗口的工具条上得到按钮 (标题为关联名称, 选中一行时可用), 改名时按钮标题随之改 */
    public void saveItem() throws SQLException {
        // Rows whose key slot, index 6, is null have not been inserted yet; they and the changed
        // rows are collected before save(), and the same row arrays are used after it.
        Vector added = new Vector(), changed = new Vector(m_changed);
        for (int i = 0; i < m_all.size(); i++)
            if (null == ((Object[]) m_all.get(i))[6])
                added.add(m_all.get(i));
        save();
        for (int i = 0; i < changed.size(); i++) // 改过 (改名) 的关联动作, 按钮标题随之改
            DBConnect.update("UPDATE AButtonModel SET title = ? WHERE refActionID = ?", ((Object[]) changed.get(i))[1],
                    ((Object[]) changed.get(i))[6]);
        // m_menuID > 0 is part of the loop test, so without a source menu no buttons are added.
        for (int i = 0; m_menuID > 0 && i < added.size(); i++) {
            Object[] row = (Object[]) added.get(i);
            DBConnect.update("INSERT INTO AButtonModel (typeToolbarID, menuID, orderNo, name, actionName, title, iconName,"
                    + " lngMenu, refActionID, enableCondition) VALUES (?, ?, 100, 'REFACTION', 'REFACTION', ?, 'RefAction',"
                    + " 6, ?, '#CURROW#>=0')", m_toolbarID, m_menuID, row[1], row[6]);
        }
        // Cleared so later lookups see the new or renamed actions.
        clearCache();
    }

    /** 删除第 row 行的关联动作, 连同它的对应字段和按钮 */
    public void delete(int row) throws SQLException {
        // The key is read before super.delete removes the row; an unsaved row has none, so nothing
        // else is deleted.
        Object key = row >= 0 && row < getRowCount() ? getRow(row)[6] : null;
        super.delete(row);
        if (null != key) {
            DBConnect.update("DELETE FROM RefActionItem WHERE refActionID = ?", key);
            DBConnect.update("DELETE FROM AButtonModel WHERE refActionID = ?", key);
            clearCache();
        }
    }

    /** 当前行 (已保存) 的关联动作, 供关联字段设置 */
    public RefActionModel getCurField() {
        // An unsaved row has no key, and the user is asked to save first.
        Object key = curValue(6, null);
        if (null == key)
            throw new IllegalStateException(BundleData.getString("请先保存关联设置"));
        // Cleared so the action is rebuilt from the database; it is always looked up with system
        // 0.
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
        // A probe Item with the stored id finds the titled entry; for example, list id 7 shows the
        // title of list 7, and an id with no entry, such as 0, shows null.
        int index = m_items[col].indexOf(new Item(DBConnect.toInt(row[col]), null));
        return index < 0 ? null : m_items[col].get(index);
    }

    protected void setValue(Object[] row, int col, Object value) {
        // The name is stored as text; for the other columns a picked Item stores its id, and
        // anything else stores 0.
        row[col] = 1 == col ? value : Integer.valueOf(value instanceof Item ? ((Item) value).m_id : 0);
    }
}
