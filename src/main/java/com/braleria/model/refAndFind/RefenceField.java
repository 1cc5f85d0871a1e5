/*
 * Holds one reference column as read from a RefColumnModel row. It adds display, ordering and
 * tree-filter settings to the name, title, width and visibility inherited from FieldModel. The
 * constructor reads a fixed positional array. Grouping, totals and cross titles are fixed off, and
 * advanced find follows visibility.
 */
package com.braleria.model.refAndFind;

import com.braleria.DB.DBConnect;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.iDataSource.IDataSourceField;

/**
 * 参考的一个栏目 (表 RefColumnModel 的一行). 参考栏目没有分组, 合计和交叉标题; 显示的栏目可以高级查找.
 */
public class RefenceField extends FieldModel implements IDataSourceField {
    private String m_format, m_filterFieldName;
    private int m_displayType, m_align, m_lngOrder, m_filterField, m_mathModel;
    private boolean m_desc, m_filterLocal;

    /**
     * 由表的一行: name, title, width, visible, displayType, format, align, lngOrder, isDesc,
     * filterLocal, filterField, filterFieldName, mathModel
     */
    RefenceField(Object[] row) {
        m_name = ReferenceModel.toStr(row[0]);
        m_title = ReferenceModel.toStr(row[1]);
        setWidth(DBConnect.toInt(row[2]));
        m_visible = DBConnect.toInt(row[3]) != 0;
        m_displayType = DBConnect.toInt(row[4]);
        m_format = ReferenceModel.toStr(row[5]);
        m_align = DBConnect.toInt(row[6]);
        m_lngOrder = DBConnect.toInt(row[7]);
        m_desc = DBConnect.toInt(row[8]) != 0;
        m_filterLocal = DBConnect.toInt(row[9]) != 0;
        m_filterField = DBConnect.toInt(row[10]);
        m_filterFieldName = ReferenceModel.toStr(row[11]);
        m_mathModel = DBConnect.toInt(row[12]);
    }

    public int getAlign() {
        return m_align;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    /** 1: 输入值在本栏目查找 */
    public int getFieldLocal() {
        // Returns the filter-local flag as 1 or 0 for callers that expect an int.
        return m_filterLocal ? 1 : 0;
    }

    /** &gt; 0: 按左边树选中行过滤本栏目 */
    public int getFilterField() {
        return m_filterField;
    }

    /** 树的行中用来过滤本栏目的栏目 */
    public String getFilterFieldName() {
        return m_filterFieldName;
    }

    public String getFormat() {
        return m_format;
    }

    public int getLngGroupBy() {
        return 0;
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    /** 树过滤的比较方式: 0 精确 1 左 2 右 3 模糊, -1 按值的类型 */
    public int getMathModel() {
        return m_mathModel;
    }

    public int getTotalModel() {
        return 0;
    }

    public boolean isCanAdvFind() {
        // Advanced find is offered for exactly the visible columns.
        return m_visible;
    }

    public boolean isCrossTitle() {
        return false;
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isFilterLocal() {
        return m_filterLocal;
    }

    public boolean isShow() {
        return m_visible;
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setFilterLocal(boolean value) {
        m_filterLocal = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }
}
