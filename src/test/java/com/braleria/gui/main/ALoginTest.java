/*
 * Drives the login window through the LoginWindows helpers. Each test opens an ALogin, fills the
 * visible ALoginPanel with user "admin" and a password, and presses "确定". The first test checks
 * that a wrong password shows an error message and leaves the window up, and that the right
 * password then closes it. The second test switches to the connection panel and checks that a
 * failing connection test on a wrong port writes no settings file. It then checks that a good port
 * writes host and port to connect.properties before logging in. waitClosed is the shared end check
 * after a successful login.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.ImageButton;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * S1 登录 (错误口令时提示并留在登录框), S2 数据库连接的测试和保存; 未注册时标题带演示版
 */
class ALoginTest {
    private static void login(ALogin login, String pwd) throws Exception {
        // Filtering on isShowing picks the panel actually on screen; the user name and password go
        // to whatever EditElement and PasswordEdit find returns for an always-true predicate.
        ALoginPanel panel = find(login, ALoginPanel.class, p -> p.isShowing());
        type(find(panel, EditElement.class, e -> true), "admin");
        type(find(panel, PasswordEdit.class, e -> true), pwd);
        click(button(panel, "确定"));
    }

    private static void waitClosed(ALogin login) throws Exception {
        // Polls at most 200 times at 50 ms, about 10 seconds, and stops as soon as the window is
        // no longer displayable; the assert below fails if the wait ran out.
        for (int i = 0; i < 200 && login.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(login.isDisplayable());
        // Once the window is gone, initLogin must report success and the shared AhSystemInit must
        // hold user ID 1.
        assertTrue(login.initLogin());
        assertEquals(1, AhSystemInit.getMy(null).getUserID());
    }

    @Test
    void wrongPasswordStaysThenAdministratorLogsIn() throws Exception {
        ALogin login = LoginWindows.open(ALogin.class, ALogin::new);
        assertEquals("登录界面_演示版", login.getTitle());
        login(login, "wrong");
        // closeMessage returns the dismissed message as "title|text", as the expected strings
        // show.
        assertEquals("错误|密码和用户错误!", closeMessage());
        assertTrue(login.isShowing());
        login(login, "admin");
        waitClosed(login);
    }

    @Test
    void connectionTestFailsOnWrongPortAndSavesGoodSettings() throws Exception {
        ALogin login = LoginWindows.open(ALogin.class, ALogin::new);
        ALoginPanel loginPanel = find(login, ALoginPanel.class, p -> true);
        // The enabled CommButton with empty text is the one that brings up the connection panel,
        // which the loop below waits for.
        click(find(loginPanel, CommButton.class, b -> b.getText().isEmpty() && b.isEnabled()));
        AConnectPanel conn = null;
        // Waits at most 100 x 50 ms for a showing AConnectPanel; conn stays null and the assert
        // fails if none appears.
        for (int i = 0; i < 100 && null == conn; i++) {
            Thread.sleep(50);
            conn = find(login, AConnectPanel.class, p -> p.isShowing());
        }
        assertNotNull(conn);
        // The port field is found by its value "3306", so this lookup depends on that being the
        // value shown.
        EditElement port = find(conn, EditElement.class, e -> "3306".equals(e.getText()));
        ImageButton test = find(conn, ImageButton.class, b -> true);
        File saved = new File(SystemEnv.getUserDir(), "connect.properties");
        // Removing the file first lets the test tell that the failed test writes nothing and the
        // good test writes the file.
        saved.delete();

        type(port, "3399");
        click(test);
        assertTrue(closeMessage().startsWith("数据库连接错误|"));
        assertFalse(saved.exists());

        type(port, "3306");
        click(test);
        // File.length is 0 while the file is missing, so this waits up to 5 seconds for it to
        // appear with content.
        for (int i = 0; i < 100 && saved.length() == 0; i++) {
            Thread.sleep(50);
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(saved)) {
            p.load(in);
        }
        assertEquals("3306", p.getProperty("port"));
        assertEquals("localhost", p.getProperty("host"));

        // Excluding the ImageButton skips the connection test button; the button clicked here is
        // expected to return to the login panel, and the sleep gives that switch time before
        // typing.
        click(find(conn, CommButton.class, b -> b.getText().isEmpty() && b.isEnabled() && !(b instanceof ImageButton)));
        Thread.sleep(300);
        login(login, "admin");
        waitClosed(login);
    }
}
