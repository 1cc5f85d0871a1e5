/*
 * Exercises LoginIni.checkPWD against a throwaway user row that is inserted before each test and
 * deleted after it. The login helper sets the name and password on the shared LoginIni instance
 * and passes an attempt count. The tests cover a wrong password or unknown user, freezing after
 * repeated failures, and the administrator requirement when client management is set on the
 * current user item.
 */
package com.braleria.model.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.model.organ.AUserItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 口令检查的规则: 错误口令, 连续输错冻结, 冻结的用户, 口令修改
 */
class LoginIniTest {
    private final LoginIni ini = LoginIni.getLoginIni();

    @BeforeEach
    void addUser() throws Exception {
        DBConnect.update("DELETE FROM AUserItem WHERE account = 'trytest'");
        // The row allows a password count of 2, the attempt at which the freeze test expects an
        // exception instead of false.
        DBConnect.update("INSERT INTO AUserItem (name, account, PWD, lngPWCount) VALUES ('试用', 'trytest', 'good', 2)");
        // A fresh AUserItem replaces whatever earlier tests left. A successful login fills it in,
        // as the name check after the good password shows.
        SystemEnv.setUserItem(new AUserItem());
    }

    @AfterEach
    void removeUser() throws Exception {
        DBConnect.update("DELETE FROM AUserItem WHERE account = 'trytest'");
    }

    /**
     * count is the attempt number and is passed straight to checkPWD.
     */
    private boolean login(String user, String pwd, int count) throws Exception {
        ini.setUserName(user);
        ini.setUserPWD(pwd);
        return ini.checkPWD(count);
    }

    @Test
    void wrongPasswordOrUserIsRefused() throws Exception {
        assertFalse(login("trytest", "bad", 1));
        assertFalse(login("nobody", "good", 1));
        assertTrue(login("trytest", "good", 2));
        assertEquals("试用", SystemEnv.getUserItem().getName());
    }

    @Test
    void tooManyWrongPasswordsFreezeTheUser() throws Exception {
        assertFalse(login("trytest", "bad", 1));
        // The second wrong attempt throws instead of returning false, and the suspend column of
        // the row becomes 1.
        Exception ex = assertThrows(Exception.class, () -> login("trytest", "bad", 2));
        assertTrue(ex.getMessage().contains("冻结"), ex.getMessage());
        assertEquals(1, ((Number) DBConnect.queryValue("SELECT suspend FROM AUserItem WHERE account = 'trytest'")).intValue());
        // Once the user is suspended, even the right password throws.
        assertThrows(Exception.class, () -> login("trytest", "good", 1));
    }

    @Test
    void clientManageLoginNeedsAnAdministrator() throws Exception {
        // With client management set on the current user item, the ordinary user is refused while
        // the admin account is accepted.
        SystemEnv.getUserItem().setClientManage(true);
        assertFalse(login("trytest", "good", 1));
        assertTrue(login("admin", "admin", 1));
    }
}
