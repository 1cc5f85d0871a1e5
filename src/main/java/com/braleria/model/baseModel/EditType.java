/*
 * Maps display-type codes to names and back, and formats dates and numbers for display by those
 * codes. CODES and NAMES are parallel arrays, so a name and its code share one index, and the
 * lookups scan them linearly. The is... predicates test a code by range only, so an unlisted code
 * such as 25 still counts as numeric.
 */
package com.braleria.model.baseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字段显示类型 (displayType, 存在表单字段/列表栏目/查找栏目中):
 * <pre>
 * 10 文本     11 密码     12 掩码文本   13 备注     14 时长(48小时) 15 时间文本
 * 16 日期文本  17 年月     18 编码       19 长备注   20 自动编号     21 整数
 * 22 数值     23 金额     31 日期       32 时间     33 日期时间     40 是否
 * 50 颜色     60 列表选择  70 文件       71 图片     72 图片文件     73 文件选择
 * 74 声音     75 视频     80 参照
 * </pre>
 * 10-19 和 80 是文字, 20-29 是数字, 31-33 是日期, 40 是布尔, 71/72 是图片, 40/60 按固定值查找.
 */
public class EditType {
    /**
     * Must keep the same length and order as NAMES; a new type goes into both arrays at the same
     * position.
     */
    private static final int[] CODES = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 31, 32, 33, 40,
            50, 60, 70, 71, 72, 73, 74, 75, 80};
    private static final String[] NAMES = {"文本", "密码", "掩码文本", "备注", "时长", "时间文本", "日期文本", "年月",
            "编码", "长备注", "自动编号", "整数", "数值", "金额", "日期", "时间", "日期时间", "是否", "颜色", "列表选择",
            "文件", "图片", "图片文件", "文件选择", "声音", "视频", "参照"};

    /** 日期值按格式 (空时按类型: 日期/时间/日期时间) 显示 */
    public static String getDateDisplayValue(int type, Object value, String format) {
        if (!(value instanceof Date)) {
            return null == value ? "" : value.toString();
        }
        if (null == format || format.trim().length() == 0) {
            // Only 32 and 33 have their own patterns; every other type, even a non-date one,
            // defaults to yyyy-MM-dd.
            format = 32 == type ? "HH:mm:ss" : 33 == type ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(format.trim()).format((Date) value);
    }

    /** 值的文字形式 (作为编辑字段的缺省值): 日期为 yyyy-MM-dd [HH:mm:ss], 数字不带多余的 0 */
    public static Object getDisplayValue(Object value) {
        if (value instanceof Date) {
            String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
            // A midnight time is treated as a plain date and cut to its first ten characters, the
            // yyyy-MM-dd part.
            return text.endsWith(" 00:00:00") ? text.substring(0, 10) : text;
        }
        if (value instanceof Number) {
            // Going through the decimal string drops trailing zeros without scientific notation:
            // 1.500 becomes "1.5" and 100 stays "100".
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return null == value ? null : value.toString();
    }

    /** 类型名称 (或编码文字) 的编码; 不认识时为文本 */
    public static int getEditType(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return CODES[i];
            }
        }
        // Unknown names are tried as a numeric code, so "99" returns 99 even though it is not
        // listed. Null or non-numeric text throws inside the try and yields 10.
        try {
            return Integer.parseInt(name.trim());
        } catch (RuntimeException e) {
            return 10;
        }
    }

    /** 类型编码的名称 */
    public static String getEditTypeName(int type) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == type) {
                return NAMES[i];
            }
        }
        // An unlisted code comes back as its digits, so getEditType reads it back to the same
        // number.
        return String.valueOf(type);
    }

    /** 数字按格式 (空时整数 #,##0, 金额 #,##0.00, 数值不带多余的 0) 四舍五入显示; 不是数字时原样 */
    public static String getNumberFormat(int type, Object value, String format) {
        if (null == value) {
            return "";
        }
        BigDecimal number;
        try {
            // Thousands separators are removed first, so "1,234.5" parses; text that still is not
            // a number comes back unchanged.
            number = new BigDecimal(value.toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return value.toString();
        }
        if (null == format || format.trim().length() == 0) {
            // Example: type 23 with "1,234.5" gives "1,234.50"; type 22 keeps up to ten decimals.
            format = 23 == type ? "#,##0.00" : 20 == type || 21 == type ? "#,##0" : "#,##0.##########";
        }
        DecimalFormat decimal = new DecimalFormat(format.trim());
        // HALF_UP replaces DecimalFormat's default half-even rounding, so 2.5 shown as an integer
        // becomes 3, not 2.
        decimal.setRoundingMode(RoundingMode.HALF_UP);
        return decimal.format(number);
    }

    public static boolean isBoolean(int type) {
        return 40 == type;
    }

    public static boolean isDateType(int type) {
        return type >= 31 && type <= 33;
    }

    public static boolean isImage(int type) {
        return 71 == type || 72 == type;
    }

    public static boolean isLookUp(int type) {
        return 40 == type || 60 == type;
    }

    public static boolean isNumericType(int type) {
        return type >= 20 && type <= 29;
    }

    public static boolean isString(int type) {
        return type >= 10 && type <= 19 || 80 == type;
    }
}
