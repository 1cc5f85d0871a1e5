/*
 * A node of the type tree that carries the key, the type and own codes, the name, a memo, the
 * system id and a change state. The node sets itself as its own userObject, so the tree and its
 * renderers get the AType back. toString supplies the label shown in the tree.
 */
package com.braleria.model.baseModel;

import pv.jfcx.PVNode;

/**
 * 分类树的一个结点 (系统, 分类或单据). 系统结点的编码 typeCode 与本层编码 myCode 相同;
 * 分类的 typeCode = 系统的编码 + myCode, 每层 2 位. 结点本身也是它自己的 userObject (可以直接加到树上);
 * 树模型给出的结点是实现 ITreeNodeModel 的子类 (TypeTreeModel.Node)
 */
public class AType extends PVNode {
    private int m_keyID;
    private String m_myCode;
    private String m_memo;
    private String m_name;
    private int m_systemID;
    private String m_typeCode;
    private int m_state = 0;

    public AType() {
        // Making the node its own user object lets code that reads getUserObject get the AType
        // directly.
        setUserObject(this);
    }

    public AType(int keyID, String typeCode, String myCode, String name, int systemID) {
        // Calling this() first makes sure the userObject is set for this constructor too.
        this();
        m_keyID = keyID;
        m_typeCode = typeCode;
        m_myCode = myCode;
        m_name = name;
        m_systemID = systemID;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public void setKeyID(int value) {
        m_keyID = value;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getMyCode() {
        return m_myCode;
    }

    public String getName() {
        return m_name;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getTypeCode() {
        return m_typeCode;
    }

    /** 1 = 已修改 */
    public int getState() {
        return m_state;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setName(String value) {
        m_name = value;
    }

    public void setState(int value) {
        m_state = value;
    }

    public void setSystemID(int value) {
        m_systemID = value;
    }

    public void setTypeCode(String value) {
        m_typeCode = value;
    }

    public String toString() {
        // A null name shows as an empty label rather than "null".
        return null == m_name ? "" : m_name;
    }
}
