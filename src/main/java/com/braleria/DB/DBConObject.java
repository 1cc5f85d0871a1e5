package com.braleria.DB;

public class DBConObject {
    private String m_dbName;
    private String m_host;
    private String m_pwd;
    private String m_port;
    private int m_typeDataBase;
    private String m_userName;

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

    public Exception testDatabase() {
        throw new UnsupportedOperationException("not written yet");
    }
}
