/*
 * Checks MenuToolbarVisibleManger against contexts built with Env.setContext. isTrue evaluates
 * condition strings against a Properties context. changeToolbarEnable and changeMenuEnable set the
 * enabled state of toolbar buttons and menu items of toolbar model -2000, finding them by name.
 * setToolbarVisible hides buttons whose visible condition fails.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.dataModel.ToolBarModel;

import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * 工具条按钮和菜单项的可用/可见规则 (列表工具条 -2000 的条件)
 */
class MenuToolbarVisibleMangerTest {

    /**
     * Takes key/value pairs in turn. Each value must parse as an int, and an odd number of
     * arguments fails at pairs[i + 1].
     */
    private static Properties ctx(String... pairs) {
        Properties ctx = new Properties();
        for (int i = 0; i < pairs.length; i += 2)
            Env.setContext(ctx, pairs[i], Integer.parseInt(pairs[i + 1]));
        return ctx;
    }

    @Test
    void evaluatesConditions() {
        Properties ctx = ctx("#CURROW#", "2", "#DATACHANGED#", "0");
        ctx.setProperty("state", "Y");
        // Conditions combine comparisons with & and |, parentheses and quoted strings. Both <> and
        // != mean not equal, as the last two checks show: with state Y, state<>'Y' is false, and
        // with row 2, #CURROW#!=10 is true.
        assertTrue(MenuToolbarVisibleManger.isTrue("#CURROW#>=0 & #DATACHANGED#<=0", ctx));
        assertFalse(MenuToolbarVisibleManger.isTrue("#CURROW#>=0 & #DATACHANGED#>0", ctx));
        assertTrue(MenuToolbarVisibleManger.isTrue("(#CURROW#>5 | state='Y') & #CURROW#!=10", ctx));
        assertFalse(MenuToolbarVisibleManger.isTrue("state<>'Y'", ctx));
        // 环境中没有的键不限制; 写错的条件不限制
        assertTrue(MenuToolbarVisibleManger.isTrue("#ISNOTROOT#=1", ctx));
        assertTrue(MenuToolbarVisibleManger.isTrue("#CURROW# 2", ctx));
    }

    @Test
    void enablesToolbarButtonsAndMenuItemsOfTheChangedContext() {
        ToolBarModel model = new ToolBarModel(-2000, 0, 0, true);
        ToolBarPanel toolbar = new ToolBarPanel();
        JButton delete = new JButton();
        // Toolbar buttons carry the but prefix before the action name, while the menu item uses
        // the bare action name; these names are how the manager finds them.
        delete.setName("butDELETEEDITACTION");
        JButton save = new JButton();
        save.setName("butSAVEEDITACTION");
        toolbar.add(delete);
        toolbar.add(save);
        JMenu edit = new JMenu();
        JMenuItem deleteItem = edit.add(new JMenuItem());
        deleteItem.setName("DELETEEDITACTION");
        Vector menus = new Vector();
        menus.add(edit);

        Properties ctx = ctx("#CURROW#", "-1", "#DATACHANGED#", "0");
        // With the empty key and no current row (-1), delete, save and the delete menu item all
        // end up disabled.
        MenuToolbarVisibleManger.changeToolbarEnable("", model, ctx, toolbar, true);
        MenuToolbarVisibleManger.changeMenuEnable("", model, ctx, menus, false);
        assertFalse(delete.isEnabled());
        assertFalse(save.isEnabled());
        assertFalse(deleteItem.isEnabled());

        ctx = ctx("#CURROW#", "3", "#DATACHANGED#", "1");
        // Row 3 makes the delete condition true. Save stays disabled even though #DATACHANGED# is
        // now 1.
        MenuToolbarVisibleManger.changeToolbarEnable("#CURROW#", model, ctx, toolbar, true);
        MenuToolbarVisibleManger.changeMenuEnable("#CURROW#", model, ctx, menus, false);
        assertTrue(delete.isEnabled());
        assertTrue(deleteItem.isEnabled());
        assertFalse(save.isEnabled()); // 只重算含 #CURROW# 的条件
    }

    @Test
    void hidesButtonsByTheirVisibleCondition() {
        ToolBarModel model = new ToolBarModel(-2000, 0, 0, true);
        // #CANADVFIND# 0 fails the ADVFIND visible condition, while FIND and DATACHANGE stay
        // visible. A hidden button also drops out of the visible-button list.
        MenuToolbarVisibleManger.setToolbarVisible(model, ctx("#CANADVFIND#", "0", "#ISHAVEFIND#", "2"));
        assertFalse(model.getAButtonModel("ADVFIND").isVisible());
        assertTrue(model.getAButtonModel("FIND").isVisible());
        assertTrue(model.getAButtonModel("DATACHANGE").isVisible());
        assertFalse(model.getVisibleButtonModel().contains(model.getAButtonModel("ADVFIND")));
    }
}
