/*
 * Tree node for one business system. The key doubles as the node's type code in text form, the
 * node has no parent level and is never selected, and toString gives the name shown in the tree.
 */
package com.braleria.model.dataModel;

import com.braleria.model.lInterface.ITreeNodeModel;

/**
 * 一个业务系统 (表 SystemModel)
 */
public class SystemModel implements ITreeNodeModel {
    private int m_keyID;
    private String m_name;
    private int m_state = 0;

    public SystemModel(int keyID, String name) {
        m_keyID = keyID;
        m_name = name;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getTypeCode() {
        return String.valueOf(m_keyID);
    }

    public void setTypeCode(String value) {
        // Integer.parseInt throws NumberFormatException on text such as "A1"; "12" sets key 12.
        m_keyID = Integer.parseInt(value);
    }

    /** 系统没有上级 */
    public int getUpperLen(String code) {
        return 0;
    }

    public boolean isSelect() {
        return false;
    }

    public void setState(int value) {
        m_state = value;
    }

    public String toString() {
        return m_name;
    }
}
