/*
 * Keeps one process-wide JDBC connection built from the shared DBConObject and runs parameterized
 * SQL on it. getConn() opens the connection lazily and reopens it once it is closed. closeConn()
 * drops it so that the next call picks up changed settings. query, queryValue, update and insert
 * all go through conn(), which turns a missing connection into an SQLException, and through
 * prepare(), which binds the varargs in order. Every caller shares the same Connection, and only
 * the accessors of the static fields are synchronized; the statements themselves run outside that
 * lock.
 */
package com.braleria.DB;

import com.braleria.model.Util.BundleData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * 数据库连接: 连接参数来自 DBConObject, 连接在第一次使用时建立并保留.
 * query/update/insert 执行带参数的SQL (PreparedStatement).
 */
public class DBConnect {
    /**
     * Created and loaded from connect.properties on the first getConnObject(); later changes
     * through its setters stay in memory on this same object.
     */
    private static DBConObject m_connObject = null;
    private static Connection m_conn = null;
    private static boolean m_design = false;

    public static synchronized DBConObject getConnObject() {
        if (null == m_connObject) {
            m_connObject = new DBConObject();
            m_connObject.load();
        }
        return m_connObject;
    }

    /**
     * 当前连接, 不能连接时返回 null
     */
    public static synchronized Connection getConn() {
        try {
            // isClosed() is checked as well, so a connection that was closed elsewhere is replaced
            // rather than returned.
            if (null == m_conn || m_conn.isClosed()) {
                m_conn = getConnObject().connect();
            }
        } catch (SQLException e) {
            // On failure this returns null instead of throwing; conn() turns that null into an
            // exception for the query methods.
            m_conn = null;
        }
        return m_conn;
    }

    /**
     * 关闭当前连接, 下次使用时按新的参数连接
     */
    public static synchronized void closeConn() {
        try {
            if (null != m_conn) {
                m_conn.close();
            }
        } catch (SQLException e) {
            // 已断开
        }
        // Cleared even when close() failed, so the next getConn() opens a new connection.
        m_conn = null;
    }

    public static void setDesign() {
        m_design = true;
    }

    private static Connection conn() throws SQLException {
        Connection conn = getConn();
        if (null == conn) {
            throw new SQLException(BundleData.getString("数据库连接错误"));
        }
        return conn;
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object[] args, int keys)
            throws SQLException {
        // keys is Statement.NO_GENERATED_KEYS or RETURN_GENERATED_KEYS. args[i] binds to JDBC
        // parameter i + 1, so the SQL must have exactly args.length question marks.
        PreparedStatement stmt = conn.prepareStatement(sql, keys);
        for (int i = 0; i < args.length; i++) {
            stmt.setObject(i + 1, args[i]);
        }
        return stmt;
    }

    /**
     * 查询, 每行为一个 Object[]
     */
    public static Vector query(String sql, Object... args) throws SQLException {
        // Rows keep the result order; an empty result gives an empty Vector, not null.
        Vector rows = new Vector();
        try (PreparedStatement stmt = prepare(conn(), sql, args, Statement.NO_GENERATED_KEYS);
             ResultSet rs = stmt.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            int cols = meta.getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[cols];
                for (int i = 0; i < cols; i++) {
                    // Values keep the driver's Java types from getObject, so callers cast them,
                    // for example to Number or byte[].
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * 查询结果的整数值: 数字, 是否 (1/0), 数字文字; 空值和空文字为 0
     */
    public static int toInt(Object value) {
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue() ? 1 : 0;
        // Examples: 5L gives 5, Boolean.TRUE gives 1, " 12 " gives 12, and null or "  " gives 0;
        // "1.5" or "abc" throw NumberFormatException.
        return value == null || value.toString().trim().length() == 0 ? 0 : Integer.parseInt(value.toString().trim());
    }

    /**
     * 查询第一行第一列, 没有数据时返回 null
     */
    public static Object queryValue(String sql, Object... args) throws SQLException {
        Vector rows = query(sql, args);
        // Also returns null when the first cell is SQL NULL, so that case looks the same as no
        // rows; any rows after the first are read but ignored.
        return rows.isEmpty() ? null : ((Object[]) rows.get(0))[0];
    }

    /**
     * 执行 insert/update/delete, 返回影响的行数
     */
    public static int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement stmt = prepare(conn(), sql, args, Statement.NO_GENERATED_KEYS)) {
            return stmt.executeUpdate();
        }
    }

    /**
     * 执行 insert, 返回自动生成的主键
     */
    public static int insert(String sql, Object... args) throws SQLException {
        try (PreparedStatement stmt = prepare(conn(), sql, args, Statement.RETURN_GENERATED_KEYS)) {
            stmt.executeUpdate();
            try (ResultSet rs = stmt.getGeneratedKeys()) {
                // Only the first generated key is returned, narrowed by getInt; the result is 0
                // when the driver reports no key.
                return rs.next() ? rs.getInt(1) : 0;
            }
        }
    }
}
