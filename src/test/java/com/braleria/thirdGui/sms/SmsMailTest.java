/*
 * End-to-end tests of SMS and mail. Each test logs in as admin, clears SmsItem and the modem's
 * sent file, and starts a local SMTP server whose received messages land as files in a temporary
 * directory. ServerMain.runOnce does one server pass, after which the sent file and the mail
 * directory are read to see what went out. The tests cover queueing and sending SMS, refusing a
 * blank mobile number, mailbox setup and sending with an attachment, message definitions picked
 * from drop-downs, and group SMS and mail triggered by a toolbar button on the customer list.
 */
package com.braleria.thirdGui.sms;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.MainLIst;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.organ.AUserItem;
import com.braleria.netModel.ServerRun.ServerMain;
import com.braleria.thirdModel.define.TypeInfoModel;
import com.braleria.thirdModel.sms.SmsItem;
import device.SmsModem;
import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.subethamail.smtp.server.SMTPServer;

/**
 * 短信发送 (排队, 服务器经短信设备发出后离开未发送列表), 邮箱维护和邮件发送 (邮件服务器替身收到); 消息定义 (分组从下拉表选出)
 * 和邮箱分组设置: 客户列表上按下"通知"后服务器给分组的手机号发短信, 给分组的邮箱发邮件
 */
class SmsMailTest {
    /**
     * Window snapshot per test instance so closeNew closes only the windows the test opened.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    /**
     * Fresh per test: a temporary directory for received mail and the server writing into it,
     * stopped after each test.
     */
    private File m_mails;
    private SMTPServer m_server;

    @BeforeEach
    void start() throws Exception {
        AUserItem user = new AUserItem();
        user.load("admin");
        SystemEnv.setUserItem(user);
        AhSystemInit.getMy(null).setSystemEnv();
        DBConnect.update("DELETE FROM SmsItem");
        // Deleting the sent file means exists() and the content checks see only this test's sends.
        SmsModem.getSentFile().delete();
        m_mails = Files.createTempDirectory("mail").toFile();
        m_server = mail.MailServer.start(2525, m_mails);
    }

    @AfterEach
    void close() throws Exception {
        m_server.stop();
        // Removes the group link and the definition that the tests add.
        DBConnect.update("DELETE FROM InfoLnk WHERE itemID = 9700");
        DBConnect.update("DELETE FROM InfoDefine WHERE title = '新客户'");
        LoginWindows.closeNew(m_before);
    }

    private static <T extends Window> T open(Class<T> type, int menu) throws Exception {
        return LoginWindows.open(type, () -> {
            RunFunction.runMenu(menu, new JFrame());
            return null;
        });
    }

    /**
     * Simulates an edit by firing vetoableChange with the property name and value, bypassing the
     * widgets.
     */
    private static void input(java.beans.VetoableChangeListener dialog, String name, String value) throws Exception {
        dialog.vetoableChange(new PropertyChangeEvent(dialog, name, null, value));
    }

    /**
     * Expects exactly one received file and parses it as a MIME message with an empty session.
     */
    private MimeMessage received() throws Exception {
        File[] files = m_mails.listFiles();
        assertEquals(1, files.length);
        return new MimeMessage(Session.getInstance(new Properties()), new FileInputStream(files[0]));
    }

    @Test
    void smsIsQueuedThenSentAndLeavesTheUnsentList() throws Exception {
        SmsDailog dialog = open(SmsDailog.class, -54);
        // Two comma-separated numbers give two SmsItem rows, both with no sendDate yet.
        input(dialog, "ModileS", "13800000011, 13800000012");
        input(dialog, "Sms", "明天开会");
        click(button(dialog, "确定"));
        // Waits up to 100 times 50 ms, five seconds, for the dialog to close after OK.
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++)
            Thread.sleep(50);
        assertEquals(2, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM SmsItem WHERE sendDate IS NULL")));
        SmsRequestDialog unsent = open(SmsRequestDialog.class, -55);
        assertEquals(2, find(unsent, JTable.class, t -> true).getRowCount());

        // One server pass sends both messages; each sent line holds a tab, the number, a tab and
        // the text.
        new ServerMain().runOnce();
        String sent = Files.readString(SmsModem.getSentFile().toPath());
        assertTrue(sent.contains("\t13800000011\t明天开会") && sent.contains("\t13800000012\t明天开会"), sent);
        // After refresh the unsent list is empty, and the log below lists both messages.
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
        // A mobile of a single space counts as missing, so save throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, item::save);
    }

    @Test
    void mailReachesTheServerWithRecipientsAndAttachment() throws Exception {
        MailMangerDialog box = open(MailMangerDialog.class, -58);
        // The first text field takes the mailbox address and the second its password.
        List<JTextComponent> fields = LoginWindows.findAll(box, JTextComponent.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("admin@example.com");
            fields.get(1).setText("secret");
        });
        click(button(box, "确定"));
        for (int i = 0; i < 100 && box.isDisplayable(); i++)
            Thread.sleep(50);
        // OK stores the address on the current user, and it is used as the sender below.
        assertEquals("admin@example.com", SystemEnv.getUserItem().getEmail());

        // The temp file's name is later expected as the attachment's file name.
        File file = File.createTempFile("报价单_", ".txt");
        Files.writeString(file.toPath(), "价格表");
        MailDialog dialog = open(MailDialog.class, -57);
        input(dialog, "ToAddress", "wang@example.com,zhao@example.com");
        input(dialog, "title", "报价");
        input(dialog, "Context", "请看附件");
        input(dialog, "filePath", file.getPath());
        click(button(dialog, "确定"));
        // Waits up to five seconds for the first received file.
        for (int i = 0; i < 100 && m_mails.list().length == 0; i++)
            Thread.sleep(50);
        MimeMessage mail = received();
        assertEquals("报价", mail.getSubject());
        assertEquals("admin@example.com", mail.getFrom()[0].toString());
        // The comma-separated To value gives two recipients.
        assertEquals(2, mail.getRecipients(Message.RecipientType.TO).length);
        // Body part 1 is the attachment, after the text in part 0; its content is decoded as
        // UTF-8.
        Part attachment = ((Multipart) mail.getContent()).getBodyPart(1);
        assertEquals(file.getName(), attachment.getFileName());
        assertEquals("价格表", new String(attachment.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** 像在菜单树上一样打开客户列表 */
    private static AListFrame customers() throws Exception {
        // Closes any customer list frame already showing so waitWindow returns the one opened
        // here.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && f.getTitle().startsWith("客户列表"))
                SwingUtilities.invokeAndWait(f::dispose);
        MainListItem item = InfoDefineTest.customerList();
        // invokeLater keeps runMenu from blocking this thread while waitWindow waits for the
        // frame.
        SwingUtilities.invokeLater(() -> MainLIst.runMenu(item, new JFrame()));
        return LoginWindows.waitWindow(AListFrame.class);
    }

    /** 像用户一样按下工具条按钮 text: 按下鼠标 (记录日志的按钮此时记日志), 放开 */
    private static void press(AListFrame list, String text) throws Exception {
        // Finds the toolbar button by its text among AMenuButton components.
        AbstractButton but = find(list, AMenuButton.class, b -> text.equals(b.getText()));
        SwingUtilities.invokeAndWait(() -> {
            // Press then release with button 1, one click, at point 5,5 inside the button.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
                but.dispatchEvent(new MouseEvent(but, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1,
                        false, MouseEvent.BUTTON1));
        });
    }

    /** 在表格最后一行的第 col 列用这一列的下拉表选出 text (下拉表的编辑框得到焦点时装入各项) */
    private static void pick(JTable grid, int col, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Starts the combo editor on the last row; the items load on FOCUS_GAINED, then the
            // matching item is selected, the last one if several match and none if no item
            // matches.
            grid.editCellAt(grid.getRowCount() - 1, col);
            JComboBox box = (JComboBox) grid.getEditorComponent();
            Component field = box.getEditor().getEditorComponent();
            field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
            for (int i = 0; i < box.getItemCount(); i++)
                if (text.equals(String.valueOf(box.getItemAt(i))))
                    box.setSelectedIndex(i);
        });
    }

    @Test
    void definitionReachesTheGroupPickedFromItsList() throws Exception {
        String count = "SELECT COUNT(*) FROM InfoDefine WHERE menuID = 1 AND butName = '通知' AND groupID = 401";
        AListFrame list = customers(); // 打开过的窗口才在 "窗口" 的列表里
        InfoDefineSetDialog dialog = open(InfoDefineSetDialog.class, -53);
        InfoDefineTest.select(dialog, "#TREESELECT#", InfoDefineTest.customerList());
        JTable grid = find(dialog, JTable.class, t -> true);
        // One definition for the customer list exists before the add.
        assertEquals(1, grid.getRowCount());
        click(button(dialog, "新增"));
        SwingUtilities.invokeAndWait(() -> {
        });
        // Column 0 takes the button, column 1 the group, column 6 the window, and column 4 the
        // title text.
        pick(grid, 0, "通知");
        pick(grid, 1, "财务组");
        pick(grid, 6, "客户列表");
        InfoDefineTest.set(grid, 4, "新客户");
        click(button(dialog, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue(count + " AND winTitle = '客户列表'")));
        // After saving, the new definition is row 1 and shows its group by name.
        assertEquals("财务组", grid.getValueAt(1, 1).toString());

        ServerMain server = new ServerMain();
        // One pass before the press and one after; the sent file must hold a line whose text
        // starts with the definition title and a colon.
        server.runOnce();
        press(list, "通知");
        server.runOnce();
        assertTrue(Files.readString(SmsModem.getSentFile().toPath()).contains("\t13800000002\t新客户: "));

        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(1, 1));
        // Deleting the added row removes its stored definition.
        click(button(dialog, "删除"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0, DBConnect.toInt(DBConnect.queryValue(count)));
    }

    @Test
    void serverMailsTheAddressesPutInTheGroup() throws Exception {
        InfoLnkDialog groups = open(InfoLnkDialog.class, -63);
        InfoDefineTest.select(groups, "#TREESELECT#", TypeInfoModel.getTypes().get(0));
        JTable members = find(groups, JTable.class, t -> true);
        // Row 1 of the group shows an address, ticked and saved as item 9700.
        assertEquals("zhao@example.com", members.getValueAt(1, 1));
        SwingUtilities.invokeAndWait(() -> members.setValueAt(Boolean.TRUE, 1, 2));
        click(button(groups, "保存"));
        // The dialog is closed before the server runs.
        SwingUtilities.invokeAndWait(groups::dispose);
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue("SELECT COUNT(*) FROM InfoLnk WHERE groupID = 400 AND itemID = 9700")));

        ServerMain server = new ServerMain();
        server.runOnce();
        AListFrame list = customers();
        // Pressing a button with no definition sends nothing, so the sent file is never created.
        press(list, "查找");
        server.runOnce();
        assertFalse(SmsModem.getSentFile().exists());
        press(list, "通知");
        server.runOnce();
        // After the notify button, the group's mobile number gets an SMS, and both group addresses
        // receive the mail, compared in sorted order.
        assertTrue(Files.readString(SmsModem.getSentFile().toPath()).contains("\t13800000001\t客户通知: "));
        Address[] to = received().getRecipients(Message.RecipientType.TO);
        assertEquals(List.of("wang@example.com", "zhao@example.com"), Arrays.stream(to).map(Object::toString).sorted().toList());
    }
}
