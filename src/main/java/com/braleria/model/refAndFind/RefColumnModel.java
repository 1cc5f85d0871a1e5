/*
 * Shows a ReferenceModel's columns as rows in the column-settings dialog and writes the result
 * back. The constructor copies the field list and each field's visibility into m_fields and
 * m_visible, which every method keeps aligned by index. Moving rows and toggling visibility change
 * only these copies. Nothing reaches the database or the reference until saveColumnSetting. That
 * method stores the order and visibility, rebuilds the field objects and reorders the data rows
 * already loaded.
 */
package com.braleria.model.refAndFind;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.DataSourceConstant;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.baseModel.ModelConstant;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * 参考栏目设置 ("参考栏目设置" 窗口的表格): 参考的每个栏目一行, 按显示次序. 列: 0 栏目 1 标题 2 类型 3 格式
 * 4 宽度 5 排序 6 对齐 7 降序 8 分组 9 交叉标题 10 高级查找 11 显示 12 查找 13 树过滤方式 14 锁定 15 树过滤 16 主键
 * 17 树栏目 18 合计. 只有 "显示" 可改; 上移/下移改变次序. 保存后参考按新的次序和显示栏目显示.
 */
public class RefColumnModel extends AbstractTableModel {
    private static final String[] TITLES = {"栏目", "标题", "类型", "格式", "宽度", "排序", "对齐", "降序", "分组",
            "交叉标题", "高级查找", "显示", "查找", "树过滤方式", "锁定", "树过滤", "主键", "树栏目", "合计"};
    private ReferenceModel m_model;
    /** 各行的栏目 (参考的 RefenceField) 和是否显示 */
    private Vector m_fields;
    /**
     * Visibility of each row, kept apart from the field objects so dialog edits do not touch the
     * reference. It has the same length and order as m_fields.
     */
    private Vector m_visible = new Vector();

    public RefColumnModel(ReferenceModel model) {
        m_model = model;
        // A new vector holding the same field objects, so reordering here leaves the reference's
        // own list alone until save. saveColumnSetting depends on these being the same objects to
        // find each field's old position.
        m_fields = new Vector(model.getFields());
        for (int i = 0, size = m_fields.size(); i < size; i++)
            m_visible.add(Boolean.valueOf(field(i).isShow()));
    }

    private RefenceField field(int row) {
        return (RefenceField) m_fields.get(row);
    }

    public int getRowCount() {
        return m_fields.size();
    }

    public int getColumnCount() {
        return TITLES.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(TITLES[col]);
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 7: case 9: case 10: case 11: case 12: case 14: case 15: case 16:
                return Boolean.class;
            case 4: case 5: case 8:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    public boolean isCellEditable(int row, int col) {
        return col == 11;
    }

    public Object getValueAt(int row, int col) {
        RefenceField f = field(row);
        switch (col) {
            case 0: return f.getName();
            case 1: return f.getTitle();
            case 2: return EditType.getEditTypeName(f.getDisplayType());
            case 3: return f.getFormat();
            case 4: return Integer.valueOf(f.getWidth());
            case 5: return Integer.valueOf(f.getLngOrder());
            // The stored alignment is halved and capped at index 2. For example, align 3 gives
            // entry 1, and align 5 or more gives entry 2.
            case 6: return DataSourceConstant.getAlgins()[Math.min(f.getAlign() / 2, 2)];
            case 7: return Boolean.valueOf(f.isDesc());
            case 8: return Integer.valueOf(f.getLngGroupBy());
            case 9: return Boolean.valueOf(f.isCrossTitle());
            case 10: return Boolean.valueOf(f.isCanAdvFind());
            case 11: return m_visible.get(row);
            case 12: return Boolean.valueOf(f.isFilterLocal());
            // A negative match mode shows an empty cell instead of indexing the match-type names.
            case 13: return f.getMathModel() < 0 ? null : ModelConstant.getTypeMatch()[f.getMathModel()];
            // The first getFix() rows are the locked ones, so the lock flag follows a row's
            // current position, not the field.
            case 14: return Boolean.valueOf(row < m_model.getFix());
            case 15: return Boolean.valueOf(f.getFilterField() > 0);
            case 16: return Boolean.valueOf(f == m_model.getKeyField());
            case 17: return f.getFilterFieldName();
            default: return ModelConstant.getReportTotal()[f.getTotalModel()];
        }
    }

    public void setValueAt(Object value, int row, int col) {
        // Only column 11 is editable, so the value always lands in m_visible. Anything other than
        // Boolean.TRUE is stored as false.
        m_visible.set(row, Boolean.valueOf(Boolean.TRUE.equals(value)));
        fireTableCellUpdated(row, col);
    }

    /**
     * 第 row 行下移 (isDown) 或上移一行, 返回它的新行号; 没有选中行时为 -1, 已在头/尾时不动
     */
    public int Change(int row, boolean isDown) {
        if (row < 0 || row >= m_fields.size())
            return -1;
        int to = isDown ? row + 1 : row - 1;
        // The first row moving up, or the last row moving down, stays where it is. Its own index
        // is returned so the selection does not move.
        if (to < 0 || to >= m_fields.size())
            return row;
        // The field and its visibility move together so the two vectors stay aligned. For example,
        // moving row 2 down removes index 2 and inserts it at 3.
        m_fields.add(to, m_fields.remove(row));
        m_visible.add(to, m_visible.remove(row));
        fireTableRowsUpdated(Math.min(row, to), Math.max(row, to));
        return to;
    }

    /** 全部栏目显示 (isSelect) 或都不显示 */
    public void SelectAll(boolean isSelect) {
        for (int i = 0, size = m_visible.size(); i < size; i++)
            m_visible.set(i, Boolean.valueOf(isSelect));
        if (m_visible.size() > 0)
            fireTableRowsUpdated(0, m_visible.size() - 1);
    }

    /** 对话框左边的树 (参考) 的栏目名, 树栏目的下拉项 */
    public Vector getLayerFields() {
        Vector names = new Vector();
        try {
            // Reads the column names of the tree reference shown beside the dialog, in that
            // reference's order. On failure the error is logged and the names read so far are
            // returned.
            Vector rows = DBConnect.query("SELECT name FROM RefColumnModel WHERE refID = ? AND systemID = ? ORDER BY orderNo",
                    m_model.getTreeModelID(), m_model.getSystemIDTree());
            for (int i = 0, size = rows.size(); i < size; i++)
                names.add(((Object[]) rows.get(i))[0]);
        }
        catch (Exception ex) {
            Log.error("getLayerFields", ex);
        }
        return names;
    }

    /**
     * 保存栏目的次序和是否显示 (表 RefColumnModel 的 orderNo, visible), 参考 (及缓存中已读入的数据) 换成新的栏目次序
     */
    public void saveColumnSetting() throws Exception {
        int keyID = m_model.getKeyID(), systemID = m_model.getSystemID();
        Vector fields = new Vector(m_fields.size());
        for (int i = 0, size = m_fields.size(); i < size; i++) {
            RefenceField f = field(i);
            // orderNo is 1-based and follows the dialog order. A failing update throws out of the
            // method, with earlier rows already written and the reference unchanged.
            DBConnect.update("UPDATE RefColumnModel SET orderNo = ?, visible = ? WHERE refID = ? AND systemID = ? AND name = ?",
                    i + 1, m_visible.get(i), keyID, systemID, f.getName());
            // A fresh field is built from the old one's values and the new visibility, in the
            // positional layout the RefenceField constructor reads.
            fields.add(new RefenceField(new Object[] {f.getName(), f.getTitle(), f.getWidth(), m_visible.get(i),
                    f.getDisplayType(), f.getFormat(), f.getAlign(), f.getLngOrder(), f.isDesc(), f.isFilterLocal(),
                    f.getFilterField(), f.getFilterFieldName(), f.getMathModel()}));
        }
        // 数据行按新的栏目次序 (新的行: 打开着的对话框中的复本仍用原来的行), 最后的选择标记不动
        Vector old = m_model.getFields(), rows = m_model.getDataSourceVector(), newRows = new Vector(rows.size());
        for (int r = 0, size = rows.size(); r < size; r++) {
            Vector row = (Vector) rows.get(r), newRow = new Vector(row.size());
            for (int i = 0; i < m_fields.size(); i++)
                newRow.add(row.get(old.indexOf(m_fields.get(i))));
            // Entries after the field columns, such as the selection mark, are appended unchanged.
            newRow.addAll(row.subList(m_fields.size(), row.size()));
            newRows.add(newRow);
        }
        m_model.setFields(fields);
        m_model.setDataSourceVector(newRows);
    }
}
