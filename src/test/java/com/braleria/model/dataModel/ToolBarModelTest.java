/*
 * Checks how ToolBarModel is built from toolbar definitions. The last constructor flag decides
 * whether the menu's own buttons and the double-click action are loaded. Group head buttons are
 * kept apart from ordinary buttons. Bill toolbar -3000 hides item-row buttons, and after setWF it
 * also hides the new-add button.
 */
package com.braleria.model.dataModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 工具条定义的装载: 菜单专用的按钮, 组按钮, 双击动作; 单据的明细/工作流按钮
 */
class ToolBarModelTest {

    @Test
    void loadsTheMenusOwnButtonsOnlyWithAll() {
        ToolBarModel all = new ToolBarModel(-2000, 1, 0, true);
        assertEquals("REFACTION", all.getDclickButModel().getName());
        // getAButtonModel matches names regardless of case, so refaction finds REFACTION.
        assertEquals(1, all.getAButtonModel("refaction").getRefActionID());
        ToolBarModel common = new ToolBarModel(-2000, 1, 0, false);
        // With false, both the menu's own REFACTION button and the double-click action are absent.
        assertNull(common.getAButtonModel("REFACTION"));
        assertNull(common.getDclickButModel());
    }

    @Test
    void keepsGroupHeadsOutOfTheButtons() {
        ToolBarModel model = new ToolBarModel(-2000, 0, 0, true);
        // The group head is reached through the group of the ordinary EXPORT button. It is neither
        // in the visible-button list nor found under its own name.
        AButtonModel head = model.getGroupAButtonModel(model.getAButtonModel("EXPORT").getToolbarGroup());
        assertEquals("输出", head.getTitle());
        assertFalse(model.getVisibleButtonModel().contains(head));
        assertNull(model.getAButtonModel("OUTPUTGROUP"));
    }

    @Test
    void hidesItemRowAndWorkflowButtonsOfBills() {
        ToolBarModel model = new ToolBarModel(-3000, 0, 0, false);
        model.setNotNeedItem();
        assertFalse(model.getAButtonModel("ADDROW").isVisible());
        assertTrue(model.getAButtonModel("NEWADDEDIT").isVisible());
        // setWF hides NEWADDEDIT on top of what setNotNeedItem hid, while SAVEEDITACTION stays
        // visible.
        model.setWF();
        assertFalse(model.getAButtonModel("NEWADDEDIT").isVisible());
        assertTrue(model.getAButtonModel("SAVEEDITACTION").isVisible());
    }
}
