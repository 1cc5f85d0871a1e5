/*
 * Grants main-menu tree nodes to a user, work group, client or client group, stored as AMenu rows
 * keyed by organ type and ID. setOrgan loads the full menu tree and marks the granted nodes; in
 * view mode the list is cut down to granted menus and the directories above them. saveItem
 * replaces every grant of the current organ with the marked nodes, using the organ that setOrgan
 * last set. getUserMenus applies view mode to the logged-in user, and getMenuModel lists who holds
 * a given menu.
 */
package com.braleria.model.right;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.other.DataRowModel;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <h1>菜单权限</h1>
 * 授予用户, 工作组, 会员或会员组 (USER, GROUP, CLIENT, CLIENTGROUP) 的菜单树结点, 表 AMenu.
 * 权限设置: 全部菜单树, 已授权的结点勾选, saveItem 保存勾选的结点; 权限浏览 (isView): 只有已授权的菜单和它们的上级目录.
 * 非管理员的主界面只显示授予本人和所属工作组的菜单 (getUserMenus).
 */
public class AMenuModel implements ITreeModel {
    public static final int USER = 1;
    public static final int GROUP = 2;
    public static final int CLIENT = 3;
    public static final int CLIENTGROUP = 4;
    /**
     * Labels are indexed by the type constants; index 0 is unused.
     */
    private static final String[] TYPES = { "", "用户", "工作组", "会员", "会员组" };

    private boolean m_isView;
    private int m_organID;
    private int m_type;
    private Vector m_items = new Vector(50);

    public AMenuModel(boolean isView) {
        m_isView = isView;
    }

    /**
     * 当前用户可用的菜单树结点 (授予他和他所属工作组的菜单及其上级目录); 管理员或未登录时为 null (全部菜单)
     */
    public static Vector getUserMenus() {
        AUserItem user = SystemEnv.getUserItem();
        // null means no restriction, so the whole menu applies.
        if (null == user || user.isAdmin())
            return null;
        AMenuModel model = new AMenuModel(true);
        // isAll adds the grants of the user's work groups.
        model.setOrgan(user.getKeyID(), USER, true);
        return model.getAllObject();
    }

    /**
     * 读入菜单树, 勾选授予 organID (类型 type) 的结点; isAll 时用户还包括他所属工作组的权限
     */
    public void setOrgan(int organID, int type, boolean isAll) {
        m_organID = organID;
        m_type = type;
        try {
            String sql = "SELECT itemID FROM AMenu WHERE typeOrgan = ? AND organID = ?";
            // AND binds tighter than OR, so the query reads (own type and ID) or (group type and
            // one of the user's groups); the user ID is bound twice.
            Vector rows = isAll && type == USER ? DBConnect.query(sql + " OR typeOrgan = " + GROUP
                    + " AND organID IN (SELECT groupID FROM AGroupUser WHERE userID = ?)", type, organID, organID)
                    : DBConnect.query(sql, type, organID);
            Set ids = new HashSet();
            for (int i = 0; i < rows.size(); i++)
                ids.add(Integer.valueOf(DBConnect.toInt(((Object[]) rows.get(i))[0])));
            // The menu tree is reloaded on each call, and each node's selection is set from the
            // granted IDs; if the query fails, the previous list stays.
            m_items = AllMenuTree.loadItems();
            for (int i = 0; i < m_items.size(); i++) {
                MainListItem item = (MainListItem) m_items.get(i);
                item.setSelect(ids.contains(Integer.valueOf(item.getKeyID())));
            }
        } catch (SQLException ex) {
            Log.error("setOrgan", ex);
        }
        // View mode then trims the list, even after a failed load.
        if (m_isView)
            m_items = getGranted();
    }

    /** 已授权的菜单和它们的上级目录 */
    private Vector getGranted() {
        Vector granted = new Vector(m_items.size());
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem upper = (MainListItem) m_items.get(i);
            for (int j = 0; j < m_items.size(); j++) {
                MainListItem item = (MainListItem) m_items.get(j);
                // A node is kept when some granted menu item that is not a directory has a code
                // starting with the node's code. This keeps the item itself and each directory
                // whose code is its prefix, and drops a granted directory with no granted items
                // below it.
                if (item.isSelect() && !item.isType() && item.getTypeCode().startsWith(upper.getTypeCode())) {
                    // Kept nodes are marked selected, including directories that were not granted
                    // directly.
                    upper.setSelect(true);
                    granted.add(upper);
                    break;
                }
            }
        }
        return granted;
    }

    /**
     * 保存: 授予勾选的结点 (目录和菜单), 收回其余的
     */
    public void saveItem() throws SQLException {
        // Every grant of this organ is removed first, so unmarked nodes lose their grant.
        DBConnect.update("DELETE FROM AMenu WHERE typeOrgan = ? AND organID = ?", m_type, m_organID);
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            if (item.isSelect())
                DBConnect.update("INSERT INTO AMenu (typeOrgan, organID, itemID) VALUES (?, ?, ?)", m_type, m_organID,
                        item.getKeyID());
        }
    }

    /**
     * 数据库菜单 idMenu (系统 idSystem, idMenu &gt; 0) 已授予的全部用户, 工作组, 会员和会员组
     */
    public TableModel getMenuModel(int idMenu, int idSystem) {
        Vector data = new Vector();
        try {
            // Names come from AUserItem for users, ClientItem for clients and AGroupItem for both
            // group types; DISTINCT merges grants of several nodes that share the same menu.
            Vector rows = DBConnect.query("SELECT DISTINCT a.typeOrgan, CASE a.typeOrgan WHEN " + USER
                    + " THEN (SELECT name FROM AUserItem WHERE keyID = a.organID) WHEN " + CLIENT
                    + " THEN (SELECT name FROM ClientItem WHERE keyID = a.organID)"
                    + " ELSE (SELECT name FROM AGroupItem WHERE keyID = a.organID) END n FROM AMenu a"
                    + " JOIN MainListItem m ON m.keyID = a.itemID WHERE m.menuID = ? AND m.systemID = ?"
                    + " AND m.menuID > 0 ORDER BY a.typeOrgan, n", idMenu, idSystem);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                Vector line = new Vector(2);
                // The type number picks a translated label from TYPES.
                line.add(BundleData.getString(TYPES[DBConnect.toInt(row[0])]));
                line.add(row[1]);
                data.add(line);
            }
        } catch (SQLException ex) {
            // On error the table is returned with its titles and no rows.
            Log.error("getMenuModel", ex);
        }
        Vector titles = new Vector(2);
        titles.add(BundleData.getString("类型"));
        titles.add(BundleData.getString("已授权给"));
        // The table is read-only.
        return new DefaultTableModel(data, titles) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
    }

    public void delete(DataRowModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    public Object getName() {
        return BundleData.getString("主菜单");
    }

    /**
     * 结点 upper (或编码, "" 为顶层) 下的目录和菜单
     */
    public Vector getTreeNodes(Object upper) {
        String code = upper instanceof MainListItem ? ((MainListItem) upper).getTypeCode() : String.valueOf(upper);
        Vector nodes = new Vector(10);
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            // Children are matched on their stored upper code, so "" gives the top level.
            if (item.getUpperCode().equals(code))
                nodes.add(item);
        }
        return nodes;
    }
}
