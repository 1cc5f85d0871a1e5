/*
 * Background thread that, every five seconds, turns new operation-log rows into SMS and mail
 * notifications and sends queued SMS rows. runOnce keeps the highest AOperationItem key seen in
 * m_lastLogID, so each pass handles only rows added since the previous one. raiseDefines joins
 * those rows with matching InfoDefine entries, queues SmsItem rows and builds mail. The send loop
 * then delivers every SmsItem without a sendDate through SmsModem.
 */
package com.braleria.netModel.ServerRun;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.Log;
import com.braleria.thirdModel.define.InfoDefineModel;
import com.braleria.thirdModel.mail.MailItem;
import com.braleria.thirdModel.sms.SmsItem;
import device.SmsModem;
import java.util.Vector;

/**
 * 服务器线程: 每 5 秒 (1) 看启动后新的操作日志 (AOperationItem), 与消息定义 (InfoDefine) 相符的按钮操作给分组的联系人
 * (InfoLnk) 和组员 (AGroupUser 的手机号/邮箱) 排队短信, 发邮件; (2) 把短信队列 (SmsItem 中 sendDate 为空的行) 经短信设备发出, 记下发送时间
 */
public class ServerMain extends Thread {
    /**
     * -1 marks the first pass, which only records the current maximum, so log rows written before
     * the thread started never raise notifications.
     */
    private int m_lastLogID = -1;

    public ServerMain() {
        super("ServerMain");
    }

    public void run() {
        while (true) {
            runOnce();
            try {
                // Interrupting the thread ends the loop. An interrupt that arrives during runOnce
                // takes effect at the next sleep.
                sleep(5000);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /** 处理一次新的日志和短信队列 */
    public void runOnce() {
        try {
            // COALESCE gives 0 for an empty table. Each pass handles keys above the previous
            // maximum up to and including this one.
            int last = DBConnect.toInt(DBConnect.queryValue("SELECT COALESCE(MAX(keyID), 0) FROM AOperationItem"));
            if (m_lastLogID >= 0)
                raiseDefines(m_lastLogID, last);
            // Skipped when raiseDefines throws, so the same key range is retried on the next pass;
            // the SMS queue also waits in that case.
            m_lastLogID = last;
            Vector rows = DBConnect.query("SELECT keyID, mobile, sms FROM SmsItem WHERE sendDate IS NULL ORDER BY keyID");
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = (Object[]) rows.get(i);
                // Each row is marked sent right after its own send. If a send throws, that row and
                // the rest of the queue are tried again on the next pass.
                SmsModem.send((String) row[1], String.valueOf(row[2]));
                DBConnect.update("UPDATE SmsItem SET sendDate = NOW() WHERE keyID = ?", row[0]);
            }
        } catch (Exception ex) {
            Log.error("ServerMain", ex);
        }
    }

    private void raiseDefines(int from, int to) throws Exception {
        // A definition matches a log row on menu, system and button name, and also on window title
        // when winTitle is non-empty. The sender's email and password come from the user who
        // logged the operation, if that user exists.
        Vector rows = DBConnect.query("SELECT l.userID, l.companyID, d.groupID, d.sendSms, d.sendMail, d.title, d.info,"
                + " u.email, u.emailPWD FROM AOperationItem l JOIN InfoDefine d ON d.menuID = l.menuID AND"
                + " d.systemID = l.systemID AND d.butName = l.operation AND (COALESCE(d.winTitle, '') = '' OR"
                + " d.winTitle = l.menuName) LEFT JOIN AUserItem u ON u.keyID = l.userID WHERE l.keyID > ? AND"
                + " l.keyID <= ? ORDER BY l.keyID", from, to);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            // Recipients are the group's InfoItem values of the requested type, plus group
            // members' mobile or email from the second select, where blank values are dropped.
            // UNION removes duplicates.
            String sql = "SELECT i.infoValue FROM InfoItem i JOIN InfoLnk k ON k.itemID = i.keyID WHERE k.groupID = ?"
                    + " AND i.typeInfo = ? UNION SELECT IF(? = 'S', u.mobile, u.email) v FROM AUserItem u JOIN AGroupUser g"
                    + " ON g.userID = u.keyID WHERE g.groupID = ? HAVING v > ''";
            String mobiles = String.join(",", InfoDefineModel.list(sql, row[2], "S", "S", row[2]));
            // An SMS is queued only when sendSms is set and at least one number was found. All
            // numbers go into one row, comma-separated, with the text title: info.
            if (DBConnect.toInt(row[3]) != 0 && mobiles.length() > 0) {
                SmsItem sms = new SmsItem();
                sms.setCompanyID(DBConnect.toInt(row[1]));
                sms.setUserID(DBConnect.toInt(row[0]));
                sms.setModile(mobiles);
                sms.setSms(row[5] + ": " + row[6]);
                sms.setMemo(String.valueOf(row[5]));
                sms.save();
            }
            String address = String.join(",", InfoDefineModel.list(sql, row[2], "M", "M", row[2]));
            if (DBConnect.toInt(row[4]) != 0 && address.length() > 0) {
                MailItem mail = new MailItem();
                mail.setCompanyID(DBConnect.toInt(row[1]));
                mail.setUserID(DBConnect.toInt(row[0]));
                // Without a sender address on the logging user, a fixed local sender is used.
                mail.setFromAddr(null == row[7] ? "arches@localhost" : (String) row[7]);
                mail.setPWD(row[8]);
                mail.setAddress(address);
                mail.setTitle(String.valueOf(row[5]));
                mail.setContext(String.valueOf(row[6]));
                mail.exeAction();
            }
        }
    }
}
