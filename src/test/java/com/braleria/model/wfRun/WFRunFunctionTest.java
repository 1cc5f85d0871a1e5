/*
 * Runs the approval flow of definition 600 from start to end. The start helper creates an instance
 * as admin, fills and saves its bill, and saves the start and first activity so the work item
 * reaches the department approver. The message helper records an opinion of a given type on the
 * current work item, and open reads the still open work item. Each test is followed by clean,
 * which empties the run tables and removes the extra rows. The tests cover line conditions,
 * rollback, reassignment, overdue listing and restart.
 */
package com.braleria.model.wfRun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.ListSystemDB;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;
import java.beans.PropertyChangeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 流程运行的规则: 审核后的下一活动 (连接线条件), 回退和它的拒绝, 转派, 超时待办, 只能重启结束的流程
 */
class WFRunFunctionTest {
    /**
     * Loaded once when the class is loaded; the user helper wraps the checked exception so it can
     * be used in this field initializer.
     */
    static final AUserItem ADMIN = user("admin");

    @AfterEach
    void clean() throws Exception {
        // Messages, work items and activity runs are deleted before the instances they refer to.
        for (String table : new String[] {"WFMessageItem", "WFworkItem", "WFActivityRunItem", "WFInstance"})
            DBConnect.update("DELETE FROM " + table);
        // Orders 1 and 2 are kept; orders added by start are removed.
        DBConnect.update("DELETE FROM SalesOrder WHERE keyID > 2");
        DBConnect.update("DELETE FROM ActivityItem WHERE keyID = 949");
        DBConnect.update("DELETE FROM ATUserItem WHERE activityID = 949");
        DBConnect.update("DELETE FROM ConnItem WHERE keyID = 949");
    }

    static AUserItem user(String account) {
        AUserItem user = new AUserItem();
        try {
            user.load(account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** admin 启动请假审批, 单据备注为 memo, 保存后到部门审批 (lixs) */
    static WFInstance start(String memo) throws Exception {
        WFInstance inst = WFRunFunction.createWF(600, 0, true, null, 0, 0, ADMIN, null);
        BillBaseOperationModel bill = WFRunFunction.getBillEditModel(inst, null);
        bill.addNew();
        // Each pair is a field name and a value, fed through vetoableChange as if typed; the bill
        // number includes the memo so every start gets its own number.
        for (Object[] v : new Object[][] {{"billNo", "T-" + memo}, {"customerID", 1}, {"memo", memo}})
            bill.vetoableChange(new PropertyChangeEvent(bill, (String) v[0], null, v[1]));
        bill.saveEditData();
        // saveStart and then saveActivity on the current work item move the flow on; the instance
        // is reloaded by key so its state matches the database.
        inst.saveStart(null);
        WFRunFunction.saveActivity(inst, bill, inst.getCurRunActivity().getWorkItemID(), ADMIN, 0, null);
        return new WFInstance(inst.getKeyID());
    }

    /** 当前工作项的意见: 操作 type, 用户 userID */
    static void message(WFInstance inst, int type, int userID) throws Exception {
        WFMessageItem msg = new WFMessageItem();
        msg.setTypeOperationID(type);
        msg.setUserID(userID);
        // The opinion goes to the current running activity's work item, so the instance passed in
        // must be freshly loaded.
        msg.setWorkItemID(inst.getCurRunActivity().getWorkItemID());
        WFRunFunction.saveMessage(msg, inst, null, "李销售", user("lixs"));
    }

    /**
     * Reads one column of the open work item (currentStateID 0) of the instance; queryValue yields
     * the first match.
     */
    static Object open(WFInstance inst, String col) throws Exception {
        return DBConnect.queryValue("SELECT " + col + " FROM WFworkItem WHERE currentStateID = 0 AND instanceID = ?",
                inst.getKeyID());
    }

    @Test
    void approvalGoesToTheLineWhoseConditionHolds() throws Exception {
        // Adds activity 949 with one user and a line to it from A601 whose condition compares
        // memo; clean removes all three rows.
        DBConnect.update("INSERT INTO ActivityItem (keyID, parentID, name, typeActivitID, title, role) VALUES"
                + " (949, 600, 'A949', 1, '复核', 1)");
        DBConnect.update("INSERT INTO ATUserItem (activityID, typeRoleID, userID) VALUES (949, 2, 1)");
        DBConnect.update("INSERT INTO ConnItem (keyID, parentID, fromName, toName, conditiion) VALUES"
                + " (949, 600, 'A601', 'A949', 'memo = ''复核''')");
        // The check instance's memo matches the line condition, while the plain one's does not.
        WFInstance check = start("复核"), plain = start("普通");
        assertEquals("李销售", open(check, "userName"));
        message(check, 1, 0);
        message(plain, 1, 0);
        // After approval the check instance waits at activity 949 for admin, while the plain one
        // follows no extra line and its state becomes 1.
        assertEquals("系统管理员", open(check, "userName"));
        assertEquals(1, new WFInstance(plain.getKeyID()).getState());
    }

    @Test
    void rollbackReturnsToTheStarterAndNotBeyond() throws Exception {
        WFInstance inst = start("回退");
        // Type 2 rolls back to the start activity, held by admin; a rollback from there fails with
        // the message asserted below.
        message(inst, 2, 0);
        inst = new WFInstance(inst.getKeyID());
        assertEquals("开始", inst.getCurActivity().getTitle());
        assertEquals("系统管理员", open(inst, "userName"));
        WFActivityRunItem run = inst.getCurRunActivity();
        assertEquals("没有可以回退的活动", assertThrows(Exception.class,
                () -> WFRunFunction.RunRollback(run, run.getWorkItemID(), null, "admin", false)).getMessage());
    }

    @Test
    void reassignedItemGoesToTheOtherUser() throws Exception {
        WFInstance inst = start("转派");
        // Type 0 with user 1 reassigns the open work item to admin, while the current activity
        // stays the department approval.
        message(inst, 0, 1);
        assertEquals("系统管理员", open(inst, "userName"));
        assertEquals("部门审批", new WFInstance(inst.getKeyID()).getCurActivity().getTitle());
    }

    @Test
    void overdueItemsAreListedApart() throws Exception {
        WFInstance inst = start("超时");
        // The system environment is applied again after each user switch, so the system lists read
        // the new current user.
        SystemEnv.setUserItem(user("lixs"));
        AhSystemInit.getMy(null).setSystemEnv();
        // List 20 holds this user's open item and list 21 its overdue items; moving limitDate an
        // hour into the past puts the item in list 21, and admin sees none.
        assertEquals(1, rows(20));
        assertEquals(0, rows(21));
        DBConnect.update("UPDATE WFworkItem SET limitDate = NOW() - INTERVAL 1 HOUR WHERE instanceID = ?", inst.getKeyID());
        assertEquals(1, rows(21));
        SystemEnv.setUserItem(ADMIN);
        AhSystemInit.getMy(null).setSystemEnv();
        assertEquals(0, rows(21));
    }

    static int rows(int systemList) throws Exception {
        // getSystemListID maps a system list number to a list id, and -1 is passed as the second
        // constructor argument.
        ListDataSource data = (ListDataSource) new AListModel(ListSystemDB.getSystemListID(systemList), -1, null)
                .getTransactDataSource();
        data.loadDataSource(true, null);
        return data.getRowCount();
    }

    @Test
    void onlyEndedFlowsAreRestarted() throws Exception {
        WFInstance inst = start("重启");
        // Restart is refused while the flow runs; after a type 3 opinion it succeeds, returns the
        // key of the new open work item, and sets the state back to 0.
        assertEquals("流程没有结束, 不能重启", assertThrows(Exception.class,
                () -> WFRunFunction.repProcess(inst.getKeyID(), "系统管理员", null, true, 0)).getMessage());
        message(inst, 3, 0);
        int item = WFRunFunction.repProcess(inst.getKeyID(), "系统管理员", null, true, 0);
        assertEquals(item, DBConnect.toInt(open(inst, "keyID")));
        assertEquals(0, new WFInstance(inst.getKeyID()).getState());
    }
}
