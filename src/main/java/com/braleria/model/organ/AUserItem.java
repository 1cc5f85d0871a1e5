/*
 * Holds one user account row of the AUserItem table and moves it between the database and the user
 * screens. load reads the login columns by account, and savePWD and saveSuspend each write one
 * column and then mirror it in the field. User management fills the item with setRow from a joined
 * query or with setNew for a new user, changes it through the setters and setState(1), and calls
 * save, which inserts when the key is 0 and otherwise updates only when the state is 1. The static
 * methods convert the BS restriction mode between its stored index and its translated title.
 */
package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * 用户 (表 AUserItem): 登录检查, 用户管理的一行
 */
public class AUserItem {
    /** 保存的栏目, 次序同 save 的值 */
    static final String COLS = "companyID, name, account, PWD, PWDate, lngPWCount, suspend, admin, employeeID, levelID,"
            + " lngGroupID, businessID, email, emailPWD, mobile, msn, QQ, machine, net, web, webLock, single";
    /** BS限制方式, 值为序号 */
    private static final String[] WEBLOCKS = {"不限制", "限制IP地址", "限制网卡地址"};
    /**
     * Change flag read by save: an existing row is updated only when this is 1, and every save
     * sets it back to 0.
     */
    private int m_state = 0;
    private int m_employeeID;
    private int m_levelID;
    private int m_lngGroupID;
    /**
     * Starts as an empty string; setRow also turns a null department code into an empty string.
     */
    private String m_departmentCode = "";
    private String m_account;
    private boolean m_admin;
    private int m_businessID;
    private String m_businessName;
    private String m_email;
    private String m_emailPWD;
    private String m_employeeName;
    /**
     * Level and group names come from the joined lookup tables in setRow and are kept as Object
     * values, which may be null when the join found no match.
     */
    private Object m_levelName;
    private Object m_lngGroupName;
    private int m_lngPWCount;
    private String m_machine;
    private String m_mobile;
    private String m_msn;
    private String m_name;
    private boolean m_net;
    private String m_pwd;
    private Date m_pwDate;
    private String m_qq;
    private boolean m_single;
    private boolean m_web;
    private String m_webLock;
    /**
     * 0 means the user has not been inserted yet; save then inserts the row and keeps the
     * generated key.
     */
    private int m_keyID;
    private int m_companyID;
    private boolean m_suspend;
    /**
     * Set only through setClientManage; it is not part of COLS, so save does not store it.
     */
    private boolean m_clientManage;

    public AUserItem() {
    }

    /**
     * 按帐号读入用户 (帐号不分大小写), 没有这个帐号时返回 false
     */
    public boolean load(String account) throws SQLException {
        Vector rows = DBConnect.query("SELECT keyID, companyID, name, account, PWD, lngPWCount, suspend, admin"
                + " FROM AUserItem WHERE account = ?", account);
        // An unknown account leaves every field unchanged.
        if (rows.isEmpty()) {
            return false;
        }
        // Only the first matching row is used; its cells follow the SELECT order keyID, companyID,
        // name, account, PWD, lngPWCount, suspend, admin.
        Object[] row = (Object[]) rows.get(0);
        m_keyID = ((Number) row[0]).intValue();
        m_companyID = ((Number) row[1]).intValue();
        m_name = (String) row[2];
        m_account = (String) row[3];
        m_pwd = (String) row[4];
        m_lngPWCount = ((Number) row[5]).intValue();
        // Flags are stored as numbers; any nonzero value reads as true.
        m_suspend = ((Number) row[6]).intValue() != 0;
        m_admin = ((Number) row[7]).intValue() != 0;
        return true;
    }

    /**
     * 保存新口令
     */
    public void savePWD(String pwd) throws SQLException {
        // The field changes only after the update returns, so a failed update leaves the old
        // password in memory.
        DBConnect.update("UPDATE AUserItem SET PWD = ? WHERE keyID = ?", pwd, m_keyID);
        m_pwd = pwd;
    }

    /**
     * 冻结用户 (连续输错密码次数超过验证次数)
     */
    public void saveSuspend() throws SQLException {
        // As in savePWD, the flag is set in memory only after the database update succeeds.
        DBConnect.update("UPDATE AUserItem SET suspend = 1 WHERE keyID = ?", m_keyID);
        m_suspend = true;
    }

    /**
     * 厂商的客户注册管理登录 (CLogin)
     */
    public boolean isClientManage() {
        return m_clientManage;
    }

    /**
     * 用户管理读入的一行: keyID, COLS 的栏目, 权限等级, 权限组, 员工, 部门的名称, 部门编码
     */
    void setRow(Object[] r) {
        // Cells follow the query in AUserModel.refuishTable: index 0 is keyID, 1 to 22 follow COLS
        // (r[10] is levelID, for example), and 23 to 27 are the joined level, group, employee and
        // department names and the department code.
        m_keyID = DBConnect.toInt(r[0]);
        m_companyID = DBConnect.toInt(r[1]);
        m_name = (String) r[2];
        m_account = (String) r[3];
        m_pwd = (String) r[4];
        m_pwDate = (Date) r[5];
        m_lngPWCount = DBConnect.toInt(r[6]);
        m_suspend = DBConnect.toInt(r[7]) != 0;
        m_admin = DBConnect.toInt(r[8]) != 0;
        m_employeeID = DBConnect.toInt(r[9]);
        m_levelID = DBConnect.toInt(r[10]);
        m_lngGroupID = DBConnect.toInt(r[11]);
        m_businessID = DBConnect.toInt(r[12]);
        m_email = (String) r[13];
        m_emailPWD = (String) r[14];
        m_mobile = (String) r[15];
        m_msn = (String) r[16];
        m_qq = (String) r[17];
        m_machine = (String) r[18];
        m_net = DBConnect.toInt(r[19]) != 0;
        m_web = DBConnect.toInt(r[20]) != 0;
        m_webLock = (String) r[21];
        m_single = DBConnect.toInt(r[22]) != 0;
        m_levelName = r[23];
        m_lngGroupName = r[24];
        m_employeeName = (String) r[25];
        m_businessName = (String) r[26];
        m_departmentCode = null == r[27] ? "" : (String) r[27];
    }

    /** 新用户: 会员和所属部门 */
    void setNew(int companyID, int businessID, String businessName, String departmentCode) {
        // The key stays 0, so the next save inserts this user.
        m_companyID = companyID;
        m_businessID = businessID;
        m_businessName = businessName;
        m_departmentCode = departmentCode;
    }

    public static String getTitleToValue(String title) {
        // Maps a translated title back to its index as text; an unknown title gives indexOf -1,
        // which is clamped to "0". For example, the third title gives "2".
        return String.valueOf(Math.max(0, getTitles().indexOf(title)));
    }

    public static Vector getTitles() {
        Vector titles = new Vector();
        for (String t : WEBLOCKS)
            titles.add(BundleData.getString(t));
        return titles;
    }

    public static String getValueToTitle(String value) {
        // The stored value goes through DBConnect.toInt, and indexes of 3 or more fall back to the
        // first title, so "1" shows the second title and "7" shows the first.
        int i = DBConnect.toInt(value);
        return (String) getTitles().get(i < WEBLOCKS.length ? i : 0);
    }

    public String getAccount() {
        return m_account;
    }

    public int getBusinessID() {
        return m_businessID;
    }

    public String getBusinessName() {
        return m_businessName;
    }

    public int getCompanyID() {
        return m_companyID;
    }

    /** 所属部门的编码, 没有部门为空 */
    public String getDepartmentCode() {
        return m_departmentCode;
    }

    public String getEmail() {
        return m_email;
    }

    public String getEmailPWD() {
        return m_emailPWD;
    }

    public int getEmployeeID() {
        return m_employeeID;
    }

    public String getEmployeeName() {
        return m_employeeName;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public Object getLevelName() {
        return m_levelName;
    }

    public Object getLngGroupName() {
        return m_lngGroupName;
    }

    public int getLngPWCount() {
        return m_lngPWCount;
    }

    public String getMachine() {
        return m_machine;
    }

    public String getMobile() {
        return m_mobile;
    }

    public String getMsn() {
        return m_msn;
    }

    public String getName() {
        return m_name;
    }

    public String getPWD() {
        return m_pwd;
    }

    public Date getPWDate() {
        return m_pwDate;
    }

    public String getQQ() {
        return m_qq;
    }

    public String getWebLock() {
        return m_webLock;
    }

    public boolean isAdmin() {
        return m_admin;
    }

    public boolean isNet() {
        return m_net;
    }

    public boolean isSingle() {
        return m_single;
    }

    public boolean isSuspent() {
        return m_suspend;
    }

    public boolean isWeb() {
        return m_web;
    }

    /**
     * 保存: 新用户增加, 修改过的用户更新
     */
    public void save() throws SQLException {
        // The first 22 values follow COLS order, and keyID comes 23rd for the WHERE clause; a null
        // password is saved as an empty string, and the date becomes a Timestamp for JDBC.
        Object[] v = {m_companyID, m_name, m_account, null == m_pwd ? "" : m_pwd,
            null == m_pwDate ? null : new Timestamp(m_pwDate.getTime()), m_lngPWCount, m_suspend, m_admin,
            m_employeeID, m_levelID, m_lngGroupID, m_businessID, m_email, m_emailPWD, m_mobile, m_msn, m_qq,
            m_machine, m_net, m_web, m_webLock, m_single, m_keyID};
        // The insert builds 21 "?, " plus one "?" for 22 placeholders and drops keyID with
        // Arrays.copyOf. The update turns each comma in COLS into " = ?," and appends " = ?" for
        // single, giving companyID = ?, name = ?, … single = ?, and binds all 23 values.
        if (0 == m_keyID)
            m_keyID = DBConnect.insert("INSERT INTO AUserItem (" + COLS + ") VALUES (" + "?, ".repeat(21) + "?)",
                    Arrays.copyOf(v, 22));
        else if (1 == m_state)
            DBConnect.update("UPDATE AUserItem SET " + COLS.replace(",", " = ?,") + " = ? WHERE keyID = ?", v);
        // Reached after either branch; an existing user with state 0 causes no database write.
        m_state = 0;
    }

    public void setAccount(String value) {
        m_account = value;
    }

    public void setAdmin(boolean value) {
        m_admin = value;
    }

    public void setBusinessID(int value) {
        m_businessID = value;
    }

    public void setBusinessName(String value) {
        m_businessName = value;
    }

    public void setClientManage(boolean value) {
        m_clientManage = value;
    }

    public void setEmail(String value) {
        m_email = value;
    }

    public void setEmailPWD(String value) {
        m_emailPWD = value;
    }

    public void setEmployee(int value) {
        m_employeeID = value;
    }

    public void setEmployeeName(String value) {
        m_employeeName = value;
    }

    public void setLevelID(Object value) {
        // The level and group setters take the selected Object and convert it with
        // DBConnect.toInt.
        m_levelID = DBConnect.toInt(value);
    }

    public void setLevelName(Object value) {
        m_levelName = value;
    }

    public void setLngGroupID(Object value) {
        m_lngGroupID = DBConnect.toInt(value);
    }

    public void setLngGroupName(Object value) {
        m_lngGroupName = value;
    }

    public void setLngPWCount(int value) {
        m_lngPWCount = value;
    }

    public void setMachine(String value) {
        m_machine = value;
    }

    public void setMobile(String value) {
        m_mobile = value;
    }

    public void setMsn(String value) {
        m_msn = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setNet(boolean value) {
        m_net = value;
    }

    public void setPWD(String value) {
        m_pwd = value;
    }

    public void setPWDate(Date value) {
        m_pwDate = value;
    }

    public void setQQ(String value) {
        m_qq = value;
    }

    public void setSingle(boolean value) {
        m_single = value;
    }

    /** 1 = 已修改 */
    public void setState(int value) {
        m_state = value;
    }

    public void setSuspend(boolean value) {
        m_suspend = value;
    }

    public void setWeb(boolean value) {
        m_web = value;
    }

    public void setWebLock(String value) {
        m_webLock = value;
    }
}
