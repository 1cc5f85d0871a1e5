/*
 * Holds one AButtonModel row, read in COLUMNS order into typed fields, and exposes the fields
 * through getters; after construction only visibility can change. Text cells become "" when null,
 * numbers go through DBConnect.toInt, and flag cells are true when nonzero. Menu text and tooltip
 * fall back to the title when blank.
 */
package com.braleria.model.dataModel;

import static com.braleria.DB.DBConnect.toInt;

/**
 * <h1>工具条按钮/菜单项定义 (表 AButtonModel 的一行)</h1>
 * actionName 决定监听器 (AButtonFactory), name 为组件名 (ACTIONCOMM 按钮触发的事件名).
 * enableCondition / visibleCondition 为 MenuToolbarVisibleManger 计算的可用/可见条件.
 */
public class AButtonModel {
    /**
     * There are 34 columns, and the constructor reads them by a running index, so this list and
     * the constructor's reads must stay in the same order.
     */
    static final String COLUMNS = "keyID, name, actionName, actionClass, title, tip, mnemonic, iconName,"
            + " menuText, menuMnemonic, menuKeyStork, menuKeyMask, lngMenu, toolbarGroup, groupHead,"
            + " inToolbarShow, visible, initEnable, popMenu, saveLog, dclick, extendCondition, updateCol,"
            + " updateValue, refActionID, moveOut, allChild, beforeMessage, afterMessage, businessID,"
            + " systemID, systemSourceID, enableCondition, visibleCondition";

    private int m_key;
    private String m_name;
    private String m_actionName;
    private String m_actionClass;
    private String m_title;
    private String m_tip;
    private String m_mnemonic;
    private String m_iconName;
    private String m_menuText;
    private String m_menuMnemonic;
    private char m_menuKeyStork;
    private int m_menuKeyMask;
    private int m_lngMenu;
    private int m_toolbarGroup;
    private boolean m_groupHead;
    private boolean m_inToolbarShow;
    private boolean m_visible;
    private boolean m_initEnable;
    private boolean m_popMenu;
    private boolean m_saveLog;
    private boolean m_dclick;
    private String m_extendCondition;
    private String m_updateCol;
    private String m_updateValue;
    private int m_refActionID;
    private boolean m_moveOut;
    private boolean m_allChild;
    private String m_beforeMessage;
    private String m_afterMessage;
    private int m_businessID;
    private int m_systemID;
    private int m_systemSourceID;
    private String m_enableCondition;
    private String m_visibleCondition;

    /** 按 COLUMNS 的顺序由一行数据建立 */
    AButtonModel(Object[] row) {
        // i moves forward one cell per read, so adding a column needs a read at the same position;
        // a row shorter than 34 cells throws ArrayIndexOutOfBoundsException.
        int i = 0;
        m_key = toInt(row[i++]);
        m_name = toStr(row[i++]);
        m_actionName = toStr(row[i++]);
        m_actionClass = toStr(row[i++]);
        m_title = toStr(row[i++]);
        m_tip = toStr(row[i++]);
        m_mnemonic = toStr(row[i++]);
        m_iconName = toStr(row[i++]);
        m_menuText = toStr(row[i++]);
        m_menuMnemonic = toStr(row[i++]);
        String stork = toStr(row[i++]);
        // Only the first character is kept: "S" gives 'S', "F5" gives 'F', and "" gives character
        // 0.
        m_menuKeyStork = stork.length() == 0 ? 0 : stork.charAt(0);
        m_menuKeyMask = toInt(row[i++]);
        m_lngMenu = toInt(row[i++]);
        m_toolbarGroup = toInt(row[i++]);
        // Flags are true for any nonzero number, for example 2.
        m_groupHead = toInt(row[i++]) != 0;
        m_inToolbarShow = toInt(row[i++]) != 0;
        m_visible = toInt(row[i++]) != 0;
        m_initEnable = toInt(row[i++]) != 0;
        m_popMenu = toInt(row[i++]) != 0;
        m_saveLog = toInt(row[i++]) != 0;
        m_dclick = toInt(row[i++]) != 0;
        m_extendCondition = toStr(row[i++]);
        m_updateCol = toStr(row[i++]);
        m_updateValue = toStr(row[i++]);
        m_refActionID = toInt(row[i++]);
        m_moveOut = toInt(row[i++]) != 0;
        m_allChild = toInt(row[i++]) != 0;
        m_beforeMessage = toStr(row[i++]);
        m_afterMessage = toStr(row[i++]);
        m_businessID = toInt(row[i++]);
        m_systemID = toInt(row[i++]);
        m_systemSourceID = toInt(row[i++]);
        m_enableCondition = toStr(row[i++]);
        m_visibleCondition = toStr(row[i++]);
    }

    private static String toStr(Object value) {
        // Turning null into "" lets getMenuText and getTip call trim() without a null check.
        return value == null ? "" : value.toString();
    }

    public String getActionClass() {
        return m_actionClass;
    }

    public String getActionName() {
        return m_actionName;
    }

    public String getAfterMessage() {
        return m_afterMessage;
    }

    public String getBeforeMessage() {
        return m_beforeMessage;
    }

    public int getBusinessID() {
        return m_businessID;
    }

    /** 可用条件, 空为不随环境改变 */
    public String getEnableCondition() {
        return m_enableCondition;
    }

    public String getExtendCondition() {
        return m_extendCondition;
    }

    public String getIconName() {
        return m_iconName;
    }

    public int getKey() {
        return m_key;
    }

    /** 所在菜单: 1 文件, 2 编辑, 3 查看, 4 工具, 5 帮助, 6 关联, 7 业务 */
    public int getLngMenu() {
        return m_lngMenu;
    }

    public int getMenuKeyMask() {
        return m_menuKeyMask;
    }

    /** 菜单快捷键, 没有时为字符 0 */
    public Character getMenuKeyStork() {
        return Character.valueOf(m_menuKeyStork);
    }

    public String getMenuMnemonic() {
        return m_menuMnemonic;
    }

    public Object getMenuText() {
        // Text made only of spaces counts as blank and falls back to the title.
        if (m_menuText.trim().length() == 0)
            return m_title;
        return m_menuText;
    }

    public String getMnemonic() {
        return m_mnemonic;
    }

    public String getName() {
        return m_name;
    }

    public int getRefActionID() {
        return m_refActionID;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public int getSystemSourceID() {
        return m_systemSourceID;
    }

    public Object getTip() {
        // Same fallback as getMenuText: a blank tip shows the title.
        if (m_tip.trim().length() == 0)
            return m_title;
        return m_tip;
    }

    public Object getTitle() {
        return m_title;
    }

    public int getToolbarGroup() {
        return m_toolbarGroup;
    }

    /** 可见条件, 空为总是按 visible 字段 */
    public String getVisibleCondition() {
        return m_visibleCondition;
    }

    public String getupdateCol() {
        return m_updateCol;
    }

    public String getupdateValue() {
        return m_updateValue;
    }

    public boolean isAllChild() {
        return m_allChild;
    }

    /** 双击表格时执行的关联动作 */
    boolean isDclick() {
        return m_dclick;
    }

    /** 按钮组的组头 (只作为组按钮, 本身不是动作) */
    boolean isGroupHead() {
        return m_groupHead;
    }

    public boolean isInToolbarShow() {
        return m_inToolbarShow;
    }

    public boolean isInitEnable() {
        return m_initEnable;
    }

    public boolean isMoveOut() {
        return m_moveOut;
    }

    public boolean isPopMenu() {
        return m_popMenu;
    }

    public boolean isSaveLog() {
        return m_saveLog;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean value) {
        m_visible = value;
    }

    /** Boolean, 数字 (非 0 为真) 或 "true"/"1" */
    public void setVisible(Object value) {
        // A Boolean is used as given and a Number is true when nonzero. Any other value is true
        // only for "true" in any case or for "1" after trimming, so " true" and null give false.
        if (value instanceof Boolean)
            m_visible = ((Boolean) value).booleanValue();
        else if (value instanceof Number)
            m_visible = ((Number) value).intValue() != 0;
        else
            m_visible = value != null
                    && (value.toString().equalsIgnoreCase("true") || value.toString().trim().equals("1"));
    }
}
