package com.braleria.model.wfActivity;

public class ATUserItem {
    public void setDepartment(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDepartmentID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRoleID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRoleName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUserID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setUserName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeRoleID() {
        throw new UnsupportedOperationException("not written yet");
    }
}
