/*
 * Drives the login dialog as a user would and checks two things. First, choosing an organisation
 * fills the account-set combo. Second, a wrong password brings up an error message, and the right
 * one closes the dialog. Every widget is reached and fed through the LoginWindows helpers, which
 * find components by type and dispatch input on the event thread.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * S3 带组织和帐套的登录: 选择组织后列出它的帐套, 口令检查同 S1
 */
class LoginDialogTest {
    @Test
    void organisationFillsAccountSetsAndAdministratorLogsIn() throws Exception {
        // open returns only once the dialog is showing; the dialog is built on the event thread,
        // where its modal loop then blocks.
        LoginDialog dialog = LoginWindows.open(LoginDialog.class, LoginDialog::new);
        // findAll walks the tree depth-first in component order, so index 0 being the organisation
        // combo and index 1 the account-set combo depends on the dialog's layout order.
        List<JComboBox> combos = findAll(dialog, JComboBox.class);
        JComboBox organ = combos.get(0);
        JComboBox account = combos.get(1);
        assertEquals(3, organ.getItemCount());
        // The first organisation entry is a null placeholder, so the count of 3 is the placeholder
        // plus two organisations.
        assertNull(organ.getItemAt(0));
        // invokeAndWait lets the selection listener finish reloading the account sets before their
        // count is read.
        SwingUtilities.invokeAndWait(() -> organ.setSelectedIndex(1));
        assertEquals("总公司", String.valueOf(organ.getSelectedItem()));
        assertEquals(2, account.getItemCount());
        assertEquals("总公司2024帐套", account.getItemAt(0));

        type(find(dialog, EditElement.class, e -> true), "admin");
        type(find(dialog, PasswordEdit.class, e -> true), "nein");
        click(button(dialog, "确定"));
        // closeMessage waits for the option pane, returns "title|text" and disposes it; left open,
        // the modal message would keep the next click from being handled.
        assertEquals("错误|密码和用户错误!", closeMessage());

        type(find(dialog, PasswordEdit.class, e -> true), "admin");
        click(button(dialog, "确定"));
        // Polls up to 200 times at 50 ms, 10 seconds in all, for the dialog to be disposed after a
        // successful login.
        for (int i = 0; i < 200 && dialog.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(dialog.isDisplayable());
    }
}
