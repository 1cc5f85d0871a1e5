/*
 * A read-only table model whose columns are described by the field list (IDataSourceField) and
 * whose rows are Vectors in the dataVector inherited from PVTableModel, with each value in column
 * order. Name lookups scan the fields ignoring case, and value getters return null for a row,
 * column or name that is out of range. The methods that change rows or fields fire the matching
 * table events so attached views refresh. It also serves as its own lookup model through
 * getTableModel.
 */
package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.lInterface.ILookupModel;
import com.braleria.model.other.DataRowModel;
import java.util.Vector;
import pv.jfcx.PVTableModel;

/**
 * 表格模型: 栏目 (IDataSourceField) 和数据行 (每行一个 Vector, 按栏目顺序存放值)
 */
public class AhTableModel extends PVTableModel implements ITableModel, ILookupModel {
    private Vector m_fields = new Vector(10);
    private int m_lngRefGroup;
    private int m_keyID;

    public AhTableModel() {
    }

    /**
     * 第一行在 col 列的值与 part 匹配的行, 没有时为 -1; 匹配方式见 isMatch
     */
    public int FilterTableValue(int col, String part, int machingModel) {
        // Rows are scanned from the top, and only the first matching row index is returned.
        for (int i = 0; i < getRowCount(); i++) {
            if (isMatch(getValueAt(i, col), part, machingModel)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 值与文字是否匹配 (不分大小写). machingModel: 0 相同, 1 左边相同, 2 右边相同, 3 包含
     */
    public static boolean isMatch(Object value, String text, int machingModel) {
        // Null values and null text both compare as "". For value "Abc123" and text "abc", mode 1
        // and mode 3 match, while mode 0 and mode 2 do not. An empty text matches every value in
        // modes 1 to 3. Any other mode number falls back to exact comparison.
        String s = null == value ? "" : value.toString().toUpperCase();
        String t = null == text ? "" : text.toUpperCase();
        switch (machingModel) {
            case 1:
                return s.startsWith(t);
            case 2:
                return s.endsWith(t);
            case 3:
                return s.contains(t);
            default:
                return s.equals(t);
        }
    }

    public void addField(IDataSourceField field) {
        m_fields.add(field);
    }

    public void addRow(Object row) {
        getDataSourceVector().add(row);
        // A full data-changed event is fired even for one row, so views redraw all rows.
        fireTableDataChanged();
    }

    /**
     * 第 row 行的行模型 (名称栏目 name, 编码 typeCode, 上级编码 upperCode, 同 ListDataSource)
     */
    public DataRowModel changeDataRowModel(int row) {
        // The row is passed as it is stored, together with the field list and fixed column names.
        return new DataRowModel(m_fields, (Vector) getRow(row), "typeCode", "upperCode", "name", null);
    }

    public void clearDataSource() {
        getDataSourceVector().removeAllElements();
        fireTableDataChanged();
    }

    public Class getColumnClass(int col) {
        return Object.class;
    }

    public int getColumnCount() {
        // The guard keeps a column count of 0 if the field list has been set to null.
        return null == m_fields ? 0 : m_fields.size();
    }

    public String getColumnName(int col) {
        return ((IDataSourceField) m_fields.get(col)).getTitle();
    }

    /**
     * 所有数据行
     */
    public Vector getDataSourceVector() {
        // This is the live vector; changing it directly fires no events, so callers must fire them
        // or use the methods here.
        return dataVector;
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    public IDataSourceField getFieldModel(int index) {
        return (IDataSourceField) m_fields.get(index);
    }

    /**
     * 名为 name 的栏目 (不分大小写), 没有时为 null
     */
    public IDataSourceField getFieldName(String name) {
        int col = getFieldIndex(name);
        return col < 0 ? null : (IDataSourceField) m_fields.get(col);
    }

    /**
     * 名为 name 的栏目的序号 (不分大小写), 没有时为 -1
     */
    public int getFieldIndex(String name) {
        for (int i = 0; i < m_fields.size(); i++) {
            // Each field must have a non-null name; the first match wins when two names differ
            // only in case.
            if (((IDataSourceField) m_fields.get(i)).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public Vector getFields() {
        return m_fields;
    }

    /**
     * 参考选取的数据: 本表格模型
     */
    public AhTableModel getTableModel() {
        return this;
    }

    public int getLngRefGroup() {
        return m_lngRefGroup;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public Object getRow(int row) {
        return dataVector.get(row);
    }

    public int getRowCount() {
        return null == dataVector ? 0 : dataVector.size();
    }

    /**
     * 显示的第 row 行中栏目 name 的值
     */
    public Object getValue(int row, String name) {
        int col = getFieldIndex(name);
        // An unknown name, a row outside the table or a row Vector shorter than the column index
        // all give null instead of an exception.
        if (col < 0 || row < 0 || row >= getRowCount()) {
            return null;
        }
        Vector r = (Vector) getRow(row);
        return col < r.size() ? r.get(col) : null;
    }

    /**
     * 第一行中栏目 name 的值
     */
    public Object getValue(String name) {
        return getValue(0, name);
    }

    public Object getValueAt(int row, int col) {
        if (row < 0 || row >= getRowCount()) {
            return null;
        }
        Vector r = (Vector) getRow(row);
        // Rows may be shorter than the field list; the missing trailing cells read as null.
        return col < r.size() ? r.get(col) : null;
    }

    public int getWidth(int col) {
        // The field at col must be a FieldModel, or the cast fails.
        return ((FieldModel) m_fields.get(col)).getWidth();
    }

    public boolean isCellEditable(int row, int col) {
        // Cells are never editable through the table; values change only through setValueAt or the
        // row methods.
        return false;
    }

    public void loadData() {
        fireTableDataChanged();
    }

    public void setDataSourceVector(Vector value) {
        // The whole row vector is replaced, not copied, so later changes by the caller show
        // through.
        dataVector = value;
        fireTableDataChanged();
    }

    public void setFields(Vector value) {
        m_fields = value;
        // A structure-changed event makes attached tables rebuild their columns from the new
        // fields.
        fireTableStructureChanged();
    }

    public void setKeyID(int value) {
        m_keyID = value;
    }

    public void setLngRefGroup(int value) {
        m_lngRefGroup = value;
    }

    public void setValueAt(Object value, int row, int col) {
        ((Vector) getRow(row)).set(col, value);
        // The row must already hold an element at col; only that single cell is reported as
        // changed.
        fireTableCellUpdated(row, col);
    }
}
