package com.braleria.model.Util;

public class LoginIni {
    private String m_dbName;
    private String m_dbpwd;
    private String m_dbUserName;
    private String m_host;
    private String m_port;
    private String m_userName;
    private String m_userPWD;

    public static LoginIni getLoginIni() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void changePWD(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean checkPWD(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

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
        m_userName = value;
    }

    public void setUserPWD(String value) {
        m_userPWD = value;
    }
}
