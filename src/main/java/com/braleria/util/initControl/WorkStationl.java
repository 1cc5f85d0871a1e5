package com.braleria.util.initControl;

public class WorkStationl {
    private String
            m_address,
            m_ip,
            m_machine = "";

    public WorkStationl() {
        m_ip = "";
        m_address = "";
    }

    /**
     * 对象释放
     */
    protected void finalize() throws Throwable {
        super.finalize();
        m_machine = null;
        m_ip = null;
        m_address = null;
    }

    /**
     * 获取地址
     * @return String
     */
    public String getAddress() {
        return m_address;
    }

    /**
     * 获取IP地址
     * @return String
     */
    public String getIP() {
        return m_ip;
    }

    /**
     * 获取主机名
     * @return String
     */
    public String getMachine() {
        return m_machine;
    }

    /**
     * 设置地址
     * @param value String
     */
    public void setAddress(String value) {
        m_address = value;
    }

    /**
     * 设置IP地址
     * @param value String
     */
    public void setIP(String value) {
        m_ip = value;
    }

    /**
     * 设置主机名
     * @param value String
     */
    public void setMachine(String value) {
        m_machine = value;
    }
}
