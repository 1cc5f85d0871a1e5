/*
 * Tests the company information form opened from menu 5 in one scripted session. A wrong tax
 * number length and an empty name are each refused with a prompt, and the name check holds on
 * every try. An empty phone asks for confirmation, and the form then saves with a NULL phone and
 * closes. After the test the seed Company row is written back.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitIn;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.form.FormDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L6 菜单 公司资料 (类型 6) 打开 FormDialog: 显示公司资料的一行; 确定时必须输入的字段, 保存检查的错误和提示,
 * 通过后 "数据已保存" 并关闭
 */
class FormDialogTest {
    @AfterEach
    void restore() throws Exception {
        // Puts back the seed values the opening assertions expect, so a failed run does not spoil
        // the next one.
        DBConnect.update("UPDATE Company SET name = '博乐商贸有限公司', taxNo = '110108123456789', phone = '010-88886666' WHERE keyID = 1");
    }

    private static JTextComponent field(FormDialog dialog, String name) {
        // Finds a text field by its component name; the names used match the Company column names.
        return find(dialog, JTextComponent.class, t -> name.equals(t.getName()));
    }

    private static FormDialog open() throws Exception {
        MainWindow.login();
        // Queued with invokeLater so the test thread stays free to wait for the form window.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(5, false, 0, new JFrame()));
        return waitWindow(FormDialog.class);
    }

    @Test
    void companyFormChecksAndSaves() throws Exception {
        FormDialog dialog = open();
        assertTrue(dialog.getTitle().startsWith("公司资料"));
        assertEquals("110108123456789", field(dialog, "taxNo").getText());
        type(field(dialog, "taxNo"), "123");
        click(button(dialog, "确定"));
        // "123" has 3 characters, neither 15 nor 18, so the tax number check fails.
        assertEquals("提示信息|税号应为15位或18位", closeMessage());
        click(button(dialog, "退出"));
        // Flushes the event queue so the exit has finished before the form is opened again.
        SwingUtilities.invokeAndWait(() -> {
        });
        dialog = open();
        // The refused save wrote nothing, so the stored tax number is unchanged.
        assertEquals("110108123456789", field(dialog, "taxNo").getText());
        type(field(dialog, "name"), "");
        // 每按一次确定都检查, 不只是前两次
        for (int i = 0; i < 3; i++) {
            click(button(dialog, "确定"));
            assertEquals("提示信息|公司名称不能为空!", closeMessage());
        }
        type(field(dialog, "name"), "博乐科技有限公司");
        // 18 characters pass the tax number length check.
        type(field(dialog, "taxNo"), "91110108123456789X");
        type(field(dialog, "phone"), "");
        click(button(dialog, "确定"));
        assertEquals("没有填写电话需要继续吗?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        assertEquals("提示信息|数据已保存", closeMessage());
        SwingUtilities.invokeAndWait(() -> {
        });
        assertFalse(dialog.isShowing());
        // The empty phone is stored as NULL, not as an empty string.
        assertEquals(1L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Company WHERE name = '博乐科技有限公司'"
                + " AND taxNo = '91110108123456789X' AND phone IS NULL")).longValue());
    }
}
