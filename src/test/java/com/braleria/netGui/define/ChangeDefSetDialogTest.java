/*
 * Drives the conversion setup dialog through Swing. It opens the dialog from menu -80 and selects
 * the customer list menu item with a tree-select property event. It then adds and saves a
 * conversion, opens its field mapping dialog, and adds and saves a mapping. Finally it checks the
 * joined stored rows and that ChangeItemModel reads the mapping back. The m_before snapshot lets
 * closeNew close only windows the test opened, and the tables are emptied after each test.
 */
package com.braleria.netGui.define;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.netModel.define.ChangeItemModel;
import com.braleria.netModel.define.FieldItemModel;
import com.braleria.model.organ.AUserItem;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * CS4 远端请求转化定义: 为客户列表增加一个转化, 映射字段设置把远端栏目对应到客户列表的栏目
 */
class ChangeDefSetDialogTest {
    /**
     * JUnit creates a new instance for each test by default, so this snapshot is taken before each
     * test's windows open.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM FieldItem");
        DBConnect.update("DELETE FROM ChangeItem");
        LoginWindows.closeNew(m_before);
    }

    /**
     * An empty invokeAndWait returns only after events already queued, including those a click
     * caused, have run.
     */
    private static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void conversionOfCustomerListMapsFields() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        ChangeDefSetDialog dialog = LoginWindows.open(ChangeDefSetDialog.class, () -> {
            RunFunction.runMenu(-80, new JFrame());
            return null;
        });
        Object menu = null;
        // Keeps the last item whose text matches; menu stays null if none does.
        for (Object item : AllMenuTree.loadItems())
            menu = "客户列表".equals(item.toString()) ? item : menu;
        // Copied to an effectively final local so the lambda below can use it.
        Object selected = menu;
        SwingUtilities.invokeAndWait(() -> dialog.propertyChange(new PropertyChangeEvent(dialog, "#TREESELECT#", null, selected)));
        JTable grid = find(dialog, JTable.class, t -> true);
        click(button(dialog, "新增"));
        idle();
        SwingUtilities.invokeAndWait(() -> {
            // Column 1 takes the button name and column 3 the remote name; operation is not set
            // here, and the stored row shows the value it got on add.
            grid.setValueAt("通知", 0, 1);
            grid.setValueAt("SalesCustomer", 0, 3);
        });
        click(button(dialog, "保存"));
        idle();
        // The saved row is selected so the detail button works on that conversion.
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
        click(button(dialog, "明细设置"));
        // Waits for the mapping dialog opened by the click to appear.
        ChangeFieldDialog fields = LoginWindows.waitWindow(ChangeFieldDialog.class);
        JTable map = find(fields, JTable.class, t -> true);
        click(button(fields, "新增"));
        idle();
        SwingUtilities.invokeAndWait(() -> {
            // Column 0 takes the remote field and column 2 the local field.
            map.setValueAt("custName", 0, 0);
            map.setValueAt("name", 0, 2);
        });
        click(button(fields, "保存"));
        idle();

        Object[] row = (Object[]) DBConnect.query("SELECT c.operation, c.butName, c.remoteName, f.remoteField, f.localField"
                + " FROM ChangeItem c JOIN FieldItem f ON f.changeID = c.keyID WHERE c.menuID = 1").get(0);
        assertEquals("[新增, 通知, SalesCustomer, custName, name]", Arrays.toString(row));
        // Reads the conversions of menu 1 back from the database; setCurRow(0) makes getCurField
        // return the saved conversion.
        ChangeItemModel items = new ChangeItemModel(0, 1, 0);
        items.setCurRow(0);
        FieldItemModel model = items.getCurField().getFieldModel();
        assertEquals("name", model.getValueAt(0, 2));
        assertTrue(model.getMyFields().contains("name"));
    }
}
