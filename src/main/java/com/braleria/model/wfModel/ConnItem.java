/*
 * Holds one connection line of a workflow definition in table ConnItem and moves it to and from
 * the database through WFRow, which maps each name in COLS to the field "m_" plus that name. load
 * reads every line of one workflow in keyID order and appends them to the caller's list; save
 * inserts while keyID is 0 and updates afterwards, because it keeps the key that WFRow.save
 * returns.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import java.util.Vector;

/**
 * 连接线 (表 ConnItem): 从活动 fromName 到活动 toName (活动的 name), 转移条件, 优先级, 是否默认
 */
public class ConnItem {
    /**
     * The column order here is the order WFRow reads after keyID and writes in INSERT and UPDATE,
     * and each entry must match a field name without its "m_".
     */
    static final String[] COLS = {"parentID", "name", "fromName", "toName", "title", "conditiion", "memo", "priorityID", "defualt"};
    private int m_keyID = 0;
    private int m_parentID;
    private String m_name;
    private String m_fromName;
    private String m_toName;
    private String m_conditiion;
    private String m_memo;
    private String m_title;
    private int m_priorityID;
    private boolean m_defualt;
    private int m_state = 0;

    /** 把流程 parentID 的连接线加到 items */
    static void load(int parentID, Vector items) throws Exception {
        Vector rows = DBConnect.query(WFRow.select("ConnItem", COLS) + " WHERE parentID = ? ORDER BY keyID", parentID);
        for (int i = 0; i < rows.size(); i++) {
            ConnItem item = new ConnItem();
            // Column 0 of each row is keyID, which COLS leaves out, so it is set by hand before
            // WFRow fills the remaining columns.
            item.m_keyID = DBConnect.toInt(((Object[]) rows.get(i))[0]);
            WFRow.setRow(item, COLS, (Object[]) rows.get(i));
            items.add(item);
        }
    }

    public String getConditiion() {
        return m_conditiion;
    }

    public String getFromName() {
        return m_fromName;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getName() {
        return m_name;
    }

    public int getPriorityID() {
        return m_priorityID;
    }

    public String getTitle() {
        return m_title;
    }

    public String getToName() {
        return m_toName;
    }

    public boolean isDefualt() {
        return m_defualt;
    }

    /** 保存 (新线增加, 其它更新) */
    public void save(Object flow) throws Exception {
        // The row is written whether or not the state was set to 1; the state is only cleared
        // here.
        m_keyID = WFRow.save(this, "ConnItem", COLS, m_keyID);
        m_state = 0;
    }

    public void setConditiion(String value) {
        m_conditiion = value;
    }

    public void setDefault(Boolean value) {
        m_defualt = value.booleanValue();
    }

    /** 线的名称和它连接的两个活动 */
    public void setLine(String name, String from, String to) {
        m_name = name;
        m_fromName = from;
        m_toName = to;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    void setParentID(int value) {
        m_parentID = value;
    }

    public void setPriorityID(Integer value) {
        m_priorityID = value.intValue();
    }

    /** 1 = 已修改 */
    public void setState(int value) {
        m_state = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
