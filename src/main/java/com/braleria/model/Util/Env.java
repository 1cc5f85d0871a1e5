/*
 * Converts values to the context's text form and stores or removes them under a key; setContext
 * stores integer state values as decimal text.
 */
package com.braleria.model.Util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 窗口环境 (每个窗口的 Properties ctx, 也可以是其它 Map): 键为 #CURROW# 等状态名或字段名 (树的字段为 TREE.字段名),
 * 值一律存为字符串: 整数为十进制, 布尔为 Y/N, 日期按显示类型 (31 日期 yyyy-MM-dd, 32 时间 HH:mm:ss,
 * 其它 yyyy-MM-dd HH:mm:ss), 数字去掉小数尾部的0; 空值时删除该键.
 */
public class Env {
    /**
     * 字段值放入环境
     */
    public static void putValue(Object ctx, String context, Object value, int displayType) {
        if (!(ctx instanceof Map) || null == context) {
            return;
        }
        String text = toText(value, displayType);
        // Empty text, from a null value or an empty string, removes the key instead of storing it,
        // so later lookups see the field as unset.
        if (null == text || text.length() == 0) {
            ((Map) ctx).remove(context);
        } else {
            ((Map) ctx).put(context, text);
        }
    }

    /**
     * 状态值 (#CURROW#, #DATACHANGED#, #MODELDATASIZE# ...) 放入环境
     */
    public static void setContext(Object ctx, String context, int value) {
        if (!(ctx instanceof Map) || null == context) {
            return;
        }
        ((Map) ctx).put(context, String.valueOf(value));
    }

    private static String toText(Object value, int displayType) {
        if (null == value) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "Y" : "N";
        }
        if (value instanceof Date) {
            String format = "yyyy-MM-dd HH:mm:ss";
            if (31 == displayType) {
                format = "yyyy-MM-dd";
            } else if (32 == displayType) {
                format = "HH:mm:ss";
            }
            // A fresh SimpleDateFormat is made on each call, using the default time zone.
            return new SimpleDateFormat(format).format((Date) value);
        }
        if (value instanceof Number) {
            try {
                // Drops trailing zeros: 12.500 gives "12.5", and 100 strips to 1E+2 with scale -2,
                // so setScale(0) restores "100" for plain output.
                BigDecimal number = new BigDecimal(value.toString()).stripTrailingZeros();
                return number.scale() < 0 ? number.setScale(0).toPlainString() : number.toPlainString();
            } catch (NumberFormatException e) {
                // Values BigDecimal can't parse, such as a Double NaN or infinity, fall back to
                // toString.
                return value.toString();
            }
        }
        return value.toString();
    }
}
