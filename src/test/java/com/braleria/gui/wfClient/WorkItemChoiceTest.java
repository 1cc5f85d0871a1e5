/*
 * Checks per-activity options of the leave-approval flow by running it as seeded users: free flow
 * lets the first approver jump to the end, several executors each get a work item, any rollback
 * returns the manager step to the start, and a field right hides a field on the bill. Each test
 * starts a flow with WorkFlowRunTest.start, then execute logs in and opens the first pending item.
 * pick chooses an activity by its shown text, and open joins a column of the open work items into
 * one string for comparison.
 */
package com.braleria.gui.wfClient;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static com.braleria.gui.wfClient.WorkFlowRunTest.fire;
import static com.braleria.gui.wfClient.WorkFlowRunTest.login;
import static com.braleria.gui.wfClient.WorkFlowRunTest.menu;
import static com.braleria.gui.wfClient.WorkFlowRunTest.start;
import static com.braleria.gui.wfClient.WorkFlowRunTest.value;
import static com.braleria.gui.wfClient.WorkFlowRunTest.waitClosed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.refence.RefenceDialog;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * WR2 请假审批 的 WD3 设置: 部门审批 允许自由流 (选 结束), 可设置多人 (每人一个工作项), 字段权限 (作废 不显示);
 * 经理审批 允许任意回退 (退回 开始)
 */
class WorkItemChoiceTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        WorkFlowRunTest.close(m_before);
    }

    /** 用户 user 在我的任务中执行第一个待办工作项 */
    static WFBillEditDailog execute(String user, String pwd) throws Exception {
        login(user, pwd);
        // Each call switches the session user, so the item list shows that user's pending items.
        MyWorkItemPanel panel = find(menu(MyWorkItemDailog.class, -72), MyWorkItemPanel.class, p -> true);
        fire(panel, "#TABLESELECT#", 0);
        click(button(panel, "执行"));
        return waitWindow(WFBillEditDailog.class);
    }

    /** 在列有 item 的选择框中选它 */
    static void pick(WFMessagePanel message, String item) throws Exception {
        // Several ComBoxList may exist; only a visible one offering the item is used, and if none
        // matches find yields null and the next line fails.
        ComBoxList box = find(message, ComBoxList.class, b -> b.isShowing() && null != item(b, item));
        SwingUtilities.invokeAndWait(() -> box.setSelectedItem(item(box, item)));
    }

    static Object item(ComBoxList box, String item) {
        // Compares each entry's toString, skipping null entries; returns the first match or null.
        for (int i = 0; i < box.getItemCount(); i++)
            if (null != box.getItemAt(i) && item.equals(box.getItemAt(i).toString()))
                return box.getItemAt(i);
        return null;
    }

    static Object open(String col) throws Exception {
        // Joins the column over items with currentStateID 0 in user-key order, e.g. two items give
        // "A,B"; with no such items the result is null.
        return value("SELECT GROUP_CONCAT(" + col + " ORDER BY w.userID) FROM WFworkItem w JOIN WFActivityRunItem r"
                + " ON r.keyID = w.activityRunID WHERE w.currentStateID = 0");
    }

    @Test
    void freeFlowPicksTheEnd() throws Exception {
        start("QJ-Z1");
        WFBillEditDailog bill = execute("lixs", "123");
        WFMessagePanel message = find(bill, WFMessagePanel.class, p -> true);
        pick(message, "结束");
        click(button(message, "审核"));
        waitClosed(bill);
        // The stored message must point to next activity 602 and the instance state must be 1.
        assertEquals(602, DBConnect.toInt(value("SELECT nextID FROM WFMessageItem")));
        assertEquals(1, DBConnect.toInt(value("SELECT state FROM WFInstance")));
    }

    @Test
    void severalExecutorsEachGetTheItem() throws Exception {
        start("QJ-Z2");
        WFBillEditDailog bill = execute("lixs", "123");
        WFMessagePanel message = find(bill, WFMessagePanel.class, p -> true);
        pick(message, "经理审批");
        Component arrow = find(message, WFMessagePanelUserRef.class, c -> true).getButtonObject();
        // The click is posted with invokeLater so the test thread stays free to wait for the
        // user-selection dialog.
        SwingUtilities.invokeLater(() -> arrow.dispatchEvent(new MouseEvent(arrow, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        RefenceDialog users = waitWindow(RefenceDialog.class);
        JTable table = find(users, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Selection and the confirm event run in one event, so the dialog reads the selection
        // before anything else is handled.
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            table.setRowSelectionInterval(2, 2);
            users.propertyChange(new PropertyChangeEvent(this, "CONFIRM", null, null));
        });
        waitClosed(users);
        // Waits for field updates queued while the dialog closed.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("系统管理员,李销售", find(message, WFMessagePanelUserRef.class, c -> true).getText());
        click(button(message, "审核"));
        waitClosed(bill);
        // Each chosen user gets an open item for the manager step, listed in user-key order.
        assertEquals("系统管理员,李销售", open("w.userName"));
        assertEquals("经理审批,经理审批", open("r.name"));
    }

    @Test
    void rollbackGoesToAnyEarlierActivity() throws Exception {
        start("QJ-Z3");
        WFBillEditDailog bill = execute("lixs", "123");
        pick(find(bill, WFMessagePanel.class, p -> true), "经理审批");
        click(button(find(bill, WFMessagePanel.class, p -> true), "审核"));
        waitClosed(bill);
        // Closes the first user's windows before logging in as the next executor.
        LoginWindows.closeNew(m_before);
        bill = execute("admin", "admin");
        WFMessagePanel message = find(bill, WFMessagePanel.class, p -> true);
        // Rollback changes the choice list to earlier activities, from which the start is picked.
        click(button(message, "回退"));
        pick(message, "开始");
        click(button(message, "审核"));
        waitClosed(bill);
        // The only open item is now at the start activity, for the admin who started the flow.
        assertEquals("开始", open("r.name"));
        assertEquals("系统管理员", open("w.userName"));
    }

    @Test
    void fieldRightHidesTheField() throws Exception {
        start("QJ-Z4");
        WFBillEditDailog bill = execute("lixs", "123");
        // Both the field and its label must be missing or hidden, while billNo stays visible.
        for (String name : new String[] {"disposed", "lab_disposed"})
            assertNull(find(bill, Component.class, c -> name.equals(c.getName()) && c.isShowing()));
        assertEquals(true, find(bill, Component.class, c -> "billNo".equals(c.getName())).isShowing());
    }
}
