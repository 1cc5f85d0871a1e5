/*
 * Copies every base table of the current database into a second, target database whose settings
 * live in a private DBConObject filled through the setters. InOutDate reads table names, table
 * definitions and rows through DBConnect's shared connection, and writes them through its own
 * connection to the target. One instance is shared through getConnObject(), so the target settings
 * persist between calls.
 */
package com.braleria.DB;

import com.braleria.model.Util.BundleData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * 目标数据连接: 把当前数据库的所有表复制到目标数据库 (目标中的同名表按当前的结构重建)
 */
public class DBInOutConnect {
    private static DBInOutConnect m_connObject = null;
    /**
     * Starts with DBConObject's defaults; it is never loaded from or saved to connect.properties.
     */
    private DBConObject m_target = new DBConObject();

    public static synchronized DBInOutConnect getConnObject() {
        if (null == m_connObject)
            m_connObject = new DBInOutConnect();
        return m_connObject;
    }

    /**
     * 复制当前数据库的各表到目标数据库
     */
    public void InOutDate() throws SQLException {
        DBConObject source = DBConnect.getConnObject();
        // Compares host + port + "/" + database on both sides; for example, localhost, 3306 and
        // arches give "localhost3306/arches", and equal strings are rejected.
        if ((m_target.getHost() + m_target.getPort() + "/" + m_target.getDBName()).equals(source.getHost() + source.getPort()
                + "/" + source.getDBName()))
            throw new SQLException(BundleData.getString("目标数据库不能是当前数据库"));
        // The first column of each result row is the table name.
        Vector tables = DBConnect.query("SHOW FULL TABLES WHERE Table_type = 'BASE TABLE'");
        try (Connection conn = m_target.connect(); Statement stmt = conn.createStatement()) {
            for (int t = 0; t < tables.size(); t++) {
                String table = "`" + ((Object[]) tables.get(t))[0] + "`";
                Object[] create = (Object[]) DBConnect.query("SHOW CREATE TABLE " + table).get(0);
                // The table is dropped before it is created, so the target takes the source's
                // current definition; any data already in that target table is lost.
                stmt.execute("DROP TABLE IF EXISTS " + table);
                // The second column of SHOW CREATE TABLE holds the full CREATE TABLE statement.
                stmt.execute(create[1].toString());
                Vector rows = DBConnect.query("SELECT * FROM " + table);
                // Empty tables are still created in the target, but no rows are inserted.
                if (rows.isEmpty())
                    continue;
                int n = ((Object[]) rows.get(0)).length;
                // Example: n = 3 gives "VALUES (?, ?, ?)". The insert is positional, which matches
                // because the target table was just created from the same definition.
                try (PreparedStatement insert = conn.prepareStatement("INSERT INTO " + table + " VALUES (" + "?, ".repeat(n - 1)
                        + "?)")) {
                    for (int r = 0; r < rows.size(); r++) {
                        for (int c = 0; c < n; c++)
                            insert.setObject(c + 1, ((Object[]) rows.get(r))[c]);
                        insert.addBatch();
                    }
                    // The whole table has already been read into memory, and its rows are sent to
                    // the target as one batch.
                    insert.executeBatch();
                }
            }
        }
    }

    public void setDBName(String value) {
        m_target.setDBName(value);
    }

    public void setHost(String value) {
        m_target.setHost(value);
    }

    public void setPWD(String value) {
        m_target.setPWD(value);
    }

    public void setPort(String value) {
        m_target.setPort(value);
    }

    public void setUserName(String value) {
        m_target.setUserName(value);
    }

    /**
     * 测试目标连接: 成功时返回 null, 否则返回异常
     */
    public Exception testDatabase() {
        // Opens the connection and closes it at once through try-with-resources; unlike
        // DBConObject.testDatabase, nothing is saved and the shared connection is not reset.
        try (Connection conn = m_target.connect()) {
            return null;
        } catch (Exception e) {
            return e;
        }
    }
}
