/*
 * Runs the leave-approval workflow end to end through the client dialogs and checks the workflow
 * tables. start logs in as admin, checks the no-selection hint, starts the first flow and saves
 * its bill; the tests then approve it as another user, restart an ended instance, try to reassign
 * an ended item in the monitor and query instances by starter name. Dialogs are driven by firing
 * the property-change names their tables and buttons send. The static helpers are shared with
 * WorkItemChoiceTest, and close clears all runtime rows after each test.
 */
package com.braleria.gui.wfClient;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.open;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.wfControl.WFSeeDialog;
import com.braleria.gui.wfControl.WorkControlDialog;
import com.braleria.gui.wfControl.WorkFlowRunFrame;
import com.braleria.gui.wfControl.WorkItemPanel;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.mainModel.AhSystemInit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * WR1-WR5: admin 启动请假审批, lixs 在我的任务中审核到结束; 我的流程中重启, 流程监控中改派被拒绝, 流程实例查询
 */
class WorkFlowRunTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        close(m_before);
    }

    /** 关闭测试打开的窗口, 删除流程实例和测试加的订单 */
    static void close(java.util.List<Window> before) throws Exception {
        LoginWindows.closeNew(before);
        // Clears every row of the four runtime tables, not only this test's, and every order with
        // key above 2.
        for (String table : new String[] {"WFMessageItem", "WFworkItem", "WFActivityRunItem", "WFInstance"})
            DBConnect.update("DELETE FROM " + table);
        DBConnect.update("DELETE FROM SalesOrder WHERE keyID > 2");
    }

    static void login(String user, String pwd) throws Exception {
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName(user);
        ini.setUserPWD(pwd);
        // The login result is not asserted here; setSystemEnv builds the session for the account
        // just checked.
        ini.checkPWD(1);
        AhSystemInit.getMy(null).setSystemEnv();
    }

    /** 像菜单一样打开内置功能 id */
    static <T extends Window> T menu(Class<T> type, int id) throws Exception {
        // runMenu runs inside LoginWindows.open, which returns the window of the requested type.
        return open(type, () -> {
            RunFunction.runMenu(id, new JFrame());
            return null;
        });
    }

    static void fire(PropertyChangeListener target, String name, Object value) throws Exception {
        // Posting with invokeLater keeps the test thread free if the listener opens a modal
        // dialog; the empty invokeAndWait returns once the event is handled or the modal dialog
        // starts pumping events.
        SwingUtilities.invokeLater(() -> target.propertyChange(new PropertyChangeEvent(target, name, null, value)));
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    static void edit(IEditOperation op, String name, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                // A veto or other exception is rethrown unchecked, since the lambda cannot throw
                // checked exceptions, and fails the test through invokeAndWait.
                op.vetoableChange(new PropertyChangeEvent(op, name, null, value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static void waitClosed(Window w) throws Exception {
        // Polls up to 200 × 50 ms, 10 s, and returns silently if the window is still shown.
        for (int i = 0; i < 200 && w.isShowing(); i++)
            Thread.sleep(50);
    }

    /** admin 启动流程 (不选流程时提示), 保存单据 */
    static void start(String billNo) throws Exception {
        login("admin", "admin");
        AWorkStartDialog d = menu(AWorkStartDialog.class, -74);
        // A double-click with no selection must show the choose-a-flow hint; row 0 is then
        // selected and started.
        fire(d, "#TABLEDCLICK#", null);
        assertEquals("提示信息|请选择一个流程", closeMessage());
        fire(d, "#TABLESELECT#", 0);
        click(button(d, "启动"));
        WFBillEditDailog bill = waitWindow(WFBillEditDailog.class);
        // The bill number and customer 1 are set through the edit model, then saving closes the
        // bill window.
        edit(bill.getEditOperationModel(), "billNo", billNo);
        edit(bill.getEditOperationModel(), "customerID", 1);
        click(button(bill, "保存"));
        waitClosed(bill);
        SwingUtilities.invokeAndWait(d::dispose);
    }

    static Object value(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    @Test
    void leaveIsStartedAndApprovedByTwoUsers() throws Exception {
        start("QJ-T1");
        // The started flow leaves its item with currentStateID 0 assigned to the second user, who
        // approves it next.
        assertEquals("李销售", value("SELECT userName FROM WFworkItem WHERE currentStateID = 0"));
        login("lixs", "123");
        MyWorkItemDailog tasks = menu(MyWorkItemDailog.class, -72);
        MyWorkItemPanel panel = find(tasks, MyWorkItemPanel.class, p -> true);
        fire(panel, "#TABLESELECT#", 0);
        click(button(panel, "执行"));
        WFBillEditDailog bill = waitWindow(WFBillEditDailog.class);
        WFMessagePanel message = find(bill, WFMessagePanel.class, p -> true);
        // Choosing reassign without naming a user must be refused; switching back to next step and
        // typing a comment then approves.
        click(button(message, "转派:"));
        click(button(message, "审核"));
        assertEquals("提示信息|请输入转派人！", closeMessage());
        click(button(message, "下一步"));
        type(find(message, JTextArea.class, t -> true), "同意");
        click(button(message, "审核"));
        waitClosed(bill);
        // Approval moves the instance to state 1 and stores the typed comment.
        assertEquals(1, DBConnect.toInt(value("SELECT state FROM WFInstance")));
        assertEquals("同意", value("SELECT message FROM WFMessageItem"));
    }

    @Test
    void endedFlowIsRestartedFromMyFlows() throws Exception {
        start("QJ-T2");
        // Sets state 3 directly instead of running the flow to its end; restart must set it back
        // to 0.
        DBConnect.update("UPDATE WFInstance SET state = 3");
        MyWorkFlowDailog mine = menu(MyWorkFlowDailog.class, -73);
        RepRunPanel rep = find(mine, RepRunPanel.class, p -> true);
        fire(rep, "#TABLESELECT#", 0);
        click(button(rep, "重启流程"));
        assertEquals("提示|流程已经重启，请在我的任务中查收", closeMessage());
        assertEquals(0, DBConnect.toInt(value("SELECT state FROM WFInstance")));
    }

    @Test
    void monitorRefusesToReassignAnEndedItem() throws Exception {
        start("QJ-T3");
        WorkControlDialog control = menu(WorkControlDialog.class, -75);
        fire(control, "#TABLESELECT#", 0);
        // Fires NEWEDIT on the selected instance, which opens its view window with the work-item
        // panel.
        fire(control, "NEWEDIT", null);
        WorkItemPanel items = find(waitWindow(WFSeeDialog.class), WorkItemPanel.class, p -> true);
        fire(items, "#TABLESELECT#", 0);
        click(button(items, "改派"));
        assertEquals("提示信息|结束的工作项不能改派！", closeMessage());
    }

    @Test
    void queryFindsInstancesByName() throws Exception {
        start("QJ-T4");
        WorkFlowRunFrame query = menu(WorkFlowRunFrame.class, -76);
        FindReportPanel found = find(query, FindReportPanel.class, p -> true);
        for (String name : new String[] {"系统管理员", "李销售"}) {
            AbstractButton search = button(found, "查询");
            SwingUtilities.invokeAndWait(() -> { // 头部编辑框获得焦点时会写回查找值, 所以赋值和查询在同一个事件里
                found.m_model.getFindCondition().getField("name").setValue(name);
                search.doClick();
            });
            // Only admin starts flows, so the admin's display name finds one instance and the
            // other user's name none.
            assertEquals(name.equals("李销售") ? 0 : 1, found.dataSource.getRowCount());
        }
    }
}
