/*
 * Holds one column definition of a list, built from a 16-element database row. Integer flags
 * become booleans when positive, and numbers go through DBConnect.toInt. The name, title, width
 * and visibility live in FieldModel, and the list-specific settings live here. ListColModel.save()
 * changes the title, alignment, sort order, descending flag and format through the setters.
 */
package com.braleria.model.listModel;

import com.braleria.DB.DBConnect;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.iDataSource.IDataSourceField;

/**
 * 列表的一个栏目 (表 ListField 的一行)
 */
public class ListField extends FieldModel implements IDataSourceField {
    /**
     * Display type code, shown read-only in column 10 of ListColModel.
     */
    private int m_displayType;
    private String m_format;
    /**
     * Alignment code; ListColModel shows it as a name chosen by half this value.
     */
    private int m_align;
    /**
     * Sort order, edited in column 4 of ListColModel.
     */
    private int m_lngOrder;
    private boolean m_desc;
    /**
     * Group-by setting, shown read-only in column 9 of ListColModel.
     */
    private int m_lngGroupBy;
    private int m_totalModel;
    private int m_fieldLocal;
    private boolean m_crossTitle;
    private boolean m_canAdvFind;
    private int m_editFieldID;
    private String m_filterFieldName;

    /**
     * row: name, title, width, visible, displayType, format, align, lngOrder, isDesc, lngGroupBy, totalModel,
     * fieldLocal, crossTitle, canAdvFind, editFieldID, filterFieldName
     */
    protected ListField(AListModel model, Object[] row) {
        // The indices must match the column order of the query that supplies row. Entries 0, 1, 5
        // and 15 are cast straight to String, so those columns must hold strings or null.
        m_name = (String) row[0];
        m_title = (String) row[1];
        // Width goes through the inherited setWidth rather than a direct field store.
        setWidth(DBConnect.toInt(row[2]));
        // Flags are true only for positive values: 1 gives true, while 0 or -1 gives false.
        m_visible = DBConnect.toInt(row[3]) > 0;
        m_displayType = DBConnect.toInt(row[4]);
        m_format = (String) row[5];
        m_align = DBConnect.toInt(row[6]);
        m_lngOrder = DBConnect.toInt(row[7]);
        m_desc = DBConnect.toInt(row[8]) > 0;
        m_lngGroupBy = DBConnect.toInt(row[9]);
        m_totalModel = DBConnect.toInt(row[10]);
        m_fieldLocal = DBConnect.toInt(row[11]);
        m_crossTitle = DBConnect.toInt(row[12]) > 0;
        m_canAdvFind = DBConnect.toInt(row[13]) > 0;
        m_editFieldID = DBConnect.toInt(row[14]);
        m_filterFieldName = (String) row[15];
    }

    public int getEditFieldID() {
        return m_editFieldID;
    }

    /**
     * Returns the same name as getName(), as Object.
     */
    public Object getEditFieldName() {
        return m_name;
    }

    public String getFilterFieldName() {
        return m_filterFieldName;
    }

    public String getName() {
        return m_name;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    public int getFieldLocal() {
        return m_fieldLocal;
    }

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String value) {
        m_format = value;
    }

    public int getAlign() {
        return m_align;
    }

    public void setAlign(int value) {
        m_align = value;
    }

    public void setTitle(String value) {
        m_title = value;
    }

    public int getLngGroupBy() {
        return m_lngGroupBy;
    }

    public int getLngOrder() {
        return m_lngOrder;
    }

    public int getTotalModel() {
        return m_totalModel;
    }

    public boolean isCanAdvFind() {
        return m_canAdvFind;
    }

    public boolean isCrossTitle() {
        return m_crossTitle;
    }

    public boolean isDesc() {
        return m_desc;
    }

    /**
     * Same value as isVisible(), under the name the interface uses.
     */
    public boolean isShow() {
        return isVisible();
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }
}
