/*
 * Drives the user, work-group and member administration dialogs opened by menu id, checking
 * database rows after each step. Before each test the client file is loaded and admin logs in
 * through LoginIni, then AhSystemInit builds the session. After each test, windows opened since
 * m_before are closed and rows with the test account, group code T1 and client keys above 400 are
 * deleted. The user test also logs in as the new user and checks that wrong passwords up to the
 * allowed count freeze the account.
 */
package com.braleria.gui.right;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.clientGui.ClientEditDialog;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.wfRole.DepartmentModel;

import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * R1 用户管理, R2 工作组管理, R3 会员组管理, R4 会员管理: 没有选择时修改的提示, 新增 (属性和成员页), 修改, 删除;
 * 新用户用给的口令登录, 连续输错达到验证次数时被冻结
 */
class RightAdminTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @BeforeEach
    void login() throws Exception {
        // Client definitions are loaded before the login check; checkPWD is given 1 as the attempt
        // number and must succeed for admin.
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        assertTrue(ini.checkPWD(1));
        AhSystemInit.getMy(null).setSystemEnv();
    }

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
        DBConnect.update("DELETE FROM AUserItem WHERE account = 'newuser'");
        DBConnect.update("DELETE FROM AGroupItem WHERE code = 'T1'");
        DBConnect.update("DELETE FROM ClientItem WHERE keyID > 400");
    }

    private static <T extends Window> T open(int menu, Class<T> type) throws Exception {
        // invokeLater keeps the test thread free while the menu opens its dialog, which waitWindow
        // then returns.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(menu, new JFrame()));
        return waitWindow(type);
    }

    private static void press(Container window, String name) {
        // Buttons are found by component name "but" plus the action, e.g. "DELETEEDIT" matches a
        // button named "butDELETEEDIT".
        click(find(window, AbstractButton.class, b -> ("but" + name).equals(b.getName())));
    }

    private static JTable table(Container window) {
        // Returns the inner JTable of the first TableDisplayElement in the window.
        return find(window, TableDisplayElement.class, t -> true).getJTable();
    }

    private static void select(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    /** 勾选成员页里的一个选择框, 按确定, 等编辑窗口关闭 */
    private static void checkAndOK(Window edit, String member) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(edit, CheckEdit.class, c -> member.equals(c.getText())).doClick());
        click(button(edit, "确定"));
        // Waits up to 100 × 50 ms, 5 s, for the edit window to be disposed after saving; it does
        // not fail if it stays open, the later database checks do.
        for (int i = 0; i < 100 && edit.isDisplayable(); i++)
            Thread.sleep(50);
    }

    private static long count(String sql) throws Exception {
        // Also reads a single int column such as suspend, not only COUNT(*).
        return DBConnect.toInt(DBConnect.queryValue(sql));
    }

    /** 删除表格的 row 行 (确认) */
    private static void delete(Container window, int row) throws Exception {
        select(table(window), row);
        press(window, "DELETEEDIT");
        // answerOK confirms the delete prompt; the empty invokeAndWait returns after events
        // already queued by the delete have run.
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void userIsAddedLogsInIsFrozenAndDeleted() throws Exception {
        AUserDialog dialog = open(-14, AUserDialog.class);
        // Modify with no row selected must show the choose-a-user error.
        press(dialog, "UPDATECOMMACTION");
        assertEquals("错误|请选择用户", closeMessage());
        Object sales = new DepartmentModel(false).getTreeNodes("").get(1);
        // Sends the tree-selection property the dialog listens for with the second department
        // node, which lists one user.
        SwingUtilities.invokeAndWait(() -> dialog.propertyChange(new PropertyChangeEvent(this, "#TREESELECT#", null, sales)));
        JTable table = table(dialog);
        assertEquals(1, table.getRowCount());
        assertEquals("lixs", table.getValueAt(0, 1));

        press(dialog, "NEWEDIT");
        UserEditDialog edit = waitWindow(UserEditDialog.class);
        type(findAll(edit, EditElement.class).get(0), "新用户");
        type(findAll(edit, EditElement.class).get(1), "newuser");
        PasswordEdit pwd = findAll(edit, PasswordEdit.class).get(1);
        type(pwd, "pw");
        SwingUtilities.invokeAndWait(() -> pwd.getInputVerifier().verify(pwd)); // 离开口令框
        // The single IntegerEdit holds the allowed failed-attempt count; the check below reads it
        // back as lngPWCount 2.
        type(find(edit, IntegerEdit.class, c -> true), "2");
        checkAndOK(edit, "销售组");
        // The saved row must carry the typed account, password and count, be linked to group 400
        // through AGroupUser and have businessID 401.
        assertEquals(1, count("SELECT COUNT(*) FROM AUserItem u JOIN AGroupUser g ON g.userID = u.keyID AND g.groupID = 400"
                + " WHERE account = 'newuser' AND PWD = 'pw' AND lngPWCount = 2 AND businessID = 401"));
        // The table refreshes asynchronously, so poll up to 5 s for the new second row before
        // asserting.
        for (int i = 0; i < 100 && table.getRowCount() != 2; i++)
            Thread.sleep(50);
        assertEquals(2, table.getRowCount());

        select(table, 1);
        press(dialog, "UPDATECOMMACTION");
        edit = waitWindow(UserEditDialog.class);
        // Edit shows the existing membership ticked; clicking it again unticks it, so the saved
        // user must have the new mobile and no AGroupUser row.
        assertTrue(find(edit, CheckEdit.class, c -> "销售组".equals(c.getText())).isSelected());
        type(findAll(edit, EditElement.class).get(2), "139");
        checkAndOK(edit, "销售组");
        assertEquals(1, count("SELECT COUNT(*) FROM AUserItem WHERE account = 'newuser' AND mobile = '139'"
                + " AND keyID NOT IN (SELECT userID FROM AGroupUser)"));

        // Reuses the login object with the new account: a good password passes on attempt 1, a bad
        // one fails on attempt 1 and throws on attempt 2, matching lngPWCount 2, and suspend
        // becomes 1.
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("newuser");
        ini.setUserPWD("pw");
        assertTrue(ini.checkPWD(1));
        ini.setUserPWD("bad");
        assertFalse(ini.checkPWD(1));
        assertThrows(Exception.class, () -> ini.checkPWD(2));
        assertEquals(1, count("SELECT suspend FROM AUserItem WHERE account = 'newuser'"));

        // Row 1 is the new user, second in the department list.
        delete(dialog, 1);
        assertEquals(0, count("SELECT COUNT(*) FROM AUserItem WHERE account = 'newuser'"));
    }

    @Test
    void workGroupWithUsersIsAddedEditedAndDeleted() throws Exception {
        AGroupDialog dialog = open(-13, AGroupDialog.class);
        // Modify with no selection must show the choose-a-group error.
        press(dialog, "UPDATECOMMACTION");
        assertEquals("错误|请选择工作组", closeMessage());
        press(dialog, "NEWEDIT");
        GroupEditDialog edit = waitWindow(GroupEditDialog.class);
        type(findAll(edit, EditElement.class).get(0), "测试组");
        type(findAll(edit, EditElement.class).get(1), "T1");
        // Ticks one user as member; the check expects that user's key 400 in AGroupUser and
        // isGroup 1 on the new group.
        checkAndOK(edit, "李销售");
        assertEquals(1, count("SELECT COUNT(*) FROM AGroupItem g JOIN AGroupUser u ON u.groupID = g.keyID"
                + " WHERE code = 'T1' AND isGroup = 1 AND u.userID = 400"));

        // The new group is expected at row 2 of the list.
        select(table(dialog), 2);
        press(dialog, "UPDATECOMMACTION");
        edit = waitWindow(GroupEditDialog.class);
        type(findAll(edit, EditElement.class).get(2), "备注");
        // Unticking the same member while adding a memo must leave the group with no members.
        checkAndOK(edit, "李销售");
        assertEquals(1, count("SELECT COUNT(*) FROM AGroupItem WHERE code = 'T1' AND memo = '备注'"
                + " AND keyID NOT IN (SELECT groupID FROM AGroupUser)"));
        delete(dialog, 2);
        assertEquals(0, count("SELECT COUNT(*) FROM AGroupItem WHERE code = 'T1'"));
        SwingUtilities.invokeAndWait(dialog::dispose);

        // Menu -41 opens the same dialog class, which here lists a single group.
        dialog = open(-41, AGroupDialog.class);
        assertEquals("经销商", table(dialog).getValueAt(0, 1));
        assertEquals(1, table(dialog).getRowCount());
    }

    @Test
    void memberWithGroupsIsAddedAndDeleted() throws Exception {
        ACompanyDialog dialog = open(-42, ACompanyDialog.class);
        press(dialog, "UPDATECOMMACTION");
        // The member dialog shows the same choose-a-user error as the user dialog.
        assertEquals("错误|请选择用户", closeMessage());
        press(dialog, "NEWEDIT");
        // Nothing is typed, so the name checked in the database comes from the form's own default;
        // only the group is ticked.
        checkAndOK(waitWindow(ClientEditDialog.class), "经销商");
        assertEquals(1, count("SELECT COUNT(*) FROM ClientItem c JOIN AGroupClient g ON g.clientID = c.keyID"
                + " WHERE g.groupID = 402 AND c.name = '新会员'"));
        // The new member is the third row; deleting it must remove its group link too, leaving
        // exactly one AGroupClient row.
        assertEquals(3, table(dialog).getRowCount());
        delete(dialog, 2);
        assertEquals(0, count("SELECT COUNT(*) FROM ClientItem WHERE keyID > 400"));
        assertEquals(1, count("SELECT COUNT(*) FROM AGroupClient"));
    }
}
