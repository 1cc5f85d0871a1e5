package com.braleria.thirdGui.sms;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;
import com.braleria.netModel.ServerRun.ServerMain;
import com.braleria.thirdModel.sms.SmsItem;
import device.SmsModem;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.subethamail.smtp.server.SMTPServer;

/**
 * 短信发送 (排队, 服务器经短信设备发出后离开未发送列表), 邮箱维护和邮件发送 (邮件服务器替身收到), 消息定义由服务器执行
 */
class SmsMailTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    private File m_mails;
    private SMTPServer m_server;

    @BeforeEach
    void start() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
        DBConnect.update("DELETE FROM SmsItem");
        SmsModem.getSentFile().delete();
        m_mails = Files.createTempDirectory("mail").toFile();
        m_server = mail.MailServer.start(2525, m_mails);
    }

    @AfterEach
    void close() throws Exception {
        m_server.stop();
        LoginWindows.closeNew(m_before);
    }

    private static <T extends Window> T open(Class<T> type, int menu) throws Exception {
        return LoginWindows.open(type, () -> {
            RunFunction.runMenu(menu, new JFrame());
            return null;
        });
    }

    private static void input(java.beans.VetoableChangeListener dialog, String name, String value) throws Exception {
        dialog.vetoableChange(new PropertyChangeEvent(dialog, name, null, value));
    }

    private MimeMessage received() throws Exception {
        File[] files = m_mails.listFiles();
        assertEquals(1, files.length);
        return new MimeMessage(Session.getInstance(new Properties()), new FileInputStream(files[0]));
    }

    @Test
    void smsIsQueuedThenSentAndLeavesTheUnsentList() throws Exception {
        SmsDailog dialog = open(SmsDailog.class, -54);
        input(dialog, "ModileS", "13800000011, 13800000012");
        input(dialog, "Sms", "明天开会");
        click(button(dialog, "确定"));
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++)
            Thread.sleep(50);
        assertEquals(2, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM SmsItem WHERE sendDate IS NULL")));
        SmsRequestDialog unsent = open(SmsRequestDialog.class, -55);
        assertEquals(2, find(unsent, JTable.class, t -> true).getRowCount());

        new ServerMain().runOnce();
        String sent = Files.readString(SmsModem.getSentFile().toPath());
        assertTrue(sent.contains("\t13800000011\t明天开会") && sent.contains("\t13800000012\t明天开会"), sent);
        click(button(unsent, "刷新"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0, find(unsent, JTable.class, t -> true).getRowCount());
        SmsLogFrame log = open(SmsLogFrame.class, -56);
        assertEquals(2, find(log, JTable.class, t -> true).getRowCount());
    }

    @Test
    void smsWithoutMobileIsRefused() {
        SmsItem item = new SmsItem();
        item.setSms("text");
        item.setModile(" ");
        assertThrows(IllegalArgumentException.class, item::save);
    }

    @Test
    void mailReachesTheServerWithRecipientsAndAttachment() throws Exception {
        MailMangerDialog box = open(MailMangerDialog.class, -58);
        List<JTextComponent> fields = LoginWindows.findAll(box, JTextComponent.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("admin@example.com");
            fields.get(1).setText("secret");
        });
        click(button(box, "确定"));
        for (int i = 0; i < 100 && box.isDisplayable(); i++)
            Thread.sleep(50);
        assertEquals("admin@example.com", SystemEnv.getUserItem().getEmail());

        File file = File.createTempFile("报价单_", ".txt");
        Files.writeString(file.toPath(), "价格表");
        MailDialog dialog = open(MailDialog.class, -57);
        input(dialog, "ToAddress", "wang@example.com,zhao@example.com");
        input(dialog, "title", "报价");
        input(dialog, "Context", "请看附件");
        input(dialog, "filePath", file.getPath());
        click(button(dialog, "确定"));
        for (int i = 0; i < 100 && m_mails.list().length == 0; i++)
            Thread.sleep(50);
        MimeMessage mail = received();
        assertEquals("报价", mail.getSubject());
        assertEquals("admin@example.com", mail.getFrom()[0].toString());
        assertEquals(2, mail.getRecipients(Message.RecipientType.TO).length);
        Part attachment = ((Multipart) mail.getContent()).getBodyPart(1);
        assertEquals(file.getName(), attachment.getFileName());
        assertEquals("价格表", new String(attachment.getInputStream().readAllBytes(), "UTF-8"));
    }

    @Test
    void serverRaisesTheMessageDefinitionOfALoggedButton() throws Exception {
        ServerMain server = new ServerMain();
        server.runOnce();
        AhSystemInit init = AhSystemInit.getMy(null);
        init.setSystemID(0);
        init.setMenuID(1);
        AOperationLogDB.saveLog("客户列表", "刷新", null, null);
        server.runOnce();
        assertFalse(SmsModem.getSentFile().exists());
        AOperationLogDB.saveLog("客户列表", "通知", null, null);
        server.runOnce();
        assertTrue(Files.readString(SmsModem.getSentFile().toPath()).contains("\t13800000001\t客户通知: "));
        assertEquals("wang@example.com", received().getRecipients(Message.RecipientType.TO)[0].toString());
    }
}
