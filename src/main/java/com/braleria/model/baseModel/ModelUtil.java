/*
 * Compares any value with a number, reading it as a decimal after removing commas and outer
 * spaces; null counts as 0 and unparsable text counts as greater.
 */
package com.braleria.model.baseModel;

/**
 * 数据模型的工具
 */
public class ModelUtil {
    /**
     * 值与数字比较: 小于为 -1, 等于为 0, 大于为 1; 空值当作 0, 不是数字的值不等于任何数字 (为 1)
     */
    public static int comp(Object value, Double number) {
        try {
            // Commas are removed before parsing, so "1,250" is read as 1250 and comp("1,250",
            // 1000.0) returns 1.
            double d = null == value ? 0 : Double.parseDouble(value.toString().replace(",", "").trim());
            return Double.compare(d, number);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
