/*
 * Returns fresh arrays of fixed Chinese choice labels, where the array index is the code saved for
 * the choice, such as totalModel, lngGroupBy or the match mode. Each call builds a new array, so
 * changing one affects no other caller.
 */
package com.braleria.model.baseModel;

/**
 * 下拉选择的固定选项, 下标即保存的编码
 */
public class ModelConstant {
    public static String[] getCalendar() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getGantt() {
        throw new UnsupportedOperationException("not written yet");
    }

    /**
     * 栏目的合计方式 (totalModel)
     */
    public static String[] getReportTotal() {
        return new String[] {"无", "合计", "平均", "最大", "最小", "计数"};
    }

    /**
     * 栏目的分组 (lngGroupBy)
     */
    public static String[] getReportTotalOther() {
        // Index 0 means no grouping, which fits getGroupName in the list data source, where only
        // values above 0 group.
        return new String[] {"不分组", "分组1", "分组2", "分组3"};
    }

    /**
     * 参考栏目按树过滤时的比较方式 (RefenceField.mathModel)
     */
    public static String[] getTypeMatch() {
        return new String[] {"精确", "左", "右", "模糊"};
    }

    public static String[] getTypeReport() {
        throw new UnsupportedOperationException("not written yet");
    }
}
