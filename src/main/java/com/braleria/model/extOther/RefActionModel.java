package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.billAndRefGui.RefActionItemDialog;
import com.braleria.model.Util.Log;
import java.util.Vector;

/**
 * 一个关联动作 (表 RefActionModel 的一行). refTypeAction: 1 报表, 2 列表, 3 单据, 4 处理
 */
public class RefActionModel {
    static final String COLUMNS = "keyID, systemID, refTypeAction, listID, listTargetID, billID, billTargetID,"
            + " billFormList, reportID, reportTarget, processID, processTarget, systemIDTo";

    private int m_keyID;
    private int m_systemID;
    private int m_refTypeAction;
    private int m_listID;
    private int m_listTargetID;
    private int m_billID;
    private int m_billTargetID;
    private int m_billFormList;
    private int m_reportID;
    private int m_reportTarget;
    private int m_processID;
    private int m_processTarget;
    private int m_systemIDTo;
    private Vector m_items = null;

    /** 按 COLUMNS 的顺序由一行数据建立 */
    RefActionModel(Object[] row) {
        int[] v = new int[row.length];
        for (int i = 0; i < row.length; i++) {
            v[i] = row[i] == null ? 0 : ((Number) row[i]).intValue();
        }
        m_keyID = v[0];
        m_systemID = v[1];
        m_refTypeAction = v[2];
        m_listID = v[3];
        m_listTargetID = v[4];
        m_billID = v[5];
        m_billTargetID = v[6];
        m_billFormList = v[7];
        m_reportID = v[8];
        m_reportTarget = v[9];
        m_processID = v[10];
        m_processTarget = v[11];
        m_systemIDTo = v[12];
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(RefActionItemDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillFormList() {
        return m_billFormList;
    }

    public int getBillID() {
        return m_billID;
    }

    public int getBillTargetID() {
        return m_billTargetID;
    }

    public Vector getEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFindFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public RefActionItem getFromProcessField(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getListFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getListID() {
        return m_listID;
    }

    public int getListTargetID() {
        return m_listTargetID;
    }

    public Vector getProcessFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getProcessID() {
        return m_processID;
    }

    public int getProcessTarget() {
        return m_processTarget;
    }

    public int getRefTypeAction() {
        return m_refTypeAction;
    }

    public Vector getReportFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getReportID() {
        return m_reportID;
    }

    public int getReportTarget() {
        return m_reportTarget;
    }

    public int getSystemIDTo() {
        return m_systemIDTo;
    }

    public Vector getTargetBillEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetEditFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetFindFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTargetProcesssFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 从表 RefActionItem 装入对应字段 (只装一次)
     */
    public void loadItem() {
        if (null != m_items) {
            return;
        }
        m_items = new Vector(2);
        try {
            Vector rows = DBConnect.query("SELECT listField, targetFindField FROM RefActionItem"
                    + " WHERE refActionID=? AND systemID=? ORDER BY orderNo", m_keyID, m_systemID);
            for (int i = 0; i < rows.size(); i++) {
                m_items.add(new RefActionItem((Object[]) rows.get(i)));
            }
        } catch (Exception ex) {
            Log.error("loadItem", ex);
        }
    }

    /** 对应字段 (RefActionItem), 先 loadItem() */
    public Vector getItems() {
        return m_items;
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
