/*
 * Checks that Env stores every window-context value as a string. An int goes in through
 * setContext, while a Boolean, a Timestamp under two edit types, a BigDecimal and a Double go in
 * through putValue, each formatted by its edit type. Putting null afterwards removes the key.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * 窗口环境的值一律是字符串: 状态为整数, 布尔为Y/N, 日期按显示类型, 数字去掉尾部的0, 空值删除键
 */
class EnvTest {
    @Test
    void valuesAreKeptAsTextAndEmptyValueRemovesTheKey() {
        Properties ctx = new Properties();
        Env.setContext(ctx, "#CURROW#", 3);
        Env.putValue(ctx, "flag", Boolean.TRUE, 40);
        Timestamp time = Timestamp.valueOf("2024-05-06 07:08:09");
        // Type 31 keeps only the date part of the timestamp.
        Env.putValue(ctx, "day", time, 31);
        // Under type 33 the same timestamp keeps its time of day.
        Env.putValue(ctx, "TREE.stamp", time, 33);
        // Trailing zeros go for BigDecimal and Double alike: 12.500 becomes 12.5 and 100.0 becomes
        // 100.
        Env.putValue(ctx, "amount", new BigDecimal("12.500"), 22);
        Env.putValue(ctx, "count", Double.valueOf(100), 21);
        assertEquals("3", ctx.getProperty("#CURROW#"));
        assertEquals("Y", ctx.getProperty("flag"));
        assertEquals("2024-05-06", ctx.getProperty("day"));
        assertEquals("2024-05-06 07:08:09", ctx.getProperty("TREE.stamp"));
        assertEquals("12.5", ctx.getProperty("amount"));
        assertEquals("100", ctx.getProperty("count"));

        // A null value clears the earlier entry rather than storing anything under the key.
        Env.putValue(ctx, "flag", null, 40);
        assertFalse(ctx.containsKey("flag"));
    }
}
