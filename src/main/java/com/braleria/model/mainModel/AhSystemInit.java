/*
 * Holds session state in one shared instance, created lazily by getMy. setSystemEnv copies the
 * logged-in user's id, company and name, and tells the database connection the user id. The other
 * setters record the module, system, menu, title and action currently in use, with text() turning
 * null into "" so the string getters never return null. The admin and manager account names are
 * fixed constants.
 */
package com.braleria.model.mainModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.organ.AUserItem;

/**
 * 登录后的运行信息: 当前用户和公司, 当前操作的模块/系统/菜单/标题/动作 (写操作日志用)
 */
public class AhSystemInit {
    /**
     * The one shared instance; null until the first getMy call.
     */
    private static AhSystemInit m_my = null;

    private int m_userID = 0;
    private int m_companyID = 0;
    private String m_userName = "";
    private String m_curType = "";
    private int m_systemID = 0;
    private String m_systemName = "";
    private int m_menuID = 0;
    private String m_curTitle = "";
    private String m_curOperation = "";

    /**
     * 超级用户的帐号
     */
    public static String getAdminUser() {
        return "admin";
    }

    /**
     * 管理员的帐号
     */
    public static String getManageUser() {
        return "manager";
    }

    /**
     * Synchronized so that two threads calling for the first time still create only one instance.
     * The argument is ignored.
     */
    public static synchronized AhSystemInit getMy(Object obj) {
        if (null == m_my) {
            m_my = new AhSystemInit();
        }
        return m_my;
    }

    public int getCompanyID() {
        return m_companyID;
    }

    public int getUserID() {
        return m_userID;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getCurType() {
        return m_curType;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getSystemName() {
        return m_systemName;
    }

    public int getMenuID() {
        return m_menuID;
    }

    public String getCurTitle() {
        return m_curTitle;
    }

    public String getCurOperation() {
        return m_curOperation;
    }

    public void setCurOperation(String value) {
        m_curOperation = text(value);
    }

    public void setCurTitle(Object value) {
        m_curTitle = text(value);
    }

    public void setCurType(Object value) {
        m_curType = text(value);
    }

    public void setMenuID(int value) {
        m_menuID = value;
    }

    public void setSystemID(int value) {
        m_systemID = value;
    }

    public void setSystemName(Object value) {
        m_systemName = text(value);
    }

    /**
     * 登录通过后: 当前用户和公司取自 SystemEnv 的登录用户
     */
    public void setSystemEnv() {
        // Must be called only after login: a null user item from SystemEnv would throw here.
        AUserItem user = SystemEnv.getUserItem();
        m_userID = user.getKeyID();
        m_companyID = user.getCompanyID();
        m_userName = user.getName();
        try {
            // Stores the user id in the session variable @userID on the current connection. A
            // failure is only logged, so the id, company and name set just above stay in place.
            DBConnect.update("SET @userID = ?", m_userID); // 工作流的系统列表和报表按当前用户过滤
        } catch (Exception ex) {
            Log.error("setSystemEnv", ex);
        }
    }

    /**
     * Converts any object through toString, with null becoming "".
     */
    private static String text(Object value) {
        return null == value ? "" : value.toString();
    }
}
