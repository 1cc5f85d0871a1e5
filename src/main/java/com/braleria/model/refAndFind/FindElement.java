/*
 * Singleton that supplies the choice lists for the advanced-find and format editors: comparison
 * operators for each kind of field, bracket choices, and date and number format patterns.
 */
package com.braleria.model.refAndFind;

import java.util.Arrays;
import java.util.Vector;

/**
 * 高级查询和格式设置的选择项: 各类型的比较方式 (与 FindFieldModel.getOperation 相同的代码), 括号, 日期和数字格式
 */
public class FindElement {
    private static final FindElement s_element = new FindElement();

    public static FindElement getFindElement() {
        return s_element;
    }

    private static Vector list(String... items) {
        // Each call builds a new Vector, so a caller can edit its list without affecting other
        // callers.
        return new Vector(Arrays.asList(items));
    }

    public Vector getDataFormat() {
        return list("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy-MM", "HH:mm:ss");
    }

    public Vector getDateElement() {
        // Dates use the same comparison operators as numbers.
        return getNumberElement();
    }

    public Vector getLeftCouhao() {
        return list(" ", "(", "((", "(((");
    }

    public Vector getLookupElement() {
        return list("=", "<>", "IN");
    }

    public Vector getNumberElement() {
        return list("=", "<>", ">", ">=", "<", "<=");
    }

    public Vector getNumberFormat() {
        return list("#,##0.00", "#,##0", "0.00", "0", "0.00%");
    }

    public Vector getRightCouhao() {
        return list(" ", ")", "))", ")))");
    }

    public Vector getStringElement() {
        return list("=", "<>", "LIKE", "LLIKE", "RLIKE", ">", "<");
    }
}
