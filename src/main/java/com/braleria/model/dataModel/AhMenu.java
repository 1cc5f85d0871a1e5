/*
 * Loads one row of table AhMenu, chosen by menu key and system, into int fields once at
 * construction, and exposes them through getters. When the row is missing or the query fails, the
 * problem is logged and every field except the key and the system stays 0. A typeOperation of 0
 * opens no window.
 */
package com.braleria.model.dataModel;

import static com.braleria.DB.DBConnect.toInt;
import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;

import java.util.Vector;

/**
 * <h1>数据库定义的菜单 (表 AhMenu)</h1>
 * typeOperation: 2 或 3 列表, 4 报表, 5 处理过程, 6 单个编辑表单, 7 数据文件导入; 其他值不打开任何窗口.
 */
public class AhMenu {
    private int m_keyID = 0;
    private int m_typeOperation = 0;
    private int m_listID = 0;
    private int m_reportID = 0;
    private int m_processID = 0;
    private int m_editID = 0;
    private int m_barcodeID = 0;
    private int m_lngHome = 0;
    private int m_sourceSystemID = 0;

    /**
     * m_sourceSystemID starts as idSystem and is overwritten by row[7] when the row is found, so
     * getSourceSystemID can differ from the systemID used in the lookup.
     */
    public AhMenu(int idMenu, int idSystem) {
        m_keyID = idMenu;
        m_sourceSystemID = idSystem;
        try {
            Vector rows = DBConnect.query("SELECT typeOperation, listID, reportID, processID, editID, barcodeID,"
                    + " lngHome, sourceSystemID FROM AhMenu WHERE keyID = ? AND systemID = ?", idMenu, idSystem);
            if (rows.isEmpty()) {
                Log.error("AhMenu", new Exception("菜单不存在: " + idMenu + "_" + idSystem));
                return;
            }
            // Only the first row is used. Cells are read by position, so row[0] to row[7] must
            // stay in the order of the SELECT list above.
            Object[] row = (Object[]) rows.get(0);
            m_typeOperation = toInt(row[0]);
            m_listID = toInt(row[1]);
            m_reportID = toInt(row[2]);
            m_processID = toInt(row[3]);
            m_editID = toInt(row[4]);
            m_barcodeID = toInt(row[5]);
            m_lngHome = toInt(row[6]);
            m_sourceSystemID = toInt(row[7]);
        } catch (Exception ex) {
            Log.error("AhMenu", ex);
        }
    }

    public int getBarcodeID() {
        return m_barcodeID;
    }

    public int getEditID() {
        return m_editID;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public int getListID() {
        return m_listID;
    }

    /** 大于 0 时列表/报表以网页列表方式显示 */
    public int getLngHome() {
        return m_lngHome;
    }

    public int getProcessID() {
        return m_processID;
    }

    public int getReportID() {
        return m_reportID;
    }

    public int getSourceSystemID() {
        return m_sourceSystemID;
    }

    public int getTypeOperation() {
        return m_typeOperation;
    }
}
