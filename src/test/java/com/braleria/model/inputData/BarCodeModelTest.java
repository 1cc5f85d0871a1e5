/*
 * Checks how an import rule splits one line of data and converts each part. In fixed mode the rule
 * cuts by character positions. Otherwise it cuts at ';' and takes the numbered data column. Each
 * part is turned into text, a long, a Timestamp or a BigDecimal by its type and format, and errors
 * name the column.
 */
package com.braleria.model.inputData;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

/**
 * 导入规则: 按位置和按分割符切开一行, 类型和格式, 固定值, 零长度, 错误
 */
class BarCodeModelTest {
    /** 规则: 各列 {开始位, 结束位, 数据列, 类型, 格式, 栏目} */
    private static BarCodeModel rule(boolean fixLen, Object[]... cols) {
        // Fields of the rule that come after the columns are set, such as table name and barcode
        // length, are set by the tests.
        BarCodeModel rule = new BarCodeModel();
        rule.setFixLen(fixLen);
        rule.setDelim(";");
        for (Object[] c : cols) {
            rule.addNew();
            int row = rule.getRowCount() - 1;
            // The five values go into columns 0, 1, 8, 3 and 4 of the rule model, in the same
            // order as the javadoc.
            for (int i = 0; i < 5; i++)
                rule.setValueAt(c[i], row, new int[] { 0, 1, 8, 3, 4 }[i]);
            rule.setValueAt(c[5], row, 7);
        }
        return rule;
    }

    /**
     * Positions are 1-based and inclusive: code 1-4, qty 5-8, day 9-16, price 17-21. In ';' mode
     * qty is data column 1, code 2, day 3 and price 4.
     */
    private static final Object[][] COLS = { { 1, 4, 2, "文字", "", "code" }, { 5, 8, 1, "整数", "", "qty" },
            { 9, 16, 3, "日期", "yyyyMMdd", "day" }, { 17, 21, 4, "数字", "0.00", "price" } };

    @Test
    void cutsByPositionAndConvertsByFormat() throws Exception {
        BarCodeModel rule = rule(true, COLS);
        // Traced: "P001", "0012" gives 12, "20261201" gives the date, and " 1234" with format 0.00
        // gives 12.34.
        assertArrayEquals(new Object[] { "P001", 12L, Timestamp.valueOf("2026-12-01 00:00:00"), new BigDecimal("12.34") },
                rule.explain("P001001220261201 1234"));
        rule.setTableName("T");
        assertEquals("INSERT INTO T (code, qty, day, price) VALUES (?, ?, ?, ?)", rule.getInsertSql());
        rule.setBarcodeLen(21);
        // With barcodeLen 21, an 8-character line is refused before it is cut.
        assertEquals("数据长度不是21", assertThrows(Exception.class, () -> rule.explain("P0010012")).getMessage());
    }

    @Test
    void cutsBySeparatorWithFixedValueAndZeroLength() throws Exception {
        BarCodeModel rule = rule(false, COLS);
        assertArrayEquals(new Object[] { "P001", 12L, Timestamp.valueOf("2026-12-01 00:00:00"), new BigDecimal("9.5") },
                rule.explain("12;P001;20261201;9.5"));
        // Columns 11 and 12 of row 0 give code a fixed value, so the value in the data is replaced
        // by X9.
        rule.setValueAt(Boolean.TRUE, 0, 11);
        rule.setValueAt("X9", 0, 12);
        assertEquals("X9", rule.explain("12;P001;20261201;")[0]);
        // An empty price part gives null, not an error.
        assertEquals(null, rule.explain("12;P001;20261201;")[3]);
        // Column 6 of the price row set to "错误" turns an empty part into an error.
        rule.setValueAt("错误", 3, 6);
        assertEquals("price: 没有数据", assertThrows(Exception.class, () -> rule.explain("12;P001;20261201;")).getMessage());
    }

    @Test
    void badDataNamesTheColumn() {
        BarCodeModel rule = rule(false, COLS);
        assertEquals("qty: 数据格式错误 1x", assertThrows(Exception.class, () -> rule.explain("1x;P;20261201;1")).getMessage());
        assertEquals("day: 数据格式错误 20261341",
                assertThrows(Exception.class, () -> rule.explain("1;P;20261341;1")).getMessage());
        // Only three parts exist, so price, which asks for column 4, fails.
        assertEquals("price: 数据没有第4列", assertThrows(Exception.class, () -> rule.explain("1;P;20261201")).getMessage());
        BarCodeModel fixed = rule(true, COLS);
        // The line is 16 characters long, so positions 17-21 of price do not exist.
        assertEquals("price: 数据没有第17-21位", assertThrows(Exception.class, () -> fixed.explain("P001001220261201")).getMessage());
    }
}
