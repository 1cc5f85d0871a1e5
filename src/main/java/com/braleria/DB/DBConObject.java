/*
 * Holds the settings for a MariaDB connection and opens JDBC connections from them. The fields
 * start with built-in defaults. load() overwrites them from connect.properties in the user data
 * directory. testDatabase() writes them back only after a connection has opened and closed without
 * error. DBConnect creates one shared instance and calls load() on it once, and testDatabase()
 * also drops DBConnect's current connection so that the next use reconnects with these values.
 */
package com.braleria.DB;

import com.braleria.model.Util.SystemEnv;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接参数: 类型, 主机, 端口, 数据库, 用户, 密码.
 * 保存在用户数据目录的 connect.properties, 测试连接成功时保存.
 */
public class DBConObject {
    private String m_dbName = "arches";
    private String m_host = "localhost";
    private String m_pwd = "arches";
    private String m_port = "3306";
    /**
     * Database type code: it is stored and reloaded, but connect() does not read it.
     */
    private int m_typeDataBase = 0;
    private String m_userName = "arches";

    public String getDBName() {
        return m_dbName;
    }

    public String getHost() {
        return m_host;
    }

    public String getPWD() {
        return m_pwd;
    }

    public String getPort() {
        return m_port;
    }

    public int getTypeDataBase() {
        return m_typeDataBase;
    }

    public String getUserName() {
        return m_userName;
    }

    public void setDBName(String value) {
        m_dbName = value;
    }

    public void setHost(String value) {
        m_host = value;
    }

    public void setPWD(String value) {
        m_pwd = value;
    }

    public void setPort(String value) {
        m_port = value;
    }

    public void setTypeDataBase(int value) {
        m_typeDataBase = value;
    }

    public void setUserName(String value) {
        m_userName = value;
    }

    /**
     * 用当前参数建立连接
     */
    public Connection connect() throws SQLException {
        String url = "jdbc:mariadb://" + m_host + ":" + m_port + "/" + m_dbName;
        return DriverManager.getConnection(url, m_userName, m_pwd);
    }

    /**
     * 测试连接: 成功时保存参数并作为当前连接, 返回 null; 失败时返回异常
     */
    public Exception testDatabase() {
        try {
            Connection conn = connect();
            conn.close();
            // The shared connection is dropped only after the new settings have opened a
            // connection, so DBConnect reconnects with them on its next use.
            DBConnect.closeConn();
            // If saving throws, the catch below returns that IOException just as it would a
            // connection error, although the connection itself succeeded.
            save();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    private static File getFile() {
        return new File(SystemEnv.getUserDir(), "connect.properties");
    }

    /**
     * A missing or unreadable file leaves every field unchanged, and a missing key keeps the
     * field's current value, except type, which falls back to 0.
     */
    void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            return;
        }
        // A type value that is not an integer throws NumberFormatException out of load().
        m_typeDataBase = Integer.parseInt(p.getProperty("type", "0"));
        m_host = p.getProperty("host", m_host);
        m_port = p.getProperty("port", m_port);
        m_dbName = p.getProperty("database", m_dbName);
        m_userName = p.getProperty("user", m_userName);
        m_pwd = p.getProperty("password", m_pwd);
    }

    private void save() throws IOException {
        Properties p = new Properties();
        p.setProperty("type", String.valueOf(m_typeDataBase));
        p.setProperty("host", m_host);
        p.setProperty("port", m_port);
        p.setProperty("database", m_dbName);
        p.setProperty("user", m_userName);
        p.setProperty("password", m_pwd);
        // Rewrites the whole file with all six keys, so the next load() reads back a complete set.
        try (OutputStream out = new FileOutputStream(getFile())) {
            p.store(out, "Arches database connection");
        }
    }
}
