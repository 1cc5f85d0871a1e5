/*
 * Opens the sales list under a given form ID, opens its find dialog and works the customer
 * reference field. A value not in the reference gives an error, a row picked in the reference
 * dialog fills the field, F12 opens the customer list dialog, and F11 shows a refresh message. The
 * test then runs the query twice, confirms, and checks that only the chosen customer's sale is
 * listed. The second test checks that after F11 the reference button still opens the dialog with
 * all nine customers. Windows opened by each test are closed afterwards.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindFormDialog;
import com.braleria.gui.listPanel.AListDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.refence.RefenceDialog;
import com.braleria.model.listModel.AListModel;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L20 销售列表条件查询的客户参考: 不在参考中的值报错, 选取的客户放入查找栏目, F11 刷新, 确定后只列出该客户的销售;
 * L16 F12 打开参考后面的客户列表
 */
class ListLookupTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
    }

    /**
     * The handler is called directly with an event sourced at the edit component; invokeLater is
     * used because the keys open a dialog or a message that would block an invokeAndWait.
     */
    private static void key(TextFieldRef field, int code) {
        Component edit = field.getEditObject();
        SwingUtilities.invokeLater(() -> field.keyReleased(new KeyEvent(edit, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void customerLookupFillsFieldRefreshesAndOpensItsList() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> FormFactory.getListFrame(new AListModel(3, 0, null)).setFormID("List3_0", true));
        AListFrame frame = waitWindow(AListFrame.class);
        click(button(frame, "查找"));
        FindFormDialog findForm = waitWindow(FindFormDialog.class);
        TextFieldRef customer = find(findForm, TextFieldRef.class, t -> "customerID".equals(t.getName()));
        Component edit = customer.getEditObject();
        // Focus is gained before typing, so the field's focus handling runs as it would for a
        // user.
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new FocusEvent(edit, FocusEvent.FOCUS_GAINED)));
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) edit).setText("999"));
        // Verification runs later because a failing value shows a modal message, which
        // closeMessage then waits for and closes.
        SwingUtilities.invokeLater(() -> ((JComponent) edit).getInputVerifier().verify((JComponent) edit));
        assertTrue(closeMessage().startsWith("错误信息|客户: 999"));
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) edit).setText(""));
        Component but = customer.getButtonObject();
        // invokeLater, because the click opens the modal reference dialog.
        SwingUtilities.invokeLater(() -> but.dispatchEvent(new MouseEvent(but, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        RefenceDialog dialog = waitWindow(RefenceDialog.class);
        JTable table = find(dialog, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> {
            // Selects row 7 and sends the CONFIRM property change that the dialog takes as its
            // confirm step.
            table.setRowSelectionInterval(7, 7);
            dialog.propertyChange(new PropertyChangeEvent(this, "CONFIRM", null, null));
        });
        // Waits up to about 5 s for the dialog to close, then lets the queued events run before
        // the field is read.
        for (int i = 0; i < 100 && dialog.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
        // The field may show either the chosen customer's key or its name, so both are accepted.
        assertTrue(customer.getText().contains("7") || customer.getText().contains("广州珠江五金"), customer.getText());
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new FocusEvent(edit, FocusEvent.FOCUS_GAINED)));
        key(customer, KeyEvent.VK_F12);
        AListDialog list = waitWindow(AListDialog.class);
        assertTrue(list.getTitle().startsWith("客户列表"));
        SwingUtilities.invokeAndWait(list::dispose);
        key(customer, KeyEvent.VK_F11);
        assertEquals("提示信息|数据已刷新!", closeMessage());
        // 再按一次查询, 结果表照样显示
        for (int i = 0; i < 2; i++) {
            // Each query is followed by an empty EDT task so that the next click comes only after
            // the previous query's events have run.
            click(button(findForm, "查询"));
            SwingUtilities.invokeAndWait(() -> {
            });
        }
        assertNotNull(find(findForm, TableDisplayElement.class, t -> t.isShowing()));
        click(button(findForm, "确定"));
        // Waits up to about 5 s for the find dialog to close, then a further 500 ms and an EDT
        // flush before the sales grid is read.
        for (int i = 0; i < 100 && findForm.isShowing(); i++)
            Thread.sleep(50);
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
        });
        JTable sales = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        assertEquals(1, sales.getRowCount());
        // Column 2 of the single remaining row holds the customer picked in the reference dialog.
        assertEquals("广州珠江五金", sales.getValueAt(0, 2));
    }

    /** F11 刷新 (参考缓存清除) 后按参考按钮: 参考对话框照常打开, 列出全部客户 */
    @Test
    void lookupButtonAfterRefreshOpensTheLookup() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> FormFactory.getListFrame(new AListModel(3, 0, null)).setFormID("List3_0", true));
        click(button(waitWindow(AListFrame.class), "查找"));
        FindFormDialog findForm = waitWindow(FindFormDialog.class);
        TextFieldRef customer = find(findForm, TextFieldRef.class, t -> "customerID".equals(t.getName()));
        Component edit = customer.getEditObject(), but = customer.getButtonObject();
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new FocusEvent(edit, FocusEvent.FOCUS_GAINED)));
        key(customer, KeyEvent.VK_F11);
        assertEquals("提示信息|数据已刷新!", closeMessage());
        SwingUtilities.invokeLater(() -> but.dispatchEvent(new MouseEvent(but, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        RefenceDialog dialog = waitWindow(RefenceDialog.class);
        // With the cache cleared by F11, the dialog still lists all nine customers.
        assertEquals(9, find(dialog, TableDisplayElement.class, t -> t.isShowing()).getJTable().getRowCount());
    }
}
