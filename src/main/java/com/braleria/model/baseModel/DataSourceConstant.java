/*
 * Fixed Chinese option lists for data source settings, plus a converter from an alignment name,
 * English word or code to a SwingConstants value. getAlgins hands out a clone, so callers cannot
 * change the shared array.
 */
package com.braleria.model.baseModel;

import javax.swing.SwingConstants;

/**
 * 数据源的常量表. 对齐方式存为 SwingConstants 的值: 下拉表的序号 * 2 (0 居中, 2 左对齐, 4 右对齐);
 * 菜单类型的序号即 AhMenu.typeOperation; 数据源类型序号 2 是存储过程.
 */
public class DataSourceConstant {
    private static final String[] ALIGNS = {"居中", "左对齐", "右对齐"};

    /** 对齐方式 (报表的 Left/Center/Right, 对齐名称或编码) 的 SwingConstants 值 */
    public static Object getAlgin(Object align) {
        // Null becomes the text "null" and ends at LEFT. Example: "居中" gives 0 (CENTER), "右对齐"
        // gives 4 (RIGHT), "Center" gives CENTER, and "4" gives Integer 4.
        String text = String.valueOf(align).trim();
        for (int i = 0; i < ALIGNS.length; i++) {
            if (ALIGNS[i].equals(text)) {
                return i * 2;
            }
        }
        if (text.equalsIgnoreCase("Center")) {
            return SwingConstants.CENTER;
        }
        if (text.equalsIgnoreCase("Right")) {
            return SwingConstants.RIGHT;
        }
        return text.matches("[024]") ? Integer.valueOf(text) : SwingConstants.LEFT;
    }

    public static String[] getAlgins() {
        return ALIGNS.clone();
    }

    public static String[] getCompareModel() {
        return new String[] {"等于", "不等于", "大于", "大于等于", "小于", "小于等于", "包含", "开头是"};
    }

    public static String[] getTypeDataSource() {
        return new String[] {"数据表", "视图", "存储过程", "SQL语句"};
    }

    public static String[] getTypeMenus() {
        return new String[] {"菜单组", "功能", "列表", "单据列表", "报表", "处理", "表单", "数据导入"};
    }
}
