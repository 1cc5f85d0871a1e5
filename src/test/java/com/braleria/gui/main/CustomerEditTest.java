/*
 * Exercises the customer list through Swing: adding with its duplicate-code and missing-phone
 * checks, deleting with the sales-record check, copying, setting a default value, freezing and
 * unfreezing, a user action, a missing form layout, the batch edit dialog, and editing in place.
 * Values go into the edit model the way edit fields send them, and results are read back with SQL.
 * close resets the customer rows, default values and form file that these tests change, and closes
 * the windows opened since m_before.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitIn;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.NoFreezeDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L4 客户列表中新增 / 保存 (提示和错误的检查) / 删除 (删除检查); L5 复制; L12 设为缺省值;
 * L13 禁用 (状态修改按钮); L14 取消禁用; L25 用户的按钮 (actionClass); 批量编辑的表单 (ListEditDialog) 保存改过的行;
 * 在列表中直接编辑 (ListEditPanel): 离开改过的记录时问是否保存
 */
class CustomerEditTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());
    private AListFrame m_frame;

    @AfterEach
    void close() throws Exception {
        // Keeps customers up to keyID 8, restores the name and phone of customer 2 changed by the
        // batch and in-place tests, unfreezes all, clears the defaults of form 1 and puts back its
        // layout file.
        DBConnect.update("DELETE FROM Customer WHERE keyID > 8");
        DBConnect.update("UPDATE Customer SET frozen = 0, name = '北京东方电器', phone = '010-65002002' WHERE keyID = 2");
        DBConnect.update("UPDATE Customer SET frozen = 0");
        DBConnect.update("UPDATE EditField SET defaultValue = NULL WHERE formID = 1");
        DBConnect.update("UPDATE FormModel SET formFile = 'form1.xml' WHERE keyID = 1");
        LoginWindows.closeNew(m_before);
    }

    /**
     * Menu 1 opens the customer list; its edit model is returned for the edit calls.
     */
    private IEditOperation open() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        return m_frame.getEditOperationModel();
    }

    private void select(int row) throws Exception {
        JTable table = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    /** 编辑框的值改变 (编辑框通知编辑模型的方式) */
    private static void edit(IEditOperation op, String name, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                op.vetoableChange(new PropertyChangeEvent(op, name, null, value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Phone is left empty, which makes saving warn.
     */
    private FormEditDialog newCustomer(IEditOperation op, String code) throws Exception {
        click(button(m_frame, "新增"));
        FormEditDialog dialog = waitWindow(FormEditDialog.class);
        edit(op, "code", code);
        edit(op, "name", "新客户");
        return dialog;
    }

    private static Object value(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    @Test
    void newCustomerIsCheckedSavedAndDeleted() throws Exception {
        IEditOperation op = open();
        FormEditDialog dialog = newCustomer(op, "C001");
        click(button(dialog, "保存"));
        // C001 exists, so saving is refused; with C010 the missing phone only warns, and OK saves.
        assertEquals("提示信息|客户编码已经存在!", closeMessage());
        edit(op, "code", "C010");
        click(button(dialog, "保存"));
        String warning = waitIn(JOptionPane.class).getMessage().toString();
        // Only the start and end of the warning are fixed; the text between is not checked.
        assertTrue(warning.startsWith("没有输入电话,") && warning.endsWith("需要继续吗?"), warning);
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("新客户", value("SELECT name FROM Customer WHERE code = 'C010'"));
        SwingUtilities.invokeAndWait(dialog::dispose);
        // Row 0 has sales and cannot be deleted; row 8, after the eight kept customers, is
        // expected to be the new C010 and is removed.
        select(0);
        click(button(m_frame, "删除"));
        answerOK();
        assertEquals("提示信息|客户已有销售记录, 不能删除!", closeMessage());
        select(8);
        click(button(m_frame, "删除"));
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(null, value("SELECT name FROM Customer WHERE code = 'C010'"));
    }

    @Test
    void copyAndDefaultsGoIntoNewRecords() throws Exception {
        IEditOperation op = open();
        // Row 2 becomes the default source: its regionCode 0102 is stored as the field default,
        // then 复制 gives a new record with a null key, saved as C011 with the copied name.
        select(2);
        click(button(m_frame, "设为缺省值"));
        assertEquals("设置为系统缺省值?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("0102", value("SELECT defaultValue FROM EditField WHERE formID = 1 AND name = 'regionCode'"));
        click(button(m_frame, "复制"));
        FormEditDialog dialog = waitWindow(FormEditDialog.class);
        assertEquals(null, op.getEditModel().getKeyField().getValue());
        edit(op, "code", "C011");
        click(button(dialog, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("天津海河实业", value("SELECT name FROM Customer WHERE code = 'C011'"));
        // addNew is called directly from the test thread, and the new record takes regionCode from
        // the stored default.
        op.addNew();
        assertEquals("0102", op.getEditModel().getField("regionCode").getValue());
    }

    @Test
    void stateButtonFreezesAndNoFreezeReleases() throws Exception {
        open();
        // Row 1 is C002, and 禁用 sets its frozen flag to 1.
        select(1);
        click(button(m_frame, "禁用"));
        answerOK();
        assertEquals("提示信息|执行成功!", closeMessage());
        assertEquals(1, DBConnect.toInt(value("SELECT frozen FROM Customer WHERE code = 'C002'")));
        click(button(m_frame, "取消禁用"));
        NoFreezeDialog dialog = waitWindow(NoFreezeDialog.class);
        assertEquals("客户列表_演示版", dialog.getTitle());
        JTable table = find(dialog, JTable.class, t -> t.isShowing());
        // The dialog's table fills after it opens, so its row count is polled for about five
        // seconds; the single frozen customer is listed.
        for (int i = 0; i < 100 && table.getRowCount() == 0; i++)
            Thread.sleep(50);
        assertEquals(1, table.getRowCount());
        click(button(dialog, "全选"));
        click(button(dialog, "取消禁用"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0, DBConnect.toInt(value("SELECT SUM(frozen) FROM Customer")));
        // 清除备注 is a user-defined button; it clears the memo set here by SQL on customer 1.
        DBConnect.update("UPDATE Customer SET memo = '老客户' WHERE keyID = 1");
        select(0);
        click(button(m_frame, "清除备注"));
        assertEquals("提示信息|执行成功!", closeMessage());
        assertEquals(null, value("SELECT memo FROM Customer WHERE keyID = 1"));
    }

    @Test
    void formWithoutLayoutIsNotSetUp() throws Exception {
        // Without a form file, 新增 reports that the edit screen is not set up instead of opening a
        // form.
        DBConnect.update("UPDATE FormModel SET formFile = NULL WHERE keyID = 1");
        open();
        click(button(m_frame, "新增"));
        assertEquals("提示信息|编辑界面未设置", closeMessage());
    }

    @Test
    void batchEditFormSavesChangedRows() throws Exception {
        MainWindow.login();
        // Menu 9's 修改 shows all eight customers in one editable table, where row 1 is keyID 2.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(9, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        select(1);
        click(button(m_frame, "修改"));
        com.braleria.gui.form.ListEditDialog dialog = waitWindow(com.braleria.gui.form.ListEditDialog.class);
        javax.swing.table.TableModel rows = find(dialog, com.braleria.gui.element.table.TableEdit.class, t -> true)
                .getTable().getModel();
        assertEquals(8, rows.getRowCount());
        SwingUtilities.invokeAndWait(() -> rows.setValueAt("东方电器集团", 1, 2));
        click(button(dialog, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("东方电器集团", value("SELECT name FROM Customer WHERE keyID = 2"));
    }

    @Test
    void inPlaceEditAsksBeforeLeavingAChangedRecord() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(10, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        IEditOperation op = m_frame.getEditOperationModel();
        select(1);
        // Menu 10 edits the selected record in the list itself; after row 1's phone changes,
        // moving to row 2 raises the save prompt, so the move is posted with invokeLater.
        edit(op, "phone", "010-65009999");
        JTable table = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeLater(() -> table.setRowSelectionInterval(2, 2));
        assertEquals("数据改变,是否需要保存?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("010-65009999", value("SELECT phone FROM Customer WHERE keyID = 2"));
    }
}
