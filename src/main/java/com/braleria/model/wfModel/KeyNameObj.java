/*
 * Pairs an id object with a display name; toString returns the name so that list and combo widgets
 * show it.
 */
package com.braleria.model.wfModel;

/**
 * 选择项: 编号和名称 (审批时下一步 / 回退可以选择的活动, 编号为活动的 keyID)
 */
public class KeyNameObj {
    private Object m_columnID;
    private String m_name;

    KeyNameObj(Object columnID, String name) {
        m_columnID = columnID;
        m_name = name;
    }

    public Object getColumnID() {
        return m_columnID;
    }

    /** 在下拉表中显示名称 */
    public String toString() {
        return m_name;
    }
}
