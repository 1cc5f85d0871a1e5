package com.braleria.model.wfActivity;

/**
 * 一个触发事件 (ATTrgerModel 的一行)
 */
public class ATTrgerItem {
    private Object[] m_row;

    ATTrgerItem(Object[] row) {
        m_row = row;
    }

    /** 转移类型: 1 转到下一活动, 2 回退到活动 */
    public int getTypeOperation() {
        return (Integer) m_row[0];
    }
}
