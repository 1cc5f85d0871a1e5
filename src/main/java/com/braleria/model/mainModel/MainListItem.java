/*
 * Holds one menu-tree node built from a 12-column database row. Strings become "" instead of null,
 * and flags are true when nonzero. Equality and hash use keyID only, so Vector.contains, equals
 * and hashed lookups match nodes by id. AllMenuTree fills the parent title (typeName) and the
 * favourite flag (select) after loading, and uses setItem to make its root. The icon is looked up
 * on first use and cached.
 */
package com.braleria.model.mainModel;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.model.lInterface.ITreeNodeModel;
import com.braleria.model.panel.iconFactory;

import javax.swing.Icon;

/**
 * <h1>菜单树的一个结点 (表 MainListItem 的一行)</h1>
 * 目录 (isType) 或菜单项. 菜单项的 menuID &gt; 0 指向 AhMenu (数据库定义的菜单),
 * menuID &lt; 0 为系统内置功能 (RunFunction.runMenu(idkey, frame)).
 * 结点的层次由编码表示: upperCode 为上级目录的 typeCode, 顶层为空.
 */
public class MainListItem implements ITreeNodeModel {
    /**
     * 0 for the root and for items made with the no-argument constructor, and these all compare
     * equal.
     */
    private int m_keyID = 0;
    private String m_typeCode = "";
    private String m_upperCode = "";
    private String m_title = "";
    private String m_shortTitle = "";
    private String m_myCode = "";
    private String m_memo = "";
    private boolean m_isType = false;
    private int m_menuID = 0;
    private int m_systemID = 0;
    private int m_billID = 0;
    private boolean m_autoRun = false;
    private String m_typeName = "";
    private int m_state = 0;
    private boolean m_select;
    private Icon m_icon = null;

    public MainListItem() {
    }

    /**
     * 由数据库一行建立: keyID, typeCode, upperCode, title, shortTitle, myCode, memo,
     * isType, menuID, systemID, billID, autoRun
     */
    MainListItem(Object[] row) {
        m_keyID = toInt(row[0]);
        // toStr keeps every string field non-null, which AllMenuTree relies on when it calls
        // getUpperCode().equals.
        m_typeCode = toStr(row[1]);
        m_upperCode = toStr(row[2]);
        m_title = toStr(row[3]);
        m_shortTitle = toStr(row[4]);
        m_myCode = toStr(row[5]);
        m_memo = toStr(row[6]);
        // Any nonzero value counts as true here, including negatives.
        m_isType = toInt(row[7]) != 0;
        m_menuID = toInt(row[8]);
        m_systemID = toInt(row[9]);
        m_billID = toInt(row[10]);
        m_autoRun = toInt(row[11]) != 0;
    }

    static String toStr(Object value) {
        return value == null ? "" : value.toString();
    }

    public int getBillID() {
        return m_billID;
    }

    /**
     * 树结点和常用菜单按钮用的小图标: 目录为 typeMenu, 菜单为 MenuItem
     */
    public Icon getIcon() {
        if (m_icon == null)
            m_icon = iconFactory.getUser16ImageIcon(m_isType ? "typeMenu" : "MenuItem");
        return m_icon;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getMemo() {
        return m_memo;
    }

    public int getMenuID() {
        return m_menuID;
    }

    public String getMyCode() {
        return m_myCode;
    }

    public String getShortTitle() {
        // A blank or whitespace-only short title falls back to the full title. A non-blank short
        // title is returned untrimmed.
        if (m_shortTitle.trim().length() == 0)
            return m_title;
        return m_shortTitle;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getTitle() {
        return m_title;
    }

    /** 所在目录的名称 (操作日志的模块名) */
    public String getTypeName() {
        return m_typeName;
    }

    void setTypeName(String value) {
        m_typeName = value;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    public void setTypeCode(String value) {
        m_typeCode = value;
    }

    public String getUpperCode() {
        return m_upperCode;
    }

    /**
     * 上级编码的长度 (编码中属于上级目录的部分)
     */
    public int getUpperLen(String code) {
        // Counts only when code begins with upperCode. For example, upperCode "01" with code
        // "0103" gives 2, with code "02" gives 0, and an empty upperCode always gives 0.
        if (code != null && code.startsWith(m_upperCode))
            return m_upperCode.length();
        return 0;
    }

    public void setState(int value) {
        m_state = value;
    }

    /** 目录总是可以进入下一级 */
    public boolean isHaveSub() {
        // True for every directory, even one with no children.
        return m_isType;
    }

    public boolean isSelect() {
        return m_select;
    }

    public boolean isType() {
        return m_isType;
    }

    boolean isAutoRun() {
        return m_autoRun;
    }

    /**
     * Package-private; AllMenuTree uses it to build the root node.
     */
    void setItem(int keyID, String title, boolean isType) {
        m_keyID = keyID;
        m_title = title;
        m_isType = isType;
    }

    public void setSelect(boolean value) {
        m_select = value;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MainListItem))
            return false;
        // Only keyID is compared, so two nodes with different codes but the same id are equal.
        return ((MainListItem) obj).m_keyID == m_keyID;
    }

    public int hashCode() {
        return m_keyID;
    }

    public String toString() {
        return m_title;
    }
}
