/*
 * Swing table model listing the attachments of one record, identified by bill, form, record key
 * and system. The constructor loads the saved rows as AttachmentItem objects, and addNew appends
 * unsaved ones. The current row, set by getField, addNew and delete, decides which item saveItem
 * saves. addUpdateDataListener must give the dialog before addNew runs, because addNew selects the
 * new row in that dialog's table.
 */
package com.braleria.model.extOther;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.AttachmentDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 一条记录 (单据或窗体的记录) 的附件列表, 附加维护的表格模型
 */
public class AttachmentModel extends AbstractTableModel {
    private static final String[] TITLES = { "编码", "文件标题", "文件名称", "关键信息", "摘要信息" };
    private Object[] m_ids;
    /**
     * AttachmentItem objects in table-row order.
     */
    private Vector m_items = new Vector();
    /**
     * Row of the item that saveItem saves; -1 means none.
     */
    private int m_curRow = -1;
    private AttachmentDialog m_dialog = null;

    public AttachmentModel(int idBill, int formID, int refKeyID, int idSystem) {
        // These four values are used as the query parameters here, and they are shared by every
        // item to build its insert.
        m_ids = new Object[] { idBill, formID, refKeyID, idSystem };
        try {
            // The selected columns are in the order expected by the AttachmentItem constructor.
            Vector rows = DBConnect.query("SELECT keyID, code, title, keywords, memo, fileName FROM AttachmentItem"
                    + " WHERE billID=? AND formID=? AND refKeyID=? AND systemID=? ORDER BY keyID", m_ids);
            for (int i = 0; i < rows.size(); i++) {
                m_items.add(new AttachmentItem(m_ids, (Object[]) rows.get(i)));
            }
        } catch (SQLException ex) {
            Log.error("AttachmentModel", ex);
        }
    }

    /**
     * 新增一个附件, 在表格里选中它 (窗口由此检查上一个附件是否需要保存)
     */
    public AttachmentItem addNew() {
        AttachmentItem item = new AttachmentItem(m_ids, null);
        m_items.add(item);
        int row = m_items.size() - 1;
        fireTableRowsInserted(row, row);
        // Selecting the row lets the dialog react to the change of selection.
        m_dialog.getTablePanel().getTable().setRowSelectionInterval(row, row);
        m_curRow = row;
        return item;
    }

    public void addUpdateDataListener(AttachmentDialog dialog) {
        m_dialog = dialog;
    }

    /**
     * 删除第 row 个附件 (已保存的同时从数据库删除)
     */
    public void delete(int row) throws SQLException {
        if (row < 0 || row >= m_items.size()) {
            return;
        }
        // getField also makes this row current, but m_curRow is reset to -1 below.
        int keyID = getField(row).getKeyID();
        if (keyID > 0) {
            // Only saved items have a database row; a new item is just removed from the list.
            DBConnect.update("DELETE FROM AttachmentItem WHERE keyID=?", keyID);
        }
        m_items.remove(row);
        m_curRow = -1;
        fireTableRowsDeleted(row, row);
    }

    public int getColumnCount() {
        return TITLES.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(TITLES[col]);
    }

    public int getCurRow() {
        return m_curRow;
    }

    /** 取第 row 个附件, 它成为当前附件 */
    public AttachmentItem getField(int row) {
        // Every access through getField changes the current row, so callers that only want to read
        // should use m_items through getValueAt instead.
        m_curRow = row;
        return (AttachmentItem) m_items.get(row);
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        AttachmentItem item = (AttachmentItem) m_items.get(row);
        switch (col) {
        case 0:
            return item.getCode();
        case 1:
            return item.getTitle();
        case 2:
            return item.getFileName();
        case 3:
            return item.getKeywords();
        default:
            return item.getMemo();
        }
    }

    /** 当前附件的内容改变后刷新表格 (不改变选择) */
    public void refurbishModel() {
        // Repaints all rows, because the model does not track which row changed; with no items the
        // range is 0 to -1.
        fireTableRowsUpdated(0, m_items.size() - 1);
    }

    /** 保存当前附件 */
    public void saveItem() throws SQLException, IOException {
        if (m_curRow > -1) {
            // The item saves itself only if it is marked as changed.
            getField(m_curRow).save();
        }
    }
}
