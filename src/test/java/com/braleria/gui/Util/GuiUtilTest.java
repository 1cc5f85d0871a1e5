/*
 * Checks GuiUtil.isNew, which decides whether an editor's value really changed, and
 * GuiUtil.getMaxTabIndex over a map of editors, both for all editors and for one tab group.
 */
package com.braleria.gui.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.element.editElement.EditElement;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * 编辑控件的取值规则: 值是否改变, 最大的tab index (可按页签组)
 */
class GuiUtilTest {
    @Test
    void valueIsNewOnlyWhenItReallyChanged() {
        // Null equals empty, "5" equals 5.0 as a number, and a trailing space is ignored, so none
        // of these counts as a change.
        assertFalse(GuiUtil.isNew(null, ""));
        assertFalse(GuiUtil.isNew("5", Double.valueOf(5)));
        assertFalse(GuiUtil.isNew("abc ", "abc"));
        assertTrue(GuiUtil.isNew("", "a"));
        assertTrue(GuiUtil.isNew("5", Integer.valueOf(6)));
        assertTrue(GuiUtil.isNew("abc", "abd"));
    }

    @Test
    void maxTabIndexOfAllEditorsOrOfOneGroup() {
        Map editors = new HashMap();
        // Each pair is {tabIndex, group}: the overall maximum is 9, from group 1, and the maximum
        // for group 0 is 5.
        int[][] indexGroup = {{3, 0}, {9, 1}, {5, 0}};
        for (int i = 0; i < indexGroup.length; i++) {
            EditElement edit = new EditElement();
            edit.setTabIndex(indexGroup[i][0]);
            edit.setLngGroup(indexGroup[i][1]);
            editors.put("f" + i, edit);
        }
        assertEquals(9, GuiUtil.getMaxTabIndex(editors));
        assertEquals(5, GuiUtil.getMaxTabIndex(editors, 0));
    }
}
