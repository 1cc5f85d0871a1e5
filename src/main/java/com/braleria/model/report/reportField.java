package com.braleria.model.report;

import com.braleria.DB.DBConnect;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.iDataSource.IDataSourceField;

/**
 * 报表的一个栏目 (表 reportField 的一行). lngGroupBy > 0: 分组栏目 (次序); totalModel: 1 合计 2 计数 3 平均
 * 6 余额 (账户报表按行累计); imageCross / imageGroup: 图形报表选作 分组1 / 分组2 的栏目
 */
public class reportField extends FieldModel implements IDataSourceField {
    private int m_displayType;
    private String m_format;
    private int m_align;
    private int m_lngOrder;
    private boolean m_desc;
    private int m_lngGroupBy;
    private int m_totalModel;
    private int m_imageCross;
    private int m_imageGroup;

    /**
     * row: name, title, width, visible, displayType, format, align, lngOrder, isDesc, lngGroupBy, totalModel
     */
    reportField(Object[] row) {
        m_name = (String) row[0];
        m_title = (String) row[1];
        setWidth(DBConnect.toInt(row[2]));
        m_visible = DBConnect.toInt(row[3]) > 0;
        m_displayType = DBConnect.toInt(row[4]);
        m_format = (String) row[5];
        m_align = DBConnect.toInt(row[6]);
        m_lngOrder = DBConnect.toInt(row[7]);
        m_desc = DBConnect.toInt(row[8]) > 0;
        m_lngGroupBy = DBConnect.toInt(row[9]);
        m_totalModel = DBConnect.toInt(row[10]);
    }

    public int getAlign() {
        return m_align;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    public int getFieldLocal() {
        return 0;
    }

    public String getFormat() {
        return m_format;
    }

    public int getImageCross() {
        return m_imageCross;
    }

    public int getImageGroup() {
        return m_imageGroup;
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
        return true;
    }

    public boolean isCrossTitle() {
        return false;
    }

    public boolean isDesc() {
        return m_desc;
    }

    public boolean isShow() {
        return isVisible();
    }

    public void setDesc(boolean value) {
        m_desc = value;
    }

    public void setImageCross(int value) {
        m_imageCross = value;
    }

    public void setImageGroup(int value) {
        m_imageGroup = value;
    }

    public void setLngOrder(int value) {
        m_lngOrder = value;
    }
}
