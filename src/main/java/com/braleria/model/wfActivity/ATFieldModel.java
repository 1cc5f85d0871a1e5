/*
 * Loads per-activity show and edit flags for the bill header fields. When the activity has none
 * saved, it falls back to every field of the process's header form with both flags true.
 */
package com.braleria.model.wfActivity;

import java.util.Vector;

/**
 * 人工活动中流程单据表头字段的显示和编辑 (表 ATField); 没有保存过时列出单据表头表单的全部字段
 */
public class ATFieldModel extends ATTableModel {
    public ATFieldModel(int activityID, int processID) {
        super("ATField", "name,title,isShow?,isEdit?", "字段,标题,显示,可编辑");
        load("SELECT name, title, isShow, isEdit FROM ATField WHERE activityID = ? ORDER BY keyID", activityID);
        // processID is the WorkFlowItem key. The joins go from it to its bill, and from the bill's
        // headID to that form's fields.
        if (m_rows.isEmpty())
            load("SELECT f.name, f.title, 1, 1 FROM EditField f JOIN BillModel b ON f.formID = b.headID"
                    + " JOIN WorkFlowItem w ON w.billID = b.keyID WHERE w.keyID = ? ORDER BY f.orderNo", processID);
    }

    /** 各字段 (ATField) */
    public Vector getFields() {
        Vector v = new Vector();
        for (int i = 0; i < m_rows.size(); i++)
            v.add(new ATField(getRow(i)));
        return v;
    }

    public boolean isCellEditable(int row, int col) {
        return col >= 2;
    }

    public void saveItem(int activityID) throws Exception {
        save(new String[] {"activityID"}, activityID);
    }
}
