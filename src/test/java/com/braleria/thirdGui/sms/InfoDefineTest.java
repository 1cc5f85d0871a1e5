/*
 * Drives the contacts dialog and the group membership dialog. A contact with a mobile number is
 * added and saved, found in InfoItem, then deleted after the confirm prompt. In the group dialog
 * the first info type is selected, the second member is ticked, and the saved link of group 400
 * and item 701 is counted. The static helpers open, select, customerList and set are also used by
 * SmsMailTest.
 */
package com.braleria.thirdGui.sms;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.AllMenuTree;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.organ.AUserItem;
import com.braleria.thirdModel.define.TypeInfoModel;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 联系人 (手机号设置) 和分组的联系人 (消息定义见 SmsMailTest)
 */
class InfoDefineTest {
    /**
     * Window snapshot per test instance so closeNew closes only the windows the test opened.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    /**
     * Each test logs in as admin and applies the system environment before any window is opened.
     */
    @BeforeEach
    void login() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
    }

    @AfterEach
    void close() throws Exception {
        // Removes the link the test adds, so the second member starts unticked on the next run.
        DBConnect.update("DELETE FROM InfoLnk WHERE groupID = 400 AND itemID = 701");
        LoginWindows.closeNew(m_before);
    }

    /**
     * Runs the menu with a throwaway JFrame as owner; LoginWindows.open returns the window of the
     * given type that this opens.
     */
    static <T extends Window> T open(Class<T> type, int menu) throws Exception {
        return LoginWindows.open(type, () -> {
            RunFunction.runMenu(menu, new JFrame());
            return null;
        });
    }

    /**
     * Calls the listener on the event thread, as a tree selection would.
     */
    static void select(PropertyChangeListener window, String prop, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> window.propertyChange(new PropertyChangeEvent(window, prop, null, value)));
    }

    /**
     * Returns the first menu item whose text is the customer list, or fails with AssertionError
     * when none exists.
     */
    static MainListItem customerList() throws Exception {
        for (Object item : AllMenuTree.loadItems())
            if ("客户列表".equals(item.toString()))
                return (MainListItem) item;
        throw new AssertionError();
    }

    /**
     * values alternates a column index and a value, all written to the last row: set(grid, 0, "a",
     * 1, "b") puts a in column 0 and b in column 1; each index must be an Integer.
     */
    static void set(JTable grid, Object... values) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i += 2)
                grid.setValueAt(values[i + 1], grid.getRowCount() - 1, (Integer) values[i]);
        });
    }

    @Test
    void contactsAndGroups() throws Exception {
        // Counts contact rows of type S holding the mobile number entered below.
        String count = "SELECT COUNT(*) FROM InfoItem WHERE typeInfo = 'S' AND infoValue = '13900000001'";
        InfoDialog contacts = open(InfoDialog.class, -59);
        JTable grid = find(contacts, JTable.class, t -> true);
        assertEquals("手机号", grid.getColumnModel().getColumn(1).getHeaderValue());
        click(button(contacts, "新增"));
        // Lets the new row from the click be added before cells are set.
        SwingUtilities.invokeAndWait(() -> {
        });
        set(grid, 0, "孙经理", 1, "13900000001");
        click(button(contacts, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue(count)));
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(grid.getRowCount() - 1, grid.getRowCount() - 1));
        click(button(contacts, "删除"));
        // Confirms the prompt raised by the delete click.
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0, DBConnect.toInt(DBConnect.queryValue(count)));

        InfoLnkDialog groups = open(InfoLnkDialog.class, -62);
        select(groups, "#TREESELECT#", TypeInfoModel.getTypes().get(0));
        JTable members = find(groups, JTable.class, t -> true);
        // The first member is already linked to the group and the second is not.
        assertEquals(Boolean.TRUE, members.getValueAt(0, 2));
        assertEquals(Boolean.FALSE, members.getValueAt(1, 2));
        SwingUtilities.invokeAndWait(() -> members.setValueAt(Boolean.TRUE, 1, 2));
        click(button(groups, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM InfoLnk WHERE groupID = 400 AND itemID = 701")));
    }
}
