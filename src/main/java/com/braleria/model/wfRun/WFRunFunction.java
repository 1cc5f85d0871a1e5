/*
 * Drives a workflow instance through its activities: start, completion of a work item,
 * reassignment, rollback, abort and restart. The public entry points funnel into complete,
 * rollback and enter. complete closes a work item and its activity run, then picks the following
 * activity with next and hands it to enter. enter inserts a new activity run and then either ends
 * the instance, passes straight through automatic activities by recursion, or inserts WFworkItem
 * rows for the chosen users. Users travel as a WHERE fragment on AUserItem plus its bound
 * arguments, built by the caller or by getUsers. Each run records the run it came from, and
 * rollback walks that chain backwards.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.RefToRef;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.ConnItem;
import java.util.Arrays;
import java.util.Vector;

/**
 * 流程的运行: 启动, 完成工作项后转到下一活动, 转派, 回退, 中止, 重启
 */
public class WFRunFunction {
    /** 直接完成工作项 workItemID (流程监控), 转到下一活动 nextID (0 为按连接线) */
    public static void RunEndWorkItem(int nextID, WFInstance inst, WFActivityRunItem run, int workItemID, Object p4,
            Object p5, Object p6, AUserItem user, Object visit) throws Exception {
        // An empty user list makes enter fall back to the next activity's own performer settings
        // through getUsers.
        complete(inst, run, workItemID, nextID, new Vector(), user.getName());
    }

    /** 工作项所在的活动回退到之前的活动 */
    public static void RunRollback(WFActivityRunItem run, int workItemID, Object visit, String user, boolean p4)
            throws Exception {
        // toActivityID 0 goes back to the nearest earlier start or manual activity, and the
        // current run is ended with state 1.
        rollback(run.getMyWf(), run, 1, 0, user);
    }

    /** 用户 user 启动流程 processID: 新的流程实例, 当前为开始活动 */
    public static WFInstance createWF(int processID, int p1, boolean p2, Object visit, int p4, int p5, AUserItem user,
            Object p7) throws Exception {
        return new WFInstance(processID, user);
    }

    /**
     * Converts the process id with DBConnect.toInt and delegates to the int overload.
     */
    public static WFInstance createWF(Object processID, int p1, boolean p2, Object visit, int p4, int p5, AUserItem user,
            Object p7) throws Exception {
        return createWF(DBConnect.toInt(processID), p1, p2, visit, p4, p5, user, p7);
    }

    /** 流程单据的编辑: 已有单据时装入它, 否则为空 (新流程新增单据) */
    public static BillBaseOperationModel getBillEditModel(WFInstance inst, Object visit) {
        int key = inst.getBillKeyValue();
        // A key of 0 or less means no bill is saved yet, and the condition 1 = 0 matches no row,
        // so the result is an empty model for a new bill. A positive key loads the existing bill,
        // and the model is also kept in inst.m_bill.
        inst.m_bill = RefToRef.ToBill(inst.getFlow().getBillID(), inst.getSystemID(), visit, key, key > 0 ? "" : "1 = 0");
        return inst.m_bill;
    }

    /** 重启已结束的流程实例 instanceID: 开始活动交给用户 user, 返回他的工作项 */
    public static int repProcess(int instanceID, String user, Object visit, boolean p3, int p4) throws Exception {
        WFInstance inst = new WFInstance(instanceID);
        // Only states 1 and 3 count as ended and may be restarted; any other state throws.
        if (inst.getState() != 1 && inst.getState() != 3)
            throw new Exception(BundleData.getString("流程没有结束, 不能重启"));
        // Reset to state 0, the same state rollback sets, before the start activity is entered
        // again.
        inst.setState(0);
        // fromRunID 0 gives the new start run no predecessor, so a later rollback cannot go past
        // it. The user is matched by name, and the work item id reported by the new run is
        // returned.
        return enter(inst, inst.getStart(), 0, "name = ?", user).getWorkItemID();
    }

    /** 新流程保存后: 完成启动者的工作项 workItemID, 转到下一活动 */
    public static void saveActivity(WFInstance inst, BillBaseOperationModel bill, int workItemID, AUserItem user,
            int nextID, Object visit) throws Exception {
        // Completes whatever run inst reports as current, with an empty user list so the next
        // activity's performers come from its own settings.
        complete(inst, inst.getCurRunActivity(), workItemID, nextID, new Vector(), user.getName());
    }

    /** 审核: 保存修改的单据和意见, 按意见转派, 转到下一活动, 回退或中止 */
    public static void saveMessage(WFMessageItem msg, WFInstance inst, BillBaseOperationModel bill, String userName,
            AUserItem user) throws Exception {
        // The edited bill is saved before moving on, so the connection conditions that next
        // evaluates against the bill table see the new values.
        if (null != bill && bill.isEditState())
            bill.saveEditData();
        msg.save(inst);
        WFActivityRunItem run = inst.getCurRunActivity();
        // 0 reassigns the work item to the chosen user, 1 completes it and moves on, and 2 rolls
        // back to the message's rollback activity (0 means the nearest start or manual one). Any
        // other value aborts the instance.
        int type = msg.getTypeOperationID();
        if (type == 0)
            new WFworkItem(msg.getWorkItemID()).assign(msg.getUserID(), userName);
        else if (type == 1)
            complete(inst, run, msg.getWorkItemID(), msg.getNextID(), msg.getUsers(), userName);
        else if (type == 2)
            rollback(inst, run, 1, msg.getRollbackID(), userName);
        else
            inst.abort(userName);
    }

    /** 工作项完成, 它的活动随之完成 (其他人的工作项结束), 转到下一活动 (选择了用户 users 时交给他们每个人) */
    static void complete(WFInstance inst, WFActivityRunItem run, int workItemID, int nextID, Vector users, String user)
            throws Exception {
        // Sets the work item to state 4 (ended, per WFworkItem) with the end time and operator,
        // before the run itself is finished.
        DBConnect.update("UPDATE WFworkItem SET currentStateID = 4, endDate = NOW(), operator = ? WHERE keyID = ?",
                user, workItemID);
        run.finish(1, 1, user, BundleData.getString("他人已完成"));
        // The next activity is resolved from the definition of the finished run's activity, so
        // nextID 0 defers to the connection lines.
        ActivityItem act = next(inst, inst.getActivity(run.getActivityID()), nextID);
        // Selected users become keyID IN with one placeholder per user. For example, three users
        // give "?, " repeated twice plus a final "?", and their keys are bound in order. An empty
        // list passes null so that enter asks getUsers.
        enter(inst, act, run.getKeyID(), users.isEmpty() ? null : "keyID IN (" + "?, ".repeat(users.size() - 1) + "?)",
                users.toArray());
    }

    /**
     * 结束活动实例 run (状态 state), 回到活动 toActivityID (0 为之前最近的开始或人工活动), 交给当时的执行者;
     * 回到的活动实例接在原来的前一活动之后
     */
    static void rollback(WFInstance inst, WFActivityRunItem run, int state, int toActivityID, String user)
            throws Exception {
        WFActivityRunItem from = run;
        // Walks back along fromRunID links, starting from the run's predecessor. With toActivityID
        // set it stops at the first earlier run of that activity; otherwise it stops at the first
        // run of type 0 or 1. If a run without a predecessor is reached before a match, it throws.
        do {
            if (from.getFromRunID() == 0)
                throw new Exception(BundleData.getString("没有可以回退的活动"));
            from = new WFActivityRunItem(from.getFromRunID());
        } while (toActivityID > 0 ? from.getActivityID() != toActivityID : from.getTypeActivitID() > 1);
        // The current run is ended with the caller's state before the target activity gets a new
        // run.
        run.finish(state, 2, user, BundleData.getString("回退"));
        inst.setState(0);
        // The new run's predecessor is the target run's own predecessor, so the chain skips the
        // rolled-back runs and a later rollback continues from there. Its work items go to every
        // user who had a work item on the target run.
        enter(inst, inst.getActivity(from.getActivityID()), from.getFromRunID(),
                "keyID IN (SELECT userID FROM WFworkItem WHERE activityRunID = ?)", from.getKeyID());
    }

    /**
     * 活动 act 之后的活动: 选择的 nextID; 否则第一个条件 (对流程单据) 成立的连接线, 没有时为默认的 (或第一个没有条件的) 连接线
     */
    static ActivityItem next(WFInstance inst, ActivityItem act, int nextID) throws Exception {
        // A positive nextID is used directly, without consulting the connection lines.
        if (nextID > 0)
            return inst.getActivity(nextID);
        ConnItem line = null;
        Vector items = inst.getFlow().getItems();
        // Scans the flow items in order and considers only connections whose source name equals
        // act's name. The first one with a non-blank condition that holds returns at once. The
        // fallback is the last default line seen, or the first unconditional line if no default
        // came before it. For example, [unconditional X, default Y] and [default Y, unconditional
        // X] both yield Y.
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof ConnItem) || !act.getName().equals(((ConnItem) items.get(i)).getFromName()))
                continue;
            ConnItem c = (ConnItem) items.get(i);
            boolean empty = null == c.getConditiion() || c.getConditiion().trim().length() == 0;
            if (!empty && isTrue(inst, c.getConditiion()))
                return inst.getActivity(c.getToName());
            if (c.isDefualt() || empty && null == line)
                line = c;
        }
        // Reached when no conditional line held and act has neither a default nor an unconditional
        // outgoing line.
        if (null == line)
            throw new Exception(BundleData.getString("没有下一活动") + ": " + act.getTitle());
        return inst.getActivity(line.getToName());
    }

    /** 流程单据是否满足条件 cond (单据表的 SQL 条件) */
    private static boolean isTrue(WFInstance inst, String cond) throws Exception {
        BillModel bill = new BillModel(inst.getFlow().getBillID(), inst.getSystemID(), null);
        // Counts the rows of the bill table whose key equals the instance's bill key and that also
        // satisfy cond. cond is inserted verbatim in parentheses, so it must be a valid SQL
        // expression over that table's columns. A count above zero means the condition holds.
        return DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM " + bill.getTableName() + " WHERE "
                + bill.getKeyField().getName() + " = ? AND (" + cond + ")", inst.getBillKeyValue())) > 0;
    }

    /**
     * 进入活动 act: 结束活动使流程完成; 开始和人工活动的工作项交给条件 users 的用户 (null 时按活动的执行者设置),
     * 有时间限制时记下到期时间; 其它活动直接转到下一活动. 返回开始或人工活动的活动实例
     */
    static WFActivityRunItem enter(WFInstance inst, ActivityItem act, int fromRunID, String users, Object... args)
            throws Exception {
        // Every entered activity gets a run linked to fromRunID, including end and pass-through
        // activities.
        WFActivityRunItem run = WFActivityRunItem.insert(inst, act, fromRunID);
        int type = act.getTypeActivitID();
        // Type 4 ends the flow: its run is finished at once and the instance gets state 1, which
        // repProcess treats as ended.
        if (type == 4) {
            run.finish(1, 1, null, null);
            inst.setState(1);
        } else if (type > 1) {
            run.finish(1, 1, null, null);
            return enter(inst, next(inst, act, 0), run.getKeyID(), users, args);
        } else {
            // Parameters are collected in the order of the INSERT placeholders: instance, run,
            // limit in minutes, then the filter's own arguments.
            Vector v = new Vector();
            v.add(inst.getKeyID());
            v.add(run.getKeyID());
            // Converts the limit to minutes by time unit modulo 3 with factors 1, 60 and 1440. For
            // example, limit 2 with unit 1 gives 120, and unit 3 wraps to factor 1. Without a
            // limit null is bound, so DATE_ADD yields null for limitDate.
            v.add(act.isLimittime() ? act.getLimitTime() * new int[] {1, 60, 1440}[act.getTimeUnitID() % 3] : null);
            // getUsers appends its own arguments to v; otherwise the caller's args follow the
            // three fixed values.
            if (null == users)
                users = getUsers(inst, act, v);
            else
                v.addAll(Arrays.asList(args));
            // One work item is inserted per matching AUserItem row in a single statement. Zero
            // inserted rows means nobody qualifies.
            if (DBConnect.update("INSERT INTO WFworkItem (instanceID, activityRunID, userID, userName, createDate, limitDate)"
                    + " SELECT ?, ?, keyID, name, NOW(), DATE_ADD(NOW(), INTERVAL ? MINUTE) FROM AUserItem WHERE " + users,
                    v.toArray()) == 0)
                throw new Exception(BundleData.getString("活动没有执行者") + ": " + act.getTitle());
        }
        return run;
    }

    /** 活动的执行者 (AUserItem 的条件, 参数加到 args): 开始活动和 "流程启动者" 为启动者, 角色 (ATUserItem 中的部门,
     *  工作组, 用户; 按部门过滤时只取启动者部门的), 执行过活动 activityRoleName 的用户, 单据中字段 userData 的用户 */
    private static String getUsers(WFInstance inst, ActivityItem act, Vector args) {
        // Starts from 1 = 0 so each enabled source can be appended as an OR term. With no source
        // enabled nobody matches, and enter throws.
        StringBuffer w = new StringBuffer("1 = 0");
        // Start activities (type 0) and activities flagged for the creator go to the user who
        // created the instance.
        if (act.getTypeActivitID() == 0 || act.isActivityCreate()) {
            w.append(" OR keyID = ?");
            args.add(inst.getCreateUserID());
        }
        if (act.isRole()) {
            // Role members come from three kinds of ATUserItem rows for the activity: typeRoleID 2
            // rows name users, 1 rows name groups expanded through AGroupUser, and 0 rows name
            // departments matched on businessID. The trailing (0 = ? OR businessID = ?) keeps
            // everyone when bound to 0, and only users of the instance's department when bound to
            // 1.
            w.append(" OR (keyID IN (SELECT userID FROM ATUserItem WHERE activityID = ? AND typeRoleID = 2) OR keyID IN"
                    + " (SELECT g.userID FROM AGroupUser g JOIN ATUserItem a ON a.roleID = g.groupID WHERE a.activityID = ?"
                    + " AND a.typeRoleID = 1) OR businessID IN (SELECT departmentID FROM ATUserItem WHERE activityID = ?"
                    + " AND typeRoleID = 0)) AND (0 = ? OR businessID = ?)");
            // Five arguments in placeholder order: the activity key three times, the department
            // switch, then the department id.
            args.addAll(Arrays.asList(act.getKeyID(), act.getKeyID(), act.getKeyID(),
                    inst.isDepartmentFilter() ? 1 : 0, inst.getDepartmentID()));
        }
        if (act.isActivityRole() && null != act.getActivityRole()) {
            // Users who held a work item in this instance on any run of the activity named as
            // activity role.
            w.append(" OR keyID IN (SELECT k.userID FROM WFworkItem k JOIN WFActivityRunItem r ON r.keyID = k.activityRunID"
                    + " WHERE k.instanceID = ? AND r.activityID = ?)");
            args.add(inst.getKeyID());
            args.add(((ActivityItem) act.getActivityRole()).getKeyID());
        }
        if (act.isFromData()) {
            BillModel bill = new BillModel(inst.getFlow().getBillID(), inst.getSystemID(), null);
            // getUserData names a bill table column that holds user keys; it goes into the SQL
            // text unquoted, and the row is chosen by the instance's bill key.
            w.append(" OR keyID IN (SELECT " + act.getUserData() + " FROM " + bill.getTableName() + " WHERE "
                    + bill.getKeyField().getName() + " = ?)");
            args.add(inst.getBillKeyValue());
        }
        return w.toString();
    }
}
