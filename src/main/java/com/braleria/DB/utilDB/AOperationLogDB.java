/*
 * Writes rows of the operation log for the logged-in user and reads them back. Both saveLog
 * variants work out a window title and an operation, then pass them to save(). save() writes
 * nothing before login and only logs insert errors, so logging never interrupts the caller. Each
 * row also records context from AhSystemInit (company, module, system, menu) and this machine's
 * host name, which is cached in m_machine. getRecentMenus and getMachines read back from the same
 * table.
 */
package com.braleria.DB.utilDB;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.AOperationItem;
import java.net.InetAddress;
import java.util.Vector;

/**
 * 操作日志 (表 AOperationItem): 当前用户在哪个模块/系统/菜单/窗口做了什么
 */
public class AOperationLogDB {
    /**
     * Set once by getMachine(); an empty string left by a failed lookup is cached too.
     */
    private static String m_machine = null;

    /**
     * 删除与查找条件 condition 相符的操作日志 (条件为空时删除全部)
     */
    public static void deleteLog(String condition) throws Exception {
        // condition is appended after WHERE as it is, so it must be a complete SQL condition; null
        // or blank deletes every row.
        DBConnect.update("DELETE FROM AOperationItem" + (null == condition || condition.trim().length() == 0 ? ""
                : " WHERE " + condition));
    }

    /**
     * 记录当前窗口 (AhSystemInit 的当前标题) 的操作; operation 为空时用 AhSystemInit 的当前操作
     */
    public static void saveLog(String operation, Object keyValue, Object memo) {
        AhSystemInit init = AhSystemInit.getMy(null);
        // Blank means null, empty or only whitespace.
        String op = null == operation || operation.trim().length() == 0 ? init.getCurOperation() : operation;
        save(init.getCurTitle(), op, keyValue, memo);
    }

    /**
     * 记录窗口 title 上的按钮操作 operation; 窗口显示的标题后的 "_注册简称" (ArchesDialog.setTitle) 不记, 同打开窗口时的记录
     */
    public static void saveLog(String title, String operation, Object keyValue, Object memo) {
        ClientDef client = ClientFileManage.getMyObject(null).getClientFileModel().getClient();
        // Example: short name "ABC" gives the suffix "_ABC", so the title "Orders_ABC" is logged
        // as "Orders"; a title without the suffix is kept as it is.
        String suffix = null == client ? null : "_" + client.getShortName();
        save(null != suffix && null != title && title.endsWith(suffix) ? title.substring(0, title.length()
                - suffix.length()) : title, operation, keyValue, memo);
    }

    private static void save(String title, String operation, Object keyValue, Object memo) {
        AhSystemInit init = AhSystemInit.getMy(null);
        // A userID of 0 or less counts as not logged in, and the call returns without writing.
        if (init.getUserID() <= 0) {
            return; // 还没有登录
        }
        try {
            // Values bind in the listed column order: title fills menuName, and keyValue and memo
            // are stored as text through toString(), with null kept as SQL NULL.
            DBConnect.update("INSERT INTO AOperationItem (userID, userName, companyID, moduleName, systemID,"
                    + " systemName, menuID, menuName, operation, keyValue, memo, machine)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    init.getUserID(), init.getUserName(), init.getCompanyID(), init.getCurType(),
                    init.getSystemID(), init.getSystemName(), init.getMenuID(), title, operation,
                    null == keyValue ? null : keyValue.toString(), null == memo ? null : memo.toString(),
                    getMachine());
        } catch (Exception e) {
            Log.error("saveLog", e);
        }
    }

    /**
     * 用户最近打开过的菜单, 每个菜单一行, 最近的在前
     */
    public static Vector getRecentMenus(int userID, int maxCount) throws Exception {
        // The subquery keeps the newest row, by highest keyID, for each menu and system pair
        // (menuID > 0 only); the outer query puts these newest first and stops at maxCount rows.
        // Example: rows with keyID 5 and 9 for the same menu yield only 9.
        Vector rows = DBConnect.query("SELECT l.moduleName, l.systemID, l.systemName, l.menuID, l.menuName,"
                + " DATE_FORMAT(l.logDate, '%Y-%m-%d %H:%i:%s')"
                + " FROM AOperationItem l JOIN (SELECT MAX(keyID) AS keyID FROM AOperationItem"
                + " WHERE userID = ? AND menuID > 0 GROUP BY menuID, systemID) m ON l.keyID = m.keyID"
                + " ORDER BY l.keyID DESC LIMIT ?", userID, maxCount);
        Vector items = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            // Columns map to the AOperationItem constructor by position; the system and menu IDs
            // arrive as any Number and are narrowed to int.
            items.add(new AOperationItem((String) row[0], ((Number) row[1]).intValue(), (String) row[2],
                    ((Number) row[3]).intValue(), (String) row[4], (String) row[5]));
        }
        return items;
    }

    /**
     * 写日志的机器名 (也是用户和组可以选择的工作站)
     */
    public static String getMachine() {
        if (null == m_machine) {
            try {
                m_machine = InetAddress.getLocalHost().getHostName();
            } catch (Exception e) {
                // A failed host name lookup is stored as "" and is not retried.
                m_machine = "";
            }
        }
        return m_machine;
    }

    /**
     * 写过日志的所有工作站
     */
    public static Vector getMachines() throws Exception {
        // Null and blank machine names are left out, and the names are sorted.
        Vector rows = DBConnect.query("SELECT DISTINCT machine FROM AOperationItem"
                + " WHERE machine IS NOT NULL AND machine <> '' ORDER BY machine");
        Vector machines = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            machines.add(((Object[]) rows.get(i))[0]);
        }
        return machines;
    }
}
