package com.braleria.model.organ;

import com.braleria.DB.DBConnect;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class AUserItem {
    private String m_account;
    private boolean m_admin;
    private int m_businessID;
    private String m_businessName;
    private String m_email;
    private String m_emailPWD;
    private String m_employeeName;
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
    private int m_keyID;
    private int m_companyID;
    private boolean m_suspend;
    private boolean m_clientManage;

    public AUserItem() {
    }

    /**
     * 按帐号读入用户 (帐号不分大小写), 没有这个帐号时返回 false
     */
    public boolean load(String account) throws SQLException {
        Vector rows = DBConnect.query("SELECT keyID, companyID, name, account, PWD, lngPWCount, suspend, admin"
                + " FROM AUserItem WHERE account = ?", account);
        if (rows.isEmpty()) {
            return false;
        }
        Object[] row = (Object[]) rows.get(0);
        m_keyID = ((Number) row[0]).intValue();
        m_companyID = ((Number) row[1]).intValue();
        m_name = (String) row[2];
        m_account = (String) row[3];
        m_pwd = (String) row[4];
        m_lngPWCount = ((Number) row[5]).intValue();
        m_suspend = ((Number) row[6]).intValue() != 0;
        m_admin = ((Number) row[7]).intValue() != 0;
        return true;
    }

    /**
     * 保存新口令
     */
    public void savePWD(String pwd) throws SQLException {
        DBConnect.update("UPDATE AUserItem SET PWD = ? WHERE keyID = ?", pwd, m_keyID);
        m_pwd = pwd;
    }

    /**
     * 冻结用户 (连续输错密码次数超过验证次数)
     */
    public void saveSuspend() throws SQLException {
        DBConnect.update("UPDATE AUserItem SET suspend = 1 WHERE keyID = ?", m_keyID);
        m_suspend = true;
    }

    /**
     * 厂商的客户注册管理登录 (CLogin)
     */
    public boolean isClientManage() {
        return m_clientManage;
    }

    public static String getTitleToValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Vector getTitles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getValueToTitle(String p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public boolean getDepartmentCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getEmail() {
        return m_email;
    }

    public String getEmailPWD() {
        return m_emailPWD;
    }

    public int getEmployeeID() {
        throw new UnsupportedOperationException("not written yet");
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

    public void save() {
        throw new UnsupportedOperationException("not written yet");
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

    public void setEmployee(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEmployeeName(String value) {
        m_employeeName = value;
    }

    public void setLevelID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLevelName(Object value) {
        m_levelName = value;
    }

    public void setLngGroupID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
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
