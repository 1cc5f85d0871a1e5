/*
 * Checks how EditType classifies numeric edit-type codes, and how it formats numbers and dates by
 * edit type, with an optional pattern.
 */
package com.braleria.model.baseModel;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

/** 字段类型的分类和显示格式 */
class EditTypeTest {
    @Test
    void kindsFollowTheEditorsOfAEditorFactory() {
        for (int t : new int[] {10, 11, 12, 13, 14, 15, 16, 17, 19, 80})
            assertTrue(EditType.isString(t), "string " + t);
        for (int t : new int[] {21, 22, 23})
            assertTrue(EditType.isNumericType(t) && !EditType.isString(t), "number " + t);
        for (int t : new int[] {31, 32, 33})
            assertTrue(EditType.isDateType(t), "date " + t);
        // 16 counts as a string type, so isDateType rejects it.
        assertFalse(EditType.isDateType(16), "日期文本 is a string");
        assertTrue(EditType.isBoolean(40) && EditType.isLookUp(60) && EditType.isImage(71));
        // Lookup 60 is not a string and image 71 is not numeric, while 70, next to 71, is not an
        // image.
        assertFalse(EditType.isString(60) || EditType.isNumericType(71) || EditType.isImage(70));
    }

    @Test
    void numbersAndDatesAreFormatted() {
        // Type 23 shows two decimals with grouping, so 29990 becomes 29,990.00. Type 22 drops
        // trailing zeros, so 1234.50 becomes 1,234.5. With pattern 0, type 21 rounds 1234.5 up to
        // 1235.
        assertEquals("29,990.00", EditType.getNumberFormat(23, new BigDecimal("29990"), null));
        assertEquals("1,234.5", EditType.getNumberFormat(22, "1234.50", " "));
        assertEquals("1235", EditType.getNumberFormat(21, 1234.5, "0"));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", EditType.getNumberFormat(22, "abc", null));
        // GregorianCalendar months count from 0, so month 10 is November, hence 2026-11-02.
        java.util.Date day = new GregorianCalendar(2026, 10, 2, 8, 30).getTime();
        // An empty or null pattern falls back to the type's default, date only for 31 and date
        // with time for 33. A pattern such as MM/dd overrides it.
        assertEquals("2026-11-02", EditType.getDateDisplayValue(31, day, ""));
        assertEquals("2026-11-02 08:30:00", EditType.getDateDisplayValue(33, day, null));
        assertEquals("11/02", EditType.getDateDisplayValue(31, day, "MM/dd"));
        // Without a type, getDisplayValue gives a Date with its time and strips the trailing zeros
        // of a BigDecimal.
        assertEquals("2026-11-02 08:30:00", EditType.getDisplayValue(day));
        assertEquals("12.5", EditType.getDisplayValue(new BigDecimal("12.500")));
    }
}
