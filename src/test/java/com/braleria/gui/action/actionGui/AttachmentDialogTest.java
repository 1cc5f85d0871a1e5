/*
 * Drives the attachment dialog for form 1, record 1 from start to finish: it adds an attachment
 * from a temp file, saves it, checks the unsaved-change prompt, reopens the dialog, saves a copy,
 * and deletes the attachment. The stored bytes are compared both in the copy and in the folder
 * that FileDataUtil.getFilePath returns for "attach" plus the row's keyID. After each test, the
 * database rows are removed and every window opened during the test is closed.
 */
package com.braleria.gui.action.actionGui;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.DB.utilDB.FileDataUtil;
import com.braleria.gui.action.extendAction.AttachmentAction;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * L18 附加维护: 新增附件 (选择文件), 保存, 换行时提示保存, 重新打开, 另存为, 删除
 */
class AttachmentDialogTest {
    @TempDir
    Path m_dir;
    /**
     * This list holds the windows that existed when the test instance was built; closeNew closes
     * only windows opened after that.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM AttachmentItem WHERE formID=1 AND refKeyID=1");
        LoginWindows.closeNew(m_before);
    }

    /** 像客户列表的 "附件" 按钮一样打开: 窗体 1, 记录 1 */
    private AttachmentDialog open() throws Exception {
        AttachmentAction action = new AttachmentAction("ATTACHMENT");
        // The owner window is a Swing component, so it is created on the event thread.
        SwingUtilities.invokeAndWait(() -> action.setWindow(new ArchesDialog((JFrame) null, false)));
        action.setFormID(1);
        action.setRefKeyID(1);
        // The action is queued without waiting so that the test thread can go on to waitWindow
        // while the dialog opens.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        return waitWindow(AttachmentDialog.class);
    }

    /**
     * Returns once every event queued before it has been handled, so clicks and their follow-up
     * work are done before the next check.
     */
    private static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** 像用户一样点进栏目 (取得焦点) 再输入 */
    private static void enter(EditElement field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.focusGained(null));
        type(field, text);
    }

    @Test
    void addSaveReopenSaveAsDelete() throws Exception {
        // Client files, an admin login and the system environment are set up before the dialog
        // opens.
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni.getLoginIni().setUserName("admin");
        LoginIni.getLoginIni().setUserPWD("admin");
        LoginIni.getLoginIni().checkPWD(1);
        AhSystemInit.getMy(null).setSystemEnv();
        // A zero byte, a byte above 0x7F and a newline make any text-style handling of the file
        // show up in the byte comparisons below.
        byte[] bytes = { 'a', 0, 1, (byte) 0xe5, '\n' };
        File source = Files.write(m_dir.resolve("合同.bin"), bytes).toFile();

        AttachmentDialog dialog = open();
        click(button(dialog, "新增"));
        idle();
        // Field 0 gets the code and field 1 gets the title, which reappears in table column 1
        // after reopening.
        List<EditElement> edits = findAll(dialog, EditElement.class);
        enter(edits.get(0), "A01");
        enter(edits.get(1), "合同");
        click(button(dialog, "选择文件"));
        chooseFile(source);
        idle();
        click(button(dialog, "保存"));
        idle();
        // Starting a second new row and typing A02 leaves unsaved changes, so selecting row 0
        // raises the save prompt, which closeMessage returns as "title|text".
        click(button(dialog, "新增"));
        idle();
        enter(edits.get(0), "A02");
        JTable table = find(dialog, TableDisplayElement.class, t -> true).getJTable();
        SwingUtilities.invokeLater(() -> table.setRowSelectionInterval(0, 0));
        assertEquals("提示信息|数据改变,是否需要保存?", closeMessage());
        // The dialog is disposed without saving A02, so the reopened dialog should list only the
        // first attachment.
        SwingUtilities.invokeAndWait(dialog::dispose);

        dialog = open();
        JTable reopened = find(dialog, TableDisplayElement.class, t -> true).getJTable();
        assertEquals(1, reopened.getRowCount());
        assertEquals("合同", reopened.getValueAt(0, 1));
        assertEquals("合同.bin", reopened.getValueAt(0, 2));
        SwingUtilities.invokeAndWait(() -> reopened.setRowSelectionInterval(0, 0));
        File copy = m_dir.resolve("copy.bin").toFile();
        click(button(dialog, "另存为"));
        chooseFile(copy);
        idle();
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // The stored file sits in a folder derived from the attachment's keyID and keeps the
        // chosen file's name.
        Object key = DBConnect.queryValue("SELECT keyID FROM AttachmentItem WHERE formID=1 AND refKeyID=1");
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileDataUtil.getFilePath("attach" + key), "合同.bin").toPath()));

        click(button(dialog, "删除"));
        answerOK();
        idle();
        assertEquals(0, reopened.getRowCount());
        // A null result means that no AttachmentItem row is left for form 1, record 1.
        assertEquals(null, DBConnect.queryValue("SELECT keyID FROM AttachmentItem WHERE formID=1 AND refKeyID=1"));
    }
}
