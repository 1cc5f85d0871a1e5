/*
 * Holds one row of AListMultLnkItem, a value passed between pages of a multi-page list: source
 * list, target list, source field index, find field id and name, and target field index. Read-only
 * after construction.
 */
package com.braleria.model.listModel;

import com.braleria.DB.DBConnect;

/**
 * 页签间传递的一个值 (表 AListMultLnkItem 的一行): 页签 listFromID 的栏目 listFieldID (序号) 的值
 * 传给页签 targetListID 的查询栏目 findField 和栏目 listFieldIDTo (序号) 的编辑缺省值
 */
public class AListMultLnkItem {
    private int m_listFromID;
    private int m_targetListID;
    private int m_listFieldID;
    private int m_findFieldID;
    private String m_findField;
    private int m_listFieldIDTo;

    /**
     * Expects at least six values in the select order of the AListmultlModel link query; findField
     * is cast to String.
     */
    AListMultLnkItem(Object[] row) {
        m_listFromID = DBConnect.toInt(row[0]);
        m_targetListID = DBConnect.toInt(row[1]);
        m_listFieldID = DBConnect.toInt(row[2]);
        m_findFieldID = DBConnect.toInt(row[3]);
        m_findField = (String) row[4];
        m_listFieldIDTo = DBConnect.toInt(row[5]);
    }

    public Object getFindField() {
        return m_findField;
    }

    public int getFindFieldID() {
        return m_findFieldID;
    }

    public int getListFieldID() {
        return m_listFieldID;
    }

    public int getListFieldIDTo() {
        return m_listFieldIDTo;
    }

    public int getListFromID() {
        return m_listFromID;
    }

    public int getTargetListID() {
        return m_targetListID;
    }
}
