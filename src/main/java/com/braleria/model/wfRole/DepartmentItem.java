/*
 * A department, or a user when m_isUser is set, used as a tree node; it is built from one query
 * row and shown by its name.
 */
package com.braleria.model.wfRole;

import com.braleria.model.lInterface.ITreeNodeModel;

/**
 * 部门/网点 (表 DepartmentItem): 用户管理左边树的结点
 */
public class DepartmentItem implements ITreeNodeModel {
    private int m_keyID;
    private String m_typeCode;
    private String m_upperCode;
    private String m_name;
    /** 部门下的用户 (工作流权限的树) */
    boolean m_isUser = false;

    /**
     * row must hold keyID (any Number), typeCode, upperCode and name in that order; a null or
     * non-Number row[0] throws.
     */
    DepartmentItem(Object[] row) {
        m_keyID = ((Number) row[0]).intValue();
        m_typeCode = (String) row[1];
        m_upperCode = (String) row[2];
        m_name = (String) row[3];
    }

    /** 用户结点 (否则为部门) */
    public boolean isUser() {
        return m_isUser;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    /**
     * DepartmentModel.getTreeNodes compares this with a parent's typeCode to find the parent's
     * children.
     */
    String getUpperCode() {
        return m_upperCode;
    }

    public int getUpperLen(String code) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setState(int value) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeCode(String code) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String toString() {
        return m_name;
    }
}
