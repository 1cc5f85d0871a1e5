/*
 * Exercises FindModel, which turns filled-in find fields into the text of a SQL WHERE condition.
 * The count helper wraps a list's stored sqlText as a subquery, so each generated condition is
 * checked by its row count as well as by its text. The tests cover blank values being left out,
 * quote doubling, the field tied to the filter tree, advanced conditions with brackets and
 * joiners, clearing, and input values saved as the next start value.
 */
package com.braleria.model.refAndFind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.braleria.DB.DBConnect;
import com.braleria.model.listModel.AListModel;

import java.text.SimpleDateFormat;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * 查询条件: 各比较方式生成的 SQL (空值不参加), 与过滤树联动的字段, 高级查询, 清空, 保存的输入值
 */
class FindModelTest {

    /** 列表 listID 的查询加上条件后的行数 */
    private static int count(int listID, String condition) throws Exception {
        // Reads the list's SQL by keyID and wraps it as derived table t; an empty condition adds
        // no WHERE, so count(id, "") counts every row.
        String sql = (String) DBConnect.queryValue("SELECT sqlText FROM AListModel WHERE keyID = ?", listID);
        String where = condition.isEmpty() ? "" : " WHERE " + condition;
        return ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM (" + sql + ") t" + where)).intValue();
    }

    @Test
    void customerFindWithTreeNode() throws Exception {
        FindModel find = new FindModel(1, 0, null);
        assertEquals(3, find.getFieldCount());
        assertEquals("", find.getFindCondination(false));
        find.getField("code").setValue("c00");
        // A single space counts as empty and produces no clause, so only the code condition
        // appears below.
        find.getField("name").setValue(" ");
        assertEquals("code LIKE 'c00%'", find.getFindCondination(false));
        assertEquals(8, count(1, find.getFindCondination(false)));
        // The embedded quote is doubled inside the LIKE literal, so the string stays closed and
        // the condition simply matches no rows.
        find.getField("name").setValue("北京'");
        assertEquals("code LIKE 'c00%' AND name LIKE '%北京''%'", find.getFindCondination(false));
        assertEquals(0, count(1, find.getFindCondination(false)));

        FindFieldModel tree = find.getTreeNodeFindField();
        assertSame(find.getField("regionCode"), tree);
        Properties ctx = new Properties();
        // A "TREE."-prefixed key passed to setDefaultValue fills the tree field; afterwards only
        // the regionCode prefix clause remains, so the earlier code and name values no longer take
        // part.
        ctx.put("TREE.typeCode", "01");
        find.setDefaultValue(ctx);
        assertEquals("regionCode LIKE '01%'", find.getFindCondination(false));
        assertEquals(3, count(1, find.getFindCondination(false)));
        find.clearFindValue();
        assertEquals("", find.getFindCondination(false));
    }

    @Test
    void salesFindAndAdvancedFind() throws Exception {
        AListModel list = new AListModel(3, 0, null);
        FindModel find = list.getFindCondition();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        find.getField("customerID").setValue(1);
        find.getField("dateTo").setValue(day.parse("2026-11-10"));
        // The numeric customerID is written unquoted, while the date is formatted yyyy-MM-dd and
        // quoted; the dateTo field becomes a <= comparison on saleDate.
        assertEquals("customerID = 1 AND saleDate <= '2026-11-10'", find.getFindCondination(false));
        assertEquals(1, count(3, find.getFindCondination(false)));

        FindFieldModel a = new FindFieldModel(list.getListField("customerID"));
        a.setOperation("IN");
        a.setValue("(1,2)");
        // setBracket takes an opening text, a joiner and a closing text. Traced through the
        // expected string: a opens "(" with a blank joiner, b joins with OR and closes ")", and c
        // joins with AND NOT. The upper-cased joiners and the blank-to-AND joiner show in the
        // result.
        a.setBracket("(", " ", "");
        FindFieldModel b = new FindFieldModel(list.getListField("customerID"));
        b.setValue(4);
        b.setBracket("", " Or ", ")");
        FindFieldModel c = new FindFieldModel(list.getListField("saleDate"));
        c.setOperation(">=");
        c.setValue(day.parse("2026-11-10"));
        c.setBracket("", " Not ", "");
        find.getAdvFind().add(a);
        find.getAdvFind().add(b);
        find.getAdvFind().add(c);
        // With true only the advanced list forms the condition, so the simple customerID and
        // dateTo values set above do not appear; the IN value "(1,2)" is split and each item
        // quoted.
        assertEquals("(customerID IN ('1','2') OR customerID = 4) AND NOT saleDate >= '2026-11-10'",
                find.getFindCondination(true));
        assertEquals(2, count(3, find.getFindCondination(true)));
        // Advanced fields can be reached by column name through getAdvTreeField, which returns a,
        // the first one on customerID, or by an ADV_-prefixed name through getField.
        assertSame(a, find.getAdvTreeField("customerID"));
        assertSame(c, find.getField("ADV_saleDate"));
    }

    @Test
    void savedInputIsTheNextStartValue() {
        FindModel find = new FindModel(1, 0, null);
        find.getField("code").setValue("C00");
        // The saved value becomes the start value of the next FindModel for the same id; saving
        // after clearing stores null, so later models start empty.
        find.saveInputFixValue();
        assertEquals("C00", new FindModel(1, 0, null).getField("code").getValue());
        find.clearFindValue();
        find.saveInputFixValue();
        assertNull(new FindModel(1, 0, null).getField("code").getValue());
    }
}
