/*
 * Holds one customer's registration data and converts it between fields, a Properties map and a
 * ClientDef database row. getProperties and setProperties are the hub: files are read into
 * Properties and then set, and setRow builds Properties from a row before calling setProperties.
 * The systems list is stored as one comma-joined string and the start time as epoch milliseconds.
 * m_canRun and m_load change only in setRegistered, and the state field decides whether saveItem
 * inserts or updates.
 */
package com.braleria.model.define;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.SystemEnv;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * 客户注册资料: 公司资料, 要注册的系统, 公司类型, 申请时间, 申请的机器.
 * 客户端: 填写后保存在用户数据目录的 client.info, 并导出为注册申请 (.info, SystemDefFile).
 * 厂商 (会员管理): 导入的申请保存在表 ClientDef.
 * 只有从通过验证的注册文件读入的资料 isCanRun(); 其它都是演示版本.
 */
public class ClientDef {
    /**
     * Database key; 0 means no row has been inserted yet.
     */
    private int m_keyID = 0;
    private int m_state = 0;
    private String m_name = "";
    private String m_shortName = "";
    private String m_tel = "";
    private String m_tax = "";
    private String m_email = "";
    private String m_address = "";
    private String m_postAddress = "";
    private String m_principal = "";
    private String m_mobile = "";
    private int m_companyTypeID = 0;
    private Date m_startDateTime = null;
    /**
     * Holds system codes as text. String.join in getProperties and saveItem requires every element
     * to be a CharSequence.
     */
    private Vector m_systems = new Vector();
    private String m_mac = "";
    private String m_host = "";
    /**
     * False by default, so every instance not passed through setRegistered runs as the demo.
     */
    private boolean m_canRun = false;
    private boolean m_load = false;

    /**
     * 没有注册时使用的资料: 演示版本
     */
    public static ClientDef getDemo() {
        ClientDef def = new ClientDef();
        // All other fields keep their empty defaults.
        def.m_name = BundleData.getString("演示版本");
        def.m_shortName = BundleData.getString("演示版");
        return def;
    }

    /**
     * 本机保存的注册申请资料, 没有时为空资料
     */
    public static ClientDef loadLocal() throws IOException {
        ClientDef def = new ClientDef();
        File file = getLocalFile();
        // A missing file gives an empty instance rather than an error. A file that exists but
        // cannot be read throws IOException.
        if (file.exists()) {
            def.setProperties(read(file));
        }
        return def;
    }

    private static File getLocalFile() {
        return new File(SystemEnv.getUserDir(), "client.info");
    }

    static Properties read(File file) throws IOException {
        Properties p = new Properties();
        // The explicit UTF-8 reader replaces Properties.load(InputStream), which would decode the
        // file as ISO-8859-1 and garble Chinese text.
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        return p;
    }

    static void write(Properties p, File file) throws IOException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // store writes the comment as a # header line, followed by a timestamp line.
            p.store(out, "Arches client registration");
        }
    }

    Properties getProperties() {
        Properties p = new Properties();
        p.setProperty("name", m_name);
        p.setProperty("shortName", m_shortName);
        p.setProperty("tel", m_tel);
        p.setProperty("tax", m_tax);
        p.setProperty("email", m_email);
        p.setProperty("address", m_address);
        p.setProperty("postAddress", m_postAddress);
        p.setProperty("principal", m_principal);
        p.setProperty("mobile", m_mobile);
        p.setProperty("companyTypeID", String.valueOf(m_companyTypeID));
        // An empty list gives "", which setProperties reads back as no systems.
        p.setProperty("systems", String.join(",", m_systems));
        p.setProperty("mac", m_mac);
        p.setProperty("host", m_host);
        // The key is left out for a null date, so reading the file back restores null.
        if (null != m_startDateTime) {
            p.setProperty("startDateTime", String.valueOf(m_startDateTime.getTime()));
        }
        return p;
    }

    void setProperties(Properties p) {
        m_name = p.getProperty("name", "");
        m_shortName = p.getProperty("shortName", "");
        m_tel = p.getProperty("tel", "");
        m_tax = p.getProperty("tax", "");
        m_email = p.getProperty("email", "");
        m_address = p.getProperty("address", "");
        m_postAddress = p.getProperty("postAddress", "");
        m_principal = p.getProperty("principal", "");
        m_mobile = p.getProperty("mobile", "");
        // A missing key gives 0. A value that is not an integer, such as "abc", throws
        // NumberFormatException.
        m_companyTypeID = Integer.parseInt(p.getProperty("companyTypeID", "0"));
        m_mac = p.getProperty("mac", "");
        m_host = p.getProperty("host", "");
        // A fresh vector, so earlier systems never carry over; "1,3" becomes ["1", "3"].
        m_systems = new Vector();
        String systems = p.getProperty("systems", "");
        if (systems.length() > 0) {
            m_systems.addAll(java.util.Arrays.asList(systems.split(",")));
        }
        String date = p.getProperty("startDateTime");
        // A missing key gives null; "0" gives the epoch start.
        m_startDateTime = null == date ? null : new Date(Long.parseLong(date));
    }

    /**
     * 注册申请: 本机的网卡地址, 机器名和申请时间
     */
    void setRequest(String mac, String host, Date date) {
        m_mac = mac;
        m_host = host;
        m_startDateTime = date;
    }

    /**
     * 从通过验证的注册文件读入
     */
    void setRegistered() {
        m_canRun = true;
        m_load = true;
    }

    public String getAdress() {
        return m_address;
    }

    public int getCompanyTypeID() {
        return m_companyTypeID;
    }

    public void setCompanyTypeID(int value) {
        m_companyTypeID = value;
    }

    public String getEmail() {
        return m_email;
    }

    public String getName() {
        return m_name;
    }

    public String getPostAddress() {
        return m_postAddress;
    }

    public String getShortName() {
        return m_shortName;
    }

    public Date getStartDateTime() {
        return m_startDateTime;
    }

    public int getState() {
        return m_state;
    }

    public Vector getSystems() {
        return m_systems;
    }

    public String getTax() {
        return m_tax;
    }

    public String getTel() {
        return m_tel;
    }

    public String getmobile() {
        return m_mobile;
    }

    public String getprincipal() {
        return m_principal;
    }

    /**
     * 厂商: 生成注册文件前重新读入数据库里的资料
     */
    public void initModel() {
        // Uses the m_keyID set by setKeyID or saveItem. When no row matches, the fields stay
        // unchanged.
        try {
            Vector rows = DBConnect.query("SELECT name, shortName, tel, tax, email, address, postAddress, principal,"
                    + " mobile, companyTypeID, systems, mac, host, startDateTime FROM ClientDef WHERE keyID = ?",
                    m_keyID);
            if (!rows.isEmpty()) {
                setRow((Object[]) rows.get(0));
            }
        } catch (Exception e) {
            // Failures surface as unchecked exceptions, unlike the table models, which only log
            // them.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Expects at least 14 cells in SELECT order: 13 text-like columns, then startDateTime at index
     * 13. Any extra cells, such as keyID at index 14, are ignored.
     */
    void setRow(Object[] row) {
        Properties p = new Properties();
        String[] names = {"name", "shortName", "tel", "tax", "email", "address", "postAddress", "principal",
            "mobile", "companyTypeID", "systems", "mac", "host"};
        for (int i = 0; i < names.length; i++) {
            // Null cells are left out, so setProperties falls back to "" or "0" for them.
            if (null != row[i]) {
                p.setProperty(names[i], row[i].toString());
            }
        }
        // The driver may return the datetime column as Timestamp or as LocalDateTime. Any other
        // type leaves the key out, and the date becomes null.
        if (row[13] instanceof java.sql.Timestamp) {
            p.setProperty("startDateTime", String.valueOf(((java.sql.Timestamp) row[13]).getTime()));
        } else if (row[13] instanceof java.time.LocalDateTime) {
            p.setProperty("startDateTime", String.valueOf(java.sql.Timestamp.valueOf((java.time.LocalDateTime) row[13]).getTime()));
        }
        setProperties(p);
    }

    void setKeyID(int value) {
        m_keyID = value;
    }

    public boolean isCanRun() {
        return m_canRun;
    }

    public boolean isLoad() {
        return m_load;
    }

    /**
     * 客户端: 保存填写的注册资料 (每一项都要填写)
     */
    public void save() throws Exception {
        String[] values = {m_name, m_shortName, m_tel, m_tax, m_email, m_address, m_postAddress, m_principal,
            m_mobile};
        // Only these nine text fields are checked; company type, systems, mac, host and date are
        // not.
        for (int i = 0; i < values.length; i++) {
            if (null == values[i] || values[i].trim().length() == 0) {
                throw new Exception(BundleData.getString("注册资料没有填写完整!"));
            }
        }
        // Overwrites any earlier client.info.
        write(getProperties(), getLocalFile());
    }

    /**
     * 厂商: 保存到表 ClientDef (状态 0 为新导入的申请)
     */
    public void saveItem() {
        try {
            Object date = null == m_startDateTime ? null : new java.sql.Timestamp(m_startDateTime.getTime());
            String systems = String.join(",", m_systems);
            // A record in state 0 or without a key is inserted, and the value returned by
            // DBConnect.insert becomes m_keyID so that later saves go to the update branch.
            if (m_state == 0 || m_keyID == 0) {
                m_keyID = DBConnect.insert("INSERT INTO ClientDef (name, shortName, tel, tax, email, address,"
                        + " postAddress, principal, mobile, companyTypeID, systems, mac, host, startDateTime)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", m_name, m_shortName, m_tel, m_tax,
                        m_email, m_address, m_postAddress, m_principal, m_mobile, m_companyTypeID, systems, m_mac,
                        m_host, date);
            } else {
                // The update leaves mac, host and startDateTime untouched; only the company data,
                // type and systems change.
                DBConnect.update("UPDATE ClientDef SET name = ?, shortName = ?, tel = ?, tax = ?, email = ?,"
                        + " address = ?, postAddress = ?, principal = ?, mobile = ?, companyTypeID = ?, systems = ?"
                        + " WHERE keyID = ?", m_name, m_shortName, m_tel, m_tax, m_email, m_address, m_postAddress,
                        m_principal, m_mobile, m_companyTypeID, systems, m_keyID);
            }
            // Marks the record as saved, so ClientDefModel.save skips it until it is edited again.
            m_state = 2;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void setAddress(String value) {
        m_address = value;
    }

    public void setEmail(String value) {
        m_email = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setPostAddress(String value) {
        m_postAddress = value;
    }

    public void setShortName(String value) {
        m_shortName = value;
    }

    /**
     * 0 新的, 1 修改过, 2 已保存
     */
    public void setState(int value) {
        m_state = value;
    }

    public void setTax(String value) {
        m_tax = value;
    }

    public void setTel(String value) {
        m_tel = value;
    }

    public void setmobile(String value) {
        m_mobile = value;
    }

    public void setprincipal(String value) {
        m_principal = value;
    }

    public String toString() {
        return m_name;
    }
}
