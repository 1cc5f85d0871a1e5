/*
 * Holds login and database connection settings in one lazily loaded instance, but persists only
 * the last user name, to login.properties. checkPWD loads the user by name into SystemEnv, applies
 * the suspend and lockout rules, and saves the name only after every check passes. changePWD
 * writes a new password for the user loaded there.
 */
package com.braleria.model.Util;

import com.braleria.model.organ.AUserItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 登录信息: 登录时输入的用户名和口令, 上次登录的用户名 (保存在用户数据目录的 login.properties),
 * 口令检查和修改 (AUserItem 表)
 */
public class LoginIni {
    private static LoginIni m_loginIni = null;
    private String m_dbName;
    private String m_dbpwd;
    private String m_dbUserName;
    private String m_host;
    private String m_port;
    private String m_userName = "";
    private String m_userPWD = "";

    /**
     * The last user name is read once, on first access.
     */
    public static synchronized LoginIni getLoginIni() {
        if (null == m_loginIni) {
            m_loginIni = new LoginIni();
            m_loginIni.load();
        }
        return m_loginIni;
    }

    private static File getFile() {
        return new File(SystemEnv.getUserDir(), "login.properties");
    }

    /**
     * 读入上次登录的用户名
     */
    private void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            // A file without a user entry leaves the name empty.
            m_userName = p.getProperty("user", "");
        } catch (IOException e) {
            Log.error("LoginIni.load", e);
        }
    }

    /**
     * 保存这次登录的用户名 (口令不保存)
     */
    private void save() {
        Properties p = new Properties();
        p.setProperty("user", m_userName);
        try (OutputStream out = new FileOutputStream(getFile())) {
            p.store(out, "Arches last login");
        } catch (IOException e) {
            Log.error("LoginIni.save", e);
        }
    }

    /**
     * 修改当前用户的口令
     */
    public void changePWD(String pwd) {
        try {
            SystemEnv.getUserItem().savePWD(pwd);
            m_userPWD = pwd;
        } catch (Exception e) {
            Log.error("changePWD", e);
            // Rethrown as an unchecked exception carrying Misc.message of the cause; the cached
            // password changes only on success.
            throw new IllegalStateException(Misc.message(e), e);
        }
    }

    /**
     * 检查用户名和口令. tryCount 是同一用户名连续登录的次数: 用户的验证次数 (lngPWCount) 大于0时,
     * 连续输错达到这个次数用户被冻结. 冻结的用户不能登录; 厂商注册管理 (CLogin) 只允许管理员登录.
     * 通过时读入的用户放在 SystemEnv.getUserItem(), 并记住用户名.
     */
    public boolean checkPWD(int tryCount) throws Exception {
        // Reuses the user item in SystemEnv, creating and registering one on first login so that
        // later code finds it there.
        AUserItem user = SystemEnv.getUserItem();
        if (null == user) {
            user = new AUserItem();
            SystemEnv.setUserItem(user);
        }
        // An unknown user name fails without touching any counter.
        if (!user.load(m_userName)) {
            return false;
        }
        if (user.isSuspent()) {
            throw new Exception(BundleData.getString("用户已经冻结,请与管理员联系!"));
        }
        if (!m_userPWD.equals(user.getPWD())) {
            // tryCount comes from the caller. With lngPWCount 3, the third wrong try (tryCount 3)
            // suspends the user and throws, while a count of 0 never suspends.
            if (user.getLngPWCount() > 0 && tryCount >= user.getLngPWCount()) {
                user.saveSuspend();
                throw new Exception(BundleData.getString("口令连续错误") + tryCount
                        + BundleData.getString("次,用户已经冻结!"));
            }
            return false;
        }
        // Even with the right password, a client-manage user who is not an admin is refused.
        if (user.isClientManage() && !user.isAdmin()) {
            return false;
        }
        // Only a fully successful login records the user name.
        save();
        return true;
    }

    /**
     * The database settings live in memory only; save() writes nothing but the user name.
     */
    public String getDBName() {
        return m_dbName;
    }

    public String getDBPWD() {
        return m_dbpwd;
    }

    public String getDBUserName() {
        return m_dbUserName;
    }

    public String getHost() {
        return m_host;
    }

    public String getPort() {
        return m_port;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getUserPWD() {
        return m_userPWD;
    }

    public void setDBName(String value) {
        m_dbName = value;
    }

    public void setDBPWD(String value) {
        m_dbpwd = value;
    }

    public void setDBUserName(String value) {
        m_dbUserName = value;
    }

    public void setHost(String value) {
        m_host = value;
    }

    public void setPort(String value) {
        m_port = value;
    }

    public void setUserName(String value) {
        // Null becomes empty so that checkPWD can call equals on the password without a null
        // check.
        m_userName = null == value ? "" : value;
    }

    public void setUserPWD(String value) {
        m_userPWD = null == value ? "" : value;
    }
}
