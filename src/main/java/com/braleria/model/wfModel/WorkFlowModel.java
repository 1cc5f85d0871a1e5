/*
 * Backs a Swing table that lists the workflow definitions of one chosen category: setTypeItem
 * stores the category and reloads, and each row is a WorkFlowItem read by its key. Cells come from
 * getValueAt, and the current row index set by the view chooses the item that getCurField returns.
 */
package com.braleria.model.wfModel;

import com.braleria.DB.DBConnect;
import com.braleria.gui.wfDesign.WorkFlowDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 工作流定义列表: 选中分类下的流程定义 (表 WorkFlowItem)
 */
public class WorkFlowModel extends AbstractTableModel implements TableModel {
    private static final String[] COLUMNS = {"编码", "名称", "版本号", "对应表单", "状态", "创建人", "创建日期"};
    /**
     * Indexed by a definition's publishState, 0 to 2.
     */
    private static final String[] STATES = {"设计中", "已发布", "已停止"};
    private Vector m_items = new Vector();
    private WFTypeItem m_type = null;
    private int m_curRow = -1;
    private WorkFlowDialog m_listener = null;

    /** user: 当前用户 (新流程的创建人由窗口设置) */
    public WorkFlowModel(String user) {
    }

    /** 选中分类下的新流程 (保存后才进入列表) */
    public WorkFlowItem addNew() {
        WorkFlowItem item = new WorkFlowItem();
        // A category must be chosen first; with none (isHaveType false) this throws
        // NullPointerException.
        item.m_typeID = m_type.getKeyID();
        return item;
    }

    public void addUpdateDataListener(WorkFlowDialog dialog) {
        m_listener = dialog;
    }

    /** 删除第 row 行的流程定义及它的活动, 连接线, 权限和实例 */
    public void delete(int row) throws Exception {
        WorkFlowItem item = getField(row);
        if (null == item)
            return;
        // The database rows go first, so if deletion throws, the list and the table stay
        // unchanged.
        item.delete();
        m_items.remove(item);
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(COLUMNS[col]);
    }

    public WorkFlowItem getCurField() {
        return getField(m_curRow);
    }

    /** 第 row 行, 没有这一行为 null */
    public WorkFlowItem getField(int row) {
        return row >= 0 && row < m_items.size() ? (WorkFlowItem) m_items.get(row) : null;
    }

    public int getRowCount() {
        return m_items.size();
    }

    public Object getValueAt(int row, int col) {
        WorkFlowItem w = getField(row);
        // Built for every cell; the state column translates the STATES entry for the publish
        // state.
        Object[] values = {w.getCode(), w.getName(), w.getVersoin(), w.getBillName(),
            BundleData.getString(STATES[w.getPublishState()]), w.getCreateor(), w.getCreateDate()};
        return values[col];
    }

    public boolean isHaveType() {
        return null != m_type;
    }

    /** 重新读入选中分类的流程定义 */
    public void refurbishModel() {
        // The list is cleared before the query, so a failed load leaves it empty or partial; the
        // table is told to refresh either way, and with no category it ends up empty.
        m_items.clear();
        try {
            if (null != m_type) {
                // Only keys are selected here; each WorkFlowItem then runs its own query for the
                // full row.
                Vector rows = DBConnect.query("SELECT keyID FROM WorkFlowItem WHERE typeID = ? ORDER BY code", m_type.getKeyID());
                for (int i = 0; i < rows.size(); i++)
                    m_items.add(new WorkFlowItem(((Object[]) rows.get(i))[0]));
            }
        } catch (Exception e) {
            Log.error("refurbishModel", e);
        }
        fireTableDataChanged();
    }

    public void setCurRow(int row) {
        m_curRow = row;
    }

    public void setTypeItem(WFTypeItem type) {
        m_type = type;
        refurbishModel();
    }
}
