/*
 * Loads the menu tree: every MainListItem row, dropping those outside the user's menu rights, plus
 * the user's favourites from UserMenu. The hierarchy comes only from codes: an item's children are
 * the items whose upperCode equals its typeCode, and "" marks the top level. refLoad fills the
 * item list, the code index and the favourites, and sets each item's parent title and selection
 * flag. A synthetic root with keyID 0 stands for the top level. The static m_tempMenus shares the
 * menu items from the most recent load across instances.
 */
package com.braleria.model.mainModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.lInterface.ITreeModel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.other.DataRowModel;
import com.braleria.model.right.AMenuModel;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * <h1>主界面的菜单树</h1>
 * 表 MainListItem 的全部结点, 按编码组成目录树; 另有自动运行菜单和用户的常用菜单 (表 UserMenu).
 * 左侧的树只显示目录, 右侧的画布显示所选目录下的目录和菜单.
 */
public class AllMenuTree implements ITreeModel {
    /**
     * Static, so every instance and getTempMenus see the list from the last refLoad of any
     * instance.
     */
    private static Vector m_tempMenus = null;

    private Vector m_items = new Vector(50);
    /**
     * typeCode to item; when two items share a code, the later one in load order wins.
     */
    private Hashtable m_codes = new Hashtable(50);
    private Vector m_myMenus = new Vector(10);
    private MainListItem m_root = null;

    public AllMenuTree(Object obj) {
        m_root = new MainListItem();
        // The root is a directory with keyID 0, which getTableModel, getPathTreeNodes and
        // getTypeListeData treat as the top level.
        m_root.setItem(0, String.valueOf(getName()), true);
        refLoad();
    }

    /**
     * 重新从数据库装载菜单树和当前用户的常用菜单
     */
    public void refLoad() {
        m_items.removeAllElements();
        m_codes.clear();
        m_myMenus.removeAllElements();
        try {
            Vector all = loadItems();
            // A null result means no filtering. Otherwise Vector.contains matches through
            // MainListItem.equals, which compares keyID only.
            Vector rights = AMenuModel.getUserMenus();
            for (int i = 0; i < all.size(); i++) {
                MainListItem item = (MainListItem) all.get(i);
                if (rights != null && !rights.contains(item))
                    continue;
                m_items.add(item);
                m_codes.put(item.getTypeCode(), item);
            }
            for (int i = 0; i < m_items.size(); i++) {
                MainListItem item = (MainListItem) m_items.get(i);
                MainListItem upper = (MainListItem) m_codes.get(item.getUpperCode());
                // The parent is looked up by upperCode. Top-level items, or items whose parent was
                // filtered out, get the root's title. For example, a menu with upperCode "01"
                // under directory "01" titled Sales gets typeName Sales.
                item.setTypeName(upper == null ? m_root.getTitle() : upper.getTitle());
            }
            Vector mine = DBConnect.query("SELECT itemID FROM UserMenu WHERE userID = ? ORDER BY orderNo, keyID",
                    getUserID());
            for (int i = 0; i < mine.size(); i++) {
                // Favourites whose item was not loaded (no right) or that are directories are
                // skipped.
                MainListItem item = getItem(DBConnect.toInt(((Object[]) mine.get(i))[0]));
                if (item != null && !item.isType())
                    m_myMenus.add(item);
            }
        } catch (Exception ex) {
            Log.error("AllMenuTree.refLoad", ex);
        }
        // Runs even after a failure, rebuilding the shared list from the items that loaded. Each
        // menu item is marked selected when it is a favourite.
        Vector temps = new Vector(m_items.size());
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            if (!item.isType()) {
                item.setSelect(m_myMenus.contains(item));
                temps.add(item);
            }
        }
        m_tempMenus = temps;
    }

    /** 全部菜单树结点 (表 MainListItem) */
    public static Vector loadItems() throws SQLException {
        Vector rows = DBConnect.query("SELECT keyID, typeCode, upperCode, title, shortTitle, myCode, memo,"
                + " isType, menuID, systemID, billID, autoRun FROM MainListItem ORDER BY typeCode, orderNo, keyID");
        // Each raw row is replaced in place, so the returned Vector holds MainListItem objects in
        // typeCode, orderNo, keyID order.
        for (int i = 0; i < rows.size(); i++)
            rows.set(i, new MainListItem((Object[]) rows.get(i)));
        return rows;
    }

    /** 当前登录用户, 未登录时为 0 */
    public static int getUserID() {
        AUserItem user = SystemEnv.getUserItem();
        // 0 when nobody is logged in, so the UserMenu query then matches user 0.
        return user == null ? 0 : user.getKeyID();
    }

    private MainListItem getItem(int keyID) {
        // Linear search by keyID over the loaded items only.
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            if (item.getKeyID() == keyID)
                return item;
        }
        return null;
    }

    /**
     * 可以选作常用菜单的全部菜单项 (最近一次装载的菜单树), 已选的 isSelect() 为真
     */
    public static Object getTempMenus() {
        // The new instance is built only to fill m_tempMenus during refLoad, and is then dropped.
        if (m_tempMenus == null)
            new AllMenuTree(null);
        return m_tempMenus;
    }

    public void delete(DataRowModel p0) {
        // Always throws.
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getAllObject() {
        return m_items;
    }

    /** 登录后自动运行的数据库菜单 (menuID &gt; 0) */
    public Vector getAutoMenus() {
        Vector autos = new Vector(2);
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            // Only database menus (menuID > 0) that are flagged autoRun are returned; built-in
            // functions with menuID < 0 never are.
            if (item.isAutoRun() && item.getMenuID() > 0)
                autos.add(item);
        }
        return autos;
    }

    public Vector getMyMenu() {
        return m_myMenus;
    }

    public Object getName() {
        return BundleData.getString("主菜单");
    }

    /**
     * 结点到顶层的路径: 栈底是结点本身, 往上依次是它的上级目录 (不含根)
     */
    public Stack getPathTreeNodes(MainListItem item) {
        Stack path = new Stack();
        // A null item or the root gives an empty stack.
        if (item == null || item.getKeyID() == 0)
            return path;
        // The item is swapped for the loaded instance with the same code; if the code is not
        // loaded, the given item is used.
        MainListItem cur = (MainListItem) m_codes.get(item.getTypeCode());
        if (cur == null)
            cur = item;
        // Walks up by upperCode until no loaded item has that code. For item "0101" under "01":
        // push 0101, push 01, then lookup of "" finds nothing, so pop returns 01 first.
        while (cur != null) {
            path.push(cur);
            cur = (MainListItem) m_codes.get(cur.getUpperCode());
        }
        return path;
    }

    /**
     * 目录结点: idType 为目录的 keyID; 0 或找不到时为根
     */
    public Object getTableModel(int idType) {
        // Only a loaded directory is returned; a menu item, 0 or an unknown id all give the root.
        MainListItem item = getItem(idType);
        if (item != null && item.isType())
            return item;
        return m_root;
    }

    /**
     * 树上显示的结点: "" 为顶层, 否则为该结点 (或该编码) 下的目录
     */
    public Vector getTreeNodes(Object upper) {
        Vector all = getChildren(upper);
        Vector types = new Vector(all.size());
        for (int i = 0; i < all.size(); i++) {
            MainListItem item = (MainListItem) all.get(i);
            if (item.isType())
                types.add(item);
        }
        return types;
    }

    /**
     * 画布上显示的结点: 目录下的目录和菜单
     */
    public Vector getTypeListeData(MainListItem item) {
        // The root, or null, lists the top level ("").
        if (item == null || item.getKeyID() == 0)
            return getChildren("");
        return getChildren(item);
    }

    private Vector getChildren(Object upper) {
        String code;
        if (upper instanceof MainListItem)
            code = ((MainListItem) upper).getTypeCode();
        else
            code = upper == null ? "" : upper.toString();
        Vector children = new Vector(10);
        for (int i = 0; i < m_items.size(); i++) {
            MainListItem item = (MainListItem) m_items.get(i);
            // Exact match of codes; upperCode is never null because MainListItem.toStr turns null
            // into "".
            if (item.getUpperCode().equals(code))
                children.add(item);
        }
        return children;
    }
}
