/*
 * Edits the trigger rows of either a whole process or one activity. Four columns are shown as
 * choice lists whose texts come from WFConstanst and EditActionItem; typeOperation, runState,
 * typeAction and transferID are stored as option indexes.
 */
package com.braleria.model.wfActivity;

import com.braleria.model.dataCheck.EditActionItem;
import com.braleria.model.wfModel.WFConstanst;

/**
 * 流程 (processID > 0) 或活动的触发事件 (表 ATTrgerItem): 转移类型, 目标活动, 触发时机, 条件, 动作类型, 动作内容,
 * 备注, 执行方式
 */
public class ATTrgerModel extends ATTableModel {
    private int m_processID;

    /** typeActivity: 活动类型 (结束活动的转移类型不同) */
    public ATTrgerModel(int processID, int activityID, int typeActivity) {
        super("ATTrgerItem", "typeOperation,nextName,runState,conditions,typeAction,actionText,memo,transferID",
                "转移类型,目标活动,触发时机,条件,动作类型,动作内容,备注,执行方式");
        m_processID = processID;
        // Activity type 4 gets a different operation list. A processID above 0 selects process run
        // states instead of activity states.
        m_options[0] = typeActivity == 4 ? WFConstanst.getEndNext() : WFConstanst.getNext();
        m_options[2] = processID > 0 ? WFConstanst.getProState() : WFConstanst.getActivityState();
        m_options[4] = EditActionItem.getTypeActions();
        m_options[7] = WFConstanst.getTransfer();
        load("SELECT typeOperation, nextName, runState, conditions, typeAction, actionText, memo, transferID FROM ATTrgerItem"
                + " WHERE processID = ? AND activityID = ? ORDER BY keyID", processID, activityID);
    }

    public ATTrgerItem getField(int row) {
        return new ATTrgerItem(getRow(row));
    }

    public int getProcessId() {
        return m_processID;
    }

    /** 目标活动保存它的名称 */
    public void setValueAt(Object value, int row, int col) {
        // A chosen target activity object is stored as its toString text, so nextName always holds
        // a string.
        super.setValueAt(col == 1 && null != value ? value.toString() : value, row, col);
    }

    public void saveItem(int processID, int activityID) throws Exception {
        save(new String[] {"processID", "activityID"}, processID, activityID);
    }
}
