/*
 * Edits advanced search conditions as rows of eight cells indexed like TITLES: 0 type, 1 and 3
 * left brackets, 2 relation, 4 field, 5 operator, 6 value, 7 right bracket. The constructor turns
 * the data source's saved FindFieldModel list into rows, the table edits them through setValueAt,
 * add and Delete, and save rebuilds that same list from the rows.
 */
package com.braleria.model.other;

import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.refAndFind.FindFieldModel;
import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * 高级查询的条件行 (FindAdvancePanel 的表格), 每行: 栏目类型, 左括号, 与前一行的关系, 左括号, 栏目, 比较, 值, 右括号.
 * 打开时显示查询模型中已有的高级查询行, save() 把各行写回 FindModel.getAdvFind().
 */
public class AdvTableModel extends AbstractTableModel {
    private static final String[] TITLES = {"类型", "(", "关系", "(", "栏目", "比较", "值", ")"};
    private final Vector m_rows = new Vector();
    private final IRunDataSource m_dataSource;

    public AdvTableModel(IRunDataSource dataSource) {
        m_dataSource = dataSource;
        Vector adv = dataSource.getFindCondition().getAdvFind();
        for (int i = 0; i < adv.size(); i++) {
            FindFieldModel find = (FindFieldModel) adv.get(i);
            // The first four characters of the saved name are dropped before the lookup;
            // conditions with no matching shown, searchable field are left out.
            IDataSourceField field = getDataSourceField(find.getName().substring(4));
            if (null != field) {
                // On load the first bracket cell is empty, and the saved left bracket goes into
                // cell 3.
                m_rows.add(new Object[] {field.getDisplayType(), "", find.getRelation(), find.getLeft(), field,
                        find.getOperation(), find.getValue(), find.getRight()});
            }
        }
    }

    private IDataSourceField getDataSourceField(String name) {
        for (int i = 0; i < m_dataSource.getColumnCount(); i++) {
            IDataSourceField field = m_dataSource.getField(i);
            // A null name returns the first shown, searchable field; otherwise names are matched
            // ignoring case.
            if (field.isShow() && field.isCanAdvFind() && (null == name || field.getName().equalsIgnoreCase(name))) {
                return field;
            }
        }
        return null;
    }

    /**
     * 删除第 row 行
     */
    public void Delete(int row) {
        if (row >= 0 && row < m_rows.size()) {
            m_rows.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * 增加一行: 第一个可查询的栏目, 等于; 不是第一行时与前一行的关系为 And
     */
    public void add() {
        IDataSourceField field = getDataSourceField(null);
        if (null == field) {
            return;
        }
        // The first row has no relation, later rows default to " And ", and the value starts as
        // null.
        m_rows.add(new Object[] {field.getDisplayType(), "", m_rows.isEmpty() ? "" : " And ", "", field, "=", null, ""});
        fireTableRowsInserted(m_rows.size() - 1, m_rows.size() - 1);
    }

    public void clearAll() {
        m_rows.removeAllElements();
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return TITLES.length;
    }

    public String getColumnName(int col) {
        return BundleData.getString(TITLES[col]);
    }

    /** 第 row 行比较的栏目 */
    public IDataSourceField getField(int row) {
        return row >= 0 && row < m_rows.size() ? (IDataSourceField) ((Object[]) m_rows.get(row))[4] : null;
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public Object getValueAt(int row, int col) {
        return ((Object[]) m_rows.get(row))[col];
    }

    /** 栏目类型不可改 */
    public boolean isCellEditable(int row, int col) {
        // Column 0 is set from the chosen field in setValueAt and is not edited directly.
        return col > 0;
    }

    /**
     * 把选了栏目的各行作为高级查询条件写入查询模型 (两个左括号相连)
     */
    public void save() {
        Vector adv = m_dataSource.getFindCondition().getAdvFind();
        // The list is cleared first, so rows deleted in the table also disappear from the saved
        // conditions.
        adv.removeAllElements();
        for (int i = 0; i < m_rows.size(); i++) {
            Object[] row = (Object[]) m_rows.get(i);
            FindFieldModel find = new FindFieldModel((IDataSourceField) row[4]);
            // Both left bracket cells are joined and every text is trimmed, so "(" and "(" give
            // "((", and " And " is stored as "And".
            find.setBracket(text(row[1]) + text(row[3]), text(row[2]), text(row[7]));
            find.setOperation(text(row[5]));
            find.setValue(row[6]);
            adv.add(find);
        }
    }

    private static String text(Object value) {
        return null == value ? "" : value.toString().trim();
    }

    /**
     * 改变一格; 换了栏目时类型随之改变, 比较回到等于, 值清空
     */
    public void setValueAt(Object value, int row, int col) {
        Object[] data = (Object[]) m_rows.get(row);
        if (4 == col) {
            // Picking the same field again, or a value that is not a field, changes nothing, so
            // the operator and value are kept.
            if (!(value instanceof IDataSourceField) || value == data[4]) {
                return;
            }
            data[0] = ((IDataSourceField) value).getDisplayType();
            data[5] = "=";
            data[6] = null;
        }
        data[col] = value;
        fireTableRowsUpdated(row, row);
    }
}
