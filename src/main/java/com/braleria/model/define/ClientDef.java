package com.braleria.model.define;

import java.util.Date;
import java.util.Vector;

public class ClientDef {
    private String m_email;
    private String m_name;
    private String m_postAddress;
    private String m_shortName;
    private String m_tax;
    private String m_tel;
    private String m_mobile;
    private String m_principal;

    public Object getAdress() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCompanyTypeID() {
        throw new UnsupportedOperationException("not written yet");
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
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getSystems() {
        throw new UnsupportedOperationException("not written yet");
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

    public void initModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isCanRun() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isLoad() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAddress(String p0) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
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
}
