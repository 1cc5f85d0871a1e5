/*
 * Opens the operation log window through its menu id, narrows the view with the user choice in the
 * header panel, and clears the log. The test checks that only the rows for the chosen user are
 * deleted. Three log rows for two test users are inserted first, and the remaining row and the
 * window are cleaned up in finally.
 */
package com.braleria.gui.right;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.RunFunction;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * R8 操作日志: 表头条件缩小查询, 清除日志 (DELETEEDIT) 确认后只删除与条件相符的行
 */
class AoperationLogFrameTest {
    /**
     * The where text is pasted into the SQL as is; the count comes back as a Number and is widened
     * to long.
     */
    private static long count(String where) throws Exception {
        return ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM AOperationItem WHERE " + where)).longValue();
    }

    private static void press(AoperationLogFrame frame, String name) throws Exception {
        // Toolbar buttons are named but plus the action, e.g. FIND gives butFIND. The click is
        // posted with invokeLater so a confirm dialog it opens cannot block the test thread.
        AbstractButton but = find(frame, AbstractButton.class, b -> ("but" + name).equals(b.getName()));
        SwingUtilities.invokeLater(but::doClick);
    }

    @Test
    void findsAndDeletesTheMatchingRows() throws Exception {
        // Clears leftovers so the rows found are exactly the two for 日志测试.
        DBConnect.update("DELETE FROM AOperationItem WHERE userName IN ('日志测试', '其他用户')");
        DBConnect.update("INSERT INTO AOperationItem (userName, operation) VALUES ('日志测试', '打开'), ('日志测试', '退出'),"
                + " ('其他用户', '打开')");
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(-23, new JFrame()));
        AoperationLogFrame frame = waitWindow(AoperationLogFrame.class);
        try {
            ChoiceEdit user = findAll(find(frame, LogFindPanel.class, p -> true), ChoiceEdit.class).get(0);
            // A single click at (2,2) on the choice's drop-down button starts loading its items.
            SwingUtilities.invokeAndWait(() -> user.getButtonObject().dispatchEvent(new MouseEvent(
                    user.getButtonObject(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false)));
            for (int i = 0; i < 100 && user.getCount() == 0; i++)
                Thread.sleep(50);
            assertTrue(user.getCount() > 0); // 下拉按钮装入日志中的用户
            // A one-element array, so the listener lambda can count into it.
            int[] fired = new int[1];
            user.addVetoableChangeListener(e -> fired[0]++);
            Thread.sleep(4500); // 装载的计时器只响一次, 不会反复发出栏目的值
            assertEquals(0, fired[0]);
            SwingUtilities.invokeAndWait(() -> {
                // Selects the user and fires the choice's action so the value is taken up before
                // FIND.
                user.setValue("日志测试");
                user.actionPerformed(new ActionEvent(user, 4096, ""));
            });
            press(frame, "FIND");
            javax.swing.JTable table = find(frame, TableDisplayElement.class, t -> true).getJTable();
            for (int i = 0; i < 100 && table.getRowCount() != 2; i++)
                Thread.sleep(50);
            assertEquals(2, table.getRowCount());
            press(frame, "DELETEEDIT");
            answerOK();
            // An empty task: once it has run, the event thread has handled everything queued
            // before it, including the delete.
            SwingUtilities.invokeAndWait(() -> {
            });
            assertEquals(0, count("userName = '日志测试'"));
            // The other user's row does not match the condition and survives.
            assertTrue(count("userName = '其他用户'") > 0);
        } finally {
            DBConnect.update("DELETE FROM AOperationItem WHERE userName = '其他用户'");
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
