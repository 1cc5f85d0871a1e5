/*
 * Holds one operation log entry: module, system and menu ids and names, and the log time. It has
 * no setters, so values are fixed at construction. The no-argument form gives empty strings and
 * zero ids, and AOperationLogModel uses it when no row is selected.
 */
package com.braleria.model.mainModel;

/**
 * 操作日志的一行: 用户打开过的菜单
 */
public class AOperationItem {
    /**
     * The defaults make the empty item report "" and 0 rather than null, so callers can test
     * getMenuID() == 0.
     */
    private String m_moduleName = "";
    private int m_systemID = 0;
    private String m_systemName = "";
    private int m_menuID = 0;
    private String m_menuName = "";
    private String m_logDate = "";

    /**
     * 空项目 (没有选择的行): 菜单号 0, 不打开任何窗口
     */
    public AOperationItem() {
    }

    public AOperationItem(String moduleName, int systemID, String systemName, int menuID, String menuName,
            String logDate) {
        m_moduleName = moduleName;
        m_systemID = systemID;
        m_systemName = systemName;
        m_menuID = menuID;
        m_menuName = menuName;
        m_logDate = logDate;
    }

    public String getLogDate() {
        return m_logDate;
    }

    public int getMenuID() {
        return m_menuID;
    }

    public String getMenuName() {
        return m_menuName;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getSystemName() {
        return m_systemName;
    }

    /**
     * Lower-case "m" in the name; callers must use it as spelled.
     */
    public String getmoduleName() {
        return m_moduleName;
    }
}
