/*
 * Wraps one data row as a tree node and lookup value, where position i in the field list names the
 * value at position i in the row vector. Each named column (code, upper code, name, key) is found
 * again on every access by a case-insensitive search of the fields. The display text is cached
 * until the code changes or clearString runs. A one-row AhTableModel is built on first use and
 * dropped by setRowValue. setTypeCode moves a node by rebuilding the upper code from the new code,
 * keeping the length of the old code's own suffix.
 */
package com.braleria.model.other;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.lInterface.ILookupModel;
import com.braleria.model.lInterface.ITreeNodeModel;
import java.util.Vector;

/**
 * 数据的一行 (树的结点, 参考选中的值): 栏目 (IDataSourceField), 行值, 及编码/上级编码/名称/主键栏目名
 */
public class DataRowModel implements ITreeNodeModel, ILookupModel {
    /**
     * Field descriptors (IDataSourceField); the index of a field here is the index of its value in
     * m_row.
     */
    private Vector m_fields;
    private Vector m_row;
    private String m_codeField, m_upperField, m_nameField, m_keyField;
    /**
     * Built on the first getTableModel call and reused; setRowValue sets it back to null so the
     * next call rebuilds it from the new row.
     */
    private AhTableModel m_tableModel = null;
    /**
     * Cached result of toString; setTypeCode and clearString reset it so it is recomputed.
     */
    private String m_string = null;
    private int m_state = 0;
    /**
     * Reference group handed to the table model; cloneMe copies it and setLngRefGroup also pushes
     * it into an already built table model.
     */
    private int m_lngRefGroup = 0;

    /**
     * @param fields 栏目; row 行值 (按栏目次序); 其余为编码, 上级编码, 名称, 主键的栏目名 (可为 null)
     */
    public DataRowModel(Vector fields, Vector row, String codeField, String upperField, String nameField,
                        String keyField) {
        m_fields = fields;
        m_row = row;
        m_codeField = codeField;
        m_upperField = upperField;
        m_nameField = nameField;
        m_keyField = keyField;
    }

    /** 栏目在行中的位置, 没有为 -1 */
    private int indexOf(String name) {
        // A null name skips the scan and gives -1, so getValue returns null for a column whose
        // name was passed as null.
        if (name != null)
            for (int i = 0, size = m_fields.size(); i < size; i++)
                if (name.equalsIgnoreCase(((IDataSourceField) m_fields.get(i)).getName()))
                    return i;
        return -1;
    }

    /** 清除显示文字的缓存 (行值改变后) */
    public void clearString() {
        m_string = null;
    }

    public DataRowModel cloneMe() {
        // The row values are copied into a new Vector so the clone's edits do not reach this row,
        // but the field list is shared; the cached table model and display text are not carried
        // over.
        DataRowModel row = new DataRowModel(m_fields, new Vector(m_row), m_codeField, m_upperField, m_nameField,
                m_keyField);
        row.m_lngRefGroup = m_lngRefGroup;
        return row;
    }

    public int getKeyID() {
        Object value = getValue(m_keyField);
        // A missing key field, a null value or a non-numeric value all give 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** 只有本行的表格模型 (栏目同本行) */
    public AhTableModel getTableModel() {
        if (null == m_tableModel) {
            m_tableModel = new AhTableModel();
            for (int i = 0, size = m_fields.size(); i < size; i++)
                m_tableModel.addField((IDataSourceField) m_fields.get(i));
            m_tableModel.addRow(m_row);
            m_tableModel.loadData();
            m_tableModel.setLngRefGroup(m_lngRefGroup);
        }
        return m_tableModel;
    }

    /** 编码; 没有编码栏目时为空, 编码为空值时为 "null" (不能增加下级) */
    public String getTypeCode() {
        return indexOf(m_codeField) < 0 ? "" : String.valueOf(getValue(m_codeField));
    }

    /** 上级编码, 没有上级编码栏目时为 null */
    public String getUpperCode() {
        if (indexOf(m_upperField) < 0)
            return null;
        Object value = getValue(m_upperField);
        // A present field holding null gives an empty string, which is distinct from the null
        // returned when there is no upper field.
        return value == null ? "" : value.toString().trim();
    }

    /** 上级编码的长度 (编码中属于上级的部分) */
    public int getUpperLen(String code) {
        String upper = getUpperCode();
        // Example: upper code 01 and code 0105 give 2; no upper field, or a code that does not
        // start with the upper code, gives 0. code must not be null.
        return upper != null && code.startsWith(upper) ? upper.length() : 0;
    }

    public Object getValue(String name) {
        int i = indexOf(name);
        return i < 0 ? null : m_row.get(i);
    }

    public boolean isSelect() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLngRefGroup(int value) {
        m_lngRefGroup = value;
        if (null != m_tableModel)
            m_tableModel.setLngRefGroup(value);
    }

    public void setRowValue(Vector row) {
        m_row = row;
        m_tableModel = null;
    }

    public void setState(int value) {
        m_state = value;
    }

    /** 改编码 (树中拖动后), 有上级编码栏目时上级编码随之改变 */
    public void setTypeCode(String code) {
        int i = indexOf(m_codeField);
        if (i < 0)
            return;
        // Read before the row is overwritten, because the new upper code is derived from the old
        // code and the old upper code.
        String old = getTypeCode();
        int up = indexOf(m_upperField);
        if (up >= 0)
            m_row.set(up, code.substring(0, Math.max(0, code.length() - old.length() + getUpperLen(old))));
        m_row.set(i, code);
        // The display text may be the code when there is no name field, so the cache is dropped.
        m_string = null;
    }

    /** 显示文字: 名称, 没有名称栏目时为编码或第一个栏目的值 */
    public String toString() {
        if (null == m_string) {
            int i = indexOf(m_nameField);
            if (i < 0)
                i = Math.max(0, indexOf(m_codeField));
            // An empty row gives empty text; a null value becomes the text null through
            // String.valueOf.
            m_string = m_row.isEmpty() ? "" : String.valueOf(m_row.get(i));
        }
        return m_string;
    }
}
