/*
 * Checks the rows of the advanced query on list 1. Open and close brackets, relation, field,
 * comparison and value build the condition, and changing a row's field sets its comparison back.
 * Saved rows are shown again when the model is reopened, and clearing and saving leaves no
 * condition.
 */
package com.braleria.model.other;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.model.listModel.AListModel;

import org.junit.jupiter.api.Test;

/**
 * 高级查询的行: 括号和关系生成的条件, 换栏目时比较和值复位, 再打开时显示已保存的行
 */
class AdvTableModelTest {
    @Test
    void rowsBuildTheAdvancedCondition() {
        AListModel list = new AListModel(1, 0, null);
        AdvTableModel rows = new AdvTableModel(list);
        rows.add();
        rows.add();
        rows.add();
        // Columns used: 1 open bracket, 2 relation, 4 field, 5 comparison, 6 value, 7 close
        // bracket.
        rows.setValueAt("(", 0, 1);
        rows.setValueAt(list.getListField("regionCode"), 0, 4);
        rows.setValueAt("0101", 0, 6);
        rows.setValueAt(" Or ", 1, 2);
        rows.setValueAt(list.getListField("regionCode"), 1, 4);
        rows.setValueAt("LIKE", 1, 5);
        // Changing the field of row 1 drops the LIKE set before it and brings back "=".
        rows.setValueAt(list.getListField("name"), 1, 4);
        assertEquals("=", rows.getValueAt(1, 5));
        // LLIKE gives LIKE with % after the value, as '上海%' shows.
        rows.setValueAt("LLIKE", 1, 5);
        rows.setValueAt("上海", 1, 6);
        rows.setValueAt(")", 1, 7);
        rows.setValueAt(list.getListField("code"), 2, 4);
        rows.setValueAt("<>", 2, 5);
        rows.setValueAt("C001", 2, 6);
        rows.Delete(5);
        // save writes the rows into the list's find condition. The relation " Or " comes out as
        // OR, and rows with no relation are joined with AND.
        rows.save();
        assertEquals("(regionCode = '0101' OR name LIKE '上海%') AND code <> 'C001'",
                list.getFindCondition().getFindCondination(true));

        AdvTableModel again = new AdvTableModel(list);
        // Reopening shows the three saved rows, so the earlier Delete(5) removed none of them.
        assertEquals(3, again.getRowCount());
        assertEquals("name", again.getField(1).getName());
        again.Delete(0);
        again.clearAll();
        assertNull(again.getField(0));
        again.save();
        // After clearAll and save, the condition is empty.
        assertEquals("", list.getFindCondition().getFindCondination(true));
    }
}
