/*
 * Shows the work groups (isUser) or member groups of one company as a table. refuishTable reloads
 * the groups and tells an optional AGroupDialog the new row count. addField appends an unsaved
 * group, and delete removes a group's membership rows, menu rights and group row from the database
 * and then from the list. The static getMembers and saveMembers handle the three membership
 * relations described by MEMBERS, always for the logged-in user's company. Saving a single group
 * is left to AGroupItem.save.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import com.braleria.gui.right.AGroupDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.right.AMenuModel;
import java.beans.PropertyChangeEvent;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 工作组管理 / 会员组管理的表格: 一个会员的工作组或会员组 (表 AGroupItem); 组的成员关系 (getMembers)
 */
public class AGroupModel extends AbstractTableModel implements TableModel {
    private static final String[] COLUMNS = {"编码", "名称", "备注", "工作组类别", "工作站名称"};
    private static final String[] TYPES = {"普通工作组", "固定工作站"};
    /** 成员关系 0 用户的工作组, 1 工作组的用户, 2 会员的会员组: 候选的查询, 表, 本方栏目, 对方栏目 */
    private static final String[][] MEMBERS = {
        {"SELECT g.keyID, g.name, m.userID FROM AGroupItem g LEFT JOIN AGroupUser m ON m.groupID = g.keyID"
            + " AND m.userID = ? WHERE g.isGroup = 1 AND g.companyID = ? ORDER BY g.code", "AGroupUser", "userID", "groupID"},
        {"SELECT u.keyID, u.name, m.groupID FROM AUserItem u LEFT JOIN AGroupUser m ON m.userID = u.keyID"
            + " AND m.groupID = ? WHERE u.companyID = ? ORDER BY u.account", "AGroupUser", "groupID", "userID"},
        {"SELECT g.keyID, g.name, m.clientID FROM AGroupItem g LEFT JOIN AGroupClient m ON m.groupID = g.keyID"
            + " AND m.clientID = ? WHERE g.isGroup = 0 AND g.companyID = ? ORDER BY g.code", "AGroupClient", "clientID", "groupID"}};
    private int m_companyID;
    private boolean m_isUser;
    private Vector m_items = new Vector();
    /**
     * Set after construction, so the first load in the constructor notifies nobody.
     */
    private AGroupDialog m_listener = null;

    /**
     * @param isUser 工作组 (否则为会员组)
     */
    public AGroupModel(int companyID, boolean isUser) {
        m_companyID = companyID;
        m_isUser = isUser;
        refuishTable();
    }

    public static Object getTypeGroup(int type) {
        // The type must be 0 or 1, the two entries of TYPES.
        return getTypeGroups()[type];
    }

    /** 工作组类别, 序号为 typeGroup */
    public static String[] getTypeGroups() {
        // Builds a new translated array on every call.
        String[] titles = new String[TYPES.length];
        for (int i = 0; i < titles.length; i++)
            titles[i] = BundleData.getString(TYPES[i]);
        return titles;
    }

    /**
     * 成员关系 type (见 MEMBERS) 中 id 的候选: 行 {编号, 名称, 已选时非空}, 只有当前会员的
     */
    public static Vector getMembers(int type, int id) throws SQLException {
        // The query binds id and then the logged-in user's company, and the third column of each
        // row is non-null only when the membership already exists. For example, type 0 with user 5
        // lists that company's work groups, with a value in the third column for each one user 5
        // belongs to.
        return DBConnect.query(MEMBERS[type][0], id, SystemEnv.getUserItem().getCompanyID());
    }

    /** 保存 id 的成员关系: 选中的对方编号 ids */
    public static void saveMembers(int type, int id, Vector ids) throws SQLException {
        String[] m = MEMBERS[type];
        // Replaces every membership of id: all rows for id are deleted, and then one row is
        // inserted per selected id. An empty ids leaves id with none. Only the values are bound;
        // the table and column names come from MEMBERS. For example, type 1, group 7, ids [3, 4]
        // gives a delete where groupID = 7, then rows (7, 3) and (7, 4).
        DBConnect.update("DELETE FROM " + m[1] + " WHERE " + m[2] + " = ?", id);
        for (int i = 0; i < ids.size(); i++)
            DBConnect.update("INSERT INTO " + m[1] + " (" + m[2] + ", " + m[3] + ") VALUES (?, ?)", id, ids.get(i));
    }

    /** 新组, 放在表格最后 */
    public AGroupItem addField() {
        // The new group is not saved: its keyID stays 0 until AGroupItem.save.
        AGroupItem item = new AGroupItem(m_companyID, m_isUser);
        m_items.add(item);
        fireTableRowsInserted(m_items.size() - 1, m_items.size() - 1);
        return item;
    }

    public void addUpdateDataListener(AGroupDialog dialog) {
        m_listener = dialog;
    }

    /**
     * 删除一行的组, 它的成员关系和权限
     */
    public void delete(int row) throws SQLException {
        AGroupItem item = getCurField(row);
        if (null == item)
            return;
        int id = item.getKeyID();
        // Order: membership rows first, then the group's menu rights (organ type GROUP or
        // CLIENTGROUP by kind), then the group row, and the table row last.
        DBConnect.update(m_isUser ? "DELETE FROM AGroupUser WHERE groupID = ?" : "DELETE FROM AGroupClient WHERE groupID = ?", id);
        DBConnect.update("DELETE FROM AMenu WHERE typeOrgan = ? AND organID = ?",
                m_isUser ? AMenuModel.GROUP : AMenuModel.CLIENTGROUP, id);
        DBConnect.update("DELETE FROM AGroupItem WHERE keyID = ?", id);
        remove(item);
    }

    public int getColumnCount() {
        // Member groups show only code, name and memo; the type and workstation columns exist only
        // for work groups.
        return m_isUser ? COLUMNS.length : 3;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    /** 第 row 行的组, 没有这一行为 null */
    public AGroupItem getCurField(int row) {
        return row >= 0 && row < m_items.size() ? (AGroupItem) m_items.get(row) : null;
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        AGroupItem g = getCurField(row);
        // All five values are built and then col picks one, so the type name is looked up even for
        // the name column.
        Object[] values = {g.getCode(), g.getName(), g.getMemo(), getTypeGroup(g.getTypeGroup()), g.getNetIP()};
        return values[col];
    }

    /**
     * 重新读入组
     */
    public void refuishTable() {
        // A new Vector replaces the list. If the query fails, the table is left empty and the
        // error is logged.
        m_items = new Vector();
        try {
            Vector rows = DBConnect.query("SELECT keyID, code, name, memo, typeGroup, netIP FROM AGroupItem"
                    + " WHERE companyID = ? AND isGroup = ? ORDER BY code", m_companyID, m_isUser);
            for (int i = 0; i < rows.size(); i++) {
                AGroupItem item = new AGroupItem(m_companyID, m_isUser);
                item.setRow((Object[]) rows.get(i));
                m_items.add(item);
            }
        } catch (Exception e) {
            Log.error("AGroupModel.refuishTable", e);
        }
        fireTableDataChanged();
        // The dialog receives property "#MODELDATASIZE#" with the new row count as its new value.
        if (null != m_listener)
            m_listener.propertyChange(new PropertyChangeEvent(this, "#MODELDATASIZE#", null, m_items.size()));
    }

    public void remove(AGroupItem item) {
        // AGroupItem does not override equals, so only this same instance is removed.
        m_items.remove(item);
        fireTableDataChanged();
    }
}
