/*
 * Builds an editable snapshot of the columns of a list data source: one row per ListField, copied
 * into m_rows when the model is created. Edits change only the snapshot and mark the row in
 * m_changed. save() then copies every marked row back into its ListField and has the data source
 * persist the fields. It also makes the data table and every view listening to it rebuild their
 * columns. Rows are matched to fields by position, so the field list must keep its order and size
 * between construction and save().
 */
package com.braleria.model.listModel;

import com.braleria.DB.DBConnect;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.DataSourceConstant;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;

import java.util.Objects;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * 栏目设置 (ListFieldSetting) 的表格: 列表 (报表, 单据表体) 的每个栏目 (ListField) 一行. 列: 0 栏目 1 标题 2 宽度 3 显示 4 排序 5 降序
 * 6 对齐 (名称) 7 合计 8 格式 9 分组 10 类型 (EditType 编码). 标题, 宽度, 排序, 降序, 对齐和格式可改.
 */
public class ListColModel extends AbstractTableModel implements ITableEdit {
    private static final String[] TITLES = {"栏目", "标题", "宽度", "显示", "排序", "降序", "对齐", "合计", "格式",
            "分组", "类型"};
    /**
     * Kept after construction because save() reads the fields again through it and calls
     * saveItem() and getTransactDataSource() on it.
     */
    private IRunDataSource m_model;
    private Object[][] m_rows;
    private boolean[] m_changed;

    public ListColModel(IRunDataSource model) {
        m_model = model;
        // m_rows and m_changed are parallel arrays indexed by the field's position in getFields().
        // An empty field list gives a table with no rows, and save() then only persists and
        // refreshes.
        m_rows = new Object[model.getFields().size()][];
        m_changed = new boolean[m_rows.length];
        String[] aligns = DataSourceConstant.getAlgins();
        for (int i = 0; i < m_rows.length; i++) {
            ListField f = (ListField) model.getFields().get(i);
            // Column 6 holds the alignment name, not its code: the code is halved and capped at 2
            // to index the names from getAlgins(). For example, code 4 gives index 2, and code 7
            // gives 3, which is capped to 2.
            m_rows[i] = new Object[] {f.getName(), f.getTitle(), f.getWidth(), f.isVisible(), f.getLngOrder(),
                    f.isDesc(), aligns[Math.min(f.getAlign() / 2, 2)], f.getTotalModel(), f.getFormat(),
                    f.getLngGroupBy(), f.getDisplayType()};
        }
    }

    public int getRowCount() {
        return m_rows.length;
    }

    public int getColumnCount() {
        return TITLES.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(TITLES[col]);
    }

    public Class getColumnClass(int col) {
        // Columns 3 and 5 report Boolean so a JTable draws them as check boxes; width and order
        // report Integer.
        return col == 3 || col == 5 ? Boolean.class : col == 2 || col == 4 ? Integer.class : Object.class;
    }

    public Object getValueAt(int row, int col) {
        return m_rows[row][col];
    }

    public boolean isCellEditable(int row, int col) {
        return col == 1 || col == 2 || col == 4 || col == 5 || col == 6 || col == 8;
    }

    public void setValueAt(Object value, int row, int col) {
        // The flag is OR-ed, so once a row differs it stays marked even if the cell is later set
        // back. Setting an equal value (null included, via Objects.equals) leaves the flag as it
        // was.
        m_changed[row] |= !Objects.equals(m_rows[row][col], value);
        m_rows[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    /**
     * 把改过的行写回栏目并保存 (saveItem), 显示数据的表格按新的栏目重新产生列 (多行标题的表格连同标题行)
     */
    public void save() {
        // Only marked rows are written back; unchanged fields keep their values untouched.
        for (int i = 0; i < m_rows.length; i++) {
            if (m_changed[i]) {
                Object[] row = m_rows[i];
                ListField f = (ListField) m_model.getFields().get(i);
                f.setTitle(String.valueOf(row[1]).trim());
                f.setWidth(DBConnect.toInt(row[2]));
                f.setLngOrder(DBConnect.toInt(row[4]));
                f.setDesc(Boolean.TRUE.equals(row[5]));
                // The alignment name from column 6 is turned back into a code by
                // DataSourceConstant.getAlgin and cast to Integer.
                f.setAlign((Integer) DataSourceConstant.getAlgin(row[6]));
                f.setFormat(null == row[8] ? null : row[8].toString().trim());
                // State 1 is set on each field written back, before saveItem() runs.
                f.setState(1);
            }
        }
        m_model.saveItem();
        // After saving, the transact data source is treated as a DefaultTableModel, and a
        // structure change makes its views drop and rebuild their columns.
        DefaultTableModel data = (DefaultTableModel) m_model.getTransactDataSource();
        data.fireTableStructureChanged();
        // A JTable listener is set up again with GuiUtil.initTable. Other listeners that are
        // ITableDisplay are given the model again only when the data is a threeModelDataSource,
        // which rebuilds multi-row titles as well.
        for (TableModelListener l : data.getTableModelListeners()) {
            if (l instanceof JTable) {
                GuiUtil.initTable((JTable) l, data);
            } else if (data instanceof threeModelDataSource && l instanceof ITableDisplay) {
                ((ITableDisplay) l).setModel(data, true);
            }
        }
    }
}
