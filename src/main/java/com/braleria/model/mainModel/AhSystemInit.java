package com.braleria.model.mainModel;

public class AhSystemInit {
    public static String getAdminUser() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getManageUser() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static AhSystemInit getMy(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getCompanyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getUserID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurOperation(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurTitle(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurType(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMenuID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemEnv() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSystemName(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
