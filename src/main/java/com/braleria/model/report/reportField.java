package com.braleria.model.report;

import com.braleria.model.listModel.ListField;
import java.util.Arrays;

/**
 * 报表的一个栏目 (表 reportField 的一行), 同列表的栏目. lngGroupBy > 0: 分组栏目 (次序); totalModel: 1 合计 2 计数
 * 3 平均 6 余额 (账户报表按行累计); imageCross / imageGroup: 图形报表选作 分组1 / 分组2 的栏目
 */
public class reportField extends ListField {
    private int m_imageCross;
    private int m_imageGroup;

    /**
     * row: name, title, width, visible, displayType, format, align, lngOrder, isDesc, lngGroupBy, totalModel
     * (报表的栏目都可以高级查找)
     */
    reportField(Object[] row) {
        super(null, canAdvFind(Arrays.copyOf(row, 16)));
    }

    private static Object[] canAdvFind(Object[] row) {
        row[13] = 1;
        return row;
    }

    public int getImageCross() {
        return m_imageCross;
    }

    public int getImageGroup() {
        return m_imageGroup;
    }

    public void setImageCross(int value) {
        m_imageCross = value;
    }

    public void setImageGroup(int value) {
        m_imageGroup = value;
    }
}
