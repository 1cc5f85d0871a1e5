/*
 * Loads the saved button availability for one activity. When none is stored, it falls back to
 * every button of the -3000 toolbar with availability true, because load turns the selected 1 into
 * Boolean true.
 */
package com.braleria.model.wfActivity;

import java.util.Vector;

/**
 * 人工活动中单据编辑工具栏 (-3000) 可用的按钮 (表 ATButtonItem); 没有保存过时列出全部按钮
 */
public class ATButtonModel extends ATTableModel {
    public ATButtonModel(int activityID, int processID) {
        super("ATButtonItem", "name,title,isExists?", "按钮,标题,可用");
        load("SELECT name, title, isExists FROM ATButtonItem WHERE activityID = ? ORDER BY keyID", activityID);
        if (m_rows.isEmpty())
            load("SELECT name, title, 1 FROM AButtonModel WHERE typeToolbarID = -3000 AND menuID = 0 ORDER BY orderNo");
    }

    /** 各按钮 (ATButtonItem) */
    public Vector getFields() {
        Vector v = new Vector();
        for (int i = 0; i < m_rows.size(); i++)
            v.add(new ATButtonItem(getRow(i)));
        return v;
    }

    public boolean isCellEditable(int row, int col) {
        // Only the availability check box can be changed.
        return col == 2;
    }

    public void saveItem(int activityID) throws Exception {
        save(new String[] {"activityID"}, activityID);
    }
}
