/*
 * Creates user pwdtest with password old, checks that login works, opens the change-password
 * dialog from menu -2, and verifies that two different new entries are refused with an error while
 * matching ones close the dialog and replace the stored password. Each checkPWD call uses the user
 * name and password set just before it on the shared LoginIni.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.organ.AUserItem;
import java.util.List;
import javax.swing.JFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * M5 修改口令: 两次输入不同时提示"密码不一致", 修改后下次登录用新口令
 */
class ChangePWDDialogTest {
    @AfterEach
    void removeUser() throws Exception {
        DBConnect.update("DELETE FROM AUserItem WHERE account = 'pwdtest'");
    }

    @Test
    void mismatchIsRefusedAndChangeIsUsedAtNextLogin() throws Exception {
        // Deleted here as well, in case an earlier run left the account behind.
        DBConnect.update("DELETE FROM AUserItem WHERE account = 'pwdtest'");
        DBConnect.update("INSERT INTO AUserItem (name, account, PWD) VALUES ('改口令', 'pwdtest', 'old')");
        LoginIni ini = LoginIni.getLoginIni();
        // A fresh user item is set before checkPWD, and the old password must pass before the
        // dialog opens.
        SystemEnv.setUserItem(new AUserItem());
        ini.setUserName("pwdtest");
        ini.setUserPWD("old");
        assertTrue(ini.checkPWD(1));

        ChangePWDDialog dialog = LoginWindows.open(ChangePWDDialog.class, () -> {
            RunFunction.runMenu(-2, new JFrame());
            return null;
        });
        List<PasswordEdit> fields = findAll(dialog, PasswordEdit.class);
        // The first password field starts out holding the current password.
        assertEquals("old", fields.get(0).getText());
        type(fields.get(0), "new1");
        type(fields.get(1), "new2");
        click(button(dialog, "确定"));
        assertEquals("错误|密码不一致", closeMessage());

        type(fields.get(1), "new1");
        click(button(dialog, "确定"));
        // Polls up to about ten seconds for the dialog to be disposed after the matching entry.
        for (int i = 0; i < 200 && dialog.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(dialog.isDisplayable());
        // The old password now fails and new1 passes.
        ini.setUserPWD("old");
        assertFalse(ini.checkPWD(1));
        ini.setUserPWD("new1");
        assertTrue(ini.checkPWD(2));
    }
}
