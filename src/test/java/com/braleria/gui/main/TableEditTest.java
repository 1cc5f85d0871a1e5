/*
 * Exercises the supplier list (menu 60) and its field/value edit dialog. In the grid, row r of
 * column 1 holds the value of the r-th field: 1 code, 2 name, 4 phone, 5 credit. The helpers open
 * the dialog for a chosen row, type into a value cell, press a button and wait, and read a cell on
 * the event thread. The tests go through save warnings, rule errors, duplicate checks, delete
 * prompts and record navigation, and check that the dialog and the list share one context, so
 * edits show up in the list.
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
import static org.junit.jupiter.api.Assertions.assertSame;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableColEdit;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.form.TableEditDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.listPanel.TableListPanel;
import java.awt.Window;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L4 表格编辑列表 供应商 (列表类型 1): 字段/值表格的编辑窗口 TableEditDialog 中新增, 修改, 保存, 删除, 移动记录;
 * 字段规则的 "错误信息", 保存检查的错误和提示, 删除检查的提示; 编辑窗口中的修改通知列表 (列表的数据源也是编辑操作)
 */
class TableEditTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());
    private AListFrame m_frame;
    private JTable m_grid;

    @AfterEach
    void close() throws Exception {
        // The seed data has three suppliers (keyIDs 1 to 3). Any row above that was made by a
        // test, and supplier 2's phone is restored after editInTheDialogNotifiesTheList.
        DBConnect.update("DELETE FROM Supplier WHERE keyID > 3");
        DBConnect.update("UPDATE Supplier SET phone = '021-65002002' WHERE keyID = 2");
        LoginWindows.closeNew(m_before);
    }

    /** 打开供应商列表, 选中第 row 行 (row < 0 不选), 按 button 打开编辑窗口 */
    private TableEditDialog edit(int row, String button) throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(60, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        JTable list = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Column 1 is selected together with the row; a negative row leaves the list with no
        // selection, as 新增 needs.
        if (row >= 0)
            SwingUtilities.invokeAndWait(() -> list.changeSelection(row, 1, false, false));
        click(button(m_frame, button));
        TableEditDialog dialog = waitWindow(TableEditDialog.class);
        m_grid = find(dialog, TableColEdit.class, t -> true).getJTable();
        return dialog;
    }

    /** 在值一栏第 row 行的编辑框中输入 */
    private JTextComponent input(int row, String text) throws Exception {
        // Starting the edit on the event thread creates the cell editor. The typed text goes into
        // that editor, not straight into the model.
        SwingUtilities.invokeAndWait(() -> m_grid.editCellAt(row, 1));
        JTextComponent field = (JTextComponent) m_grid.getEditorComponent();
        type(field, text);
        return field;
    }

    private void press(TableEditDialog dialog, String title) throws Exception {
        click(button(dialog, title));
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private Object value(int row) throws Exception {
        Object[] value = new Object[1];
        // One-element array carries the cell value out of the event thread lambda.
        SwingUtilities.invokeAndWait(() -> value[0] = m_grid.getValueAt(row, 1));
        return value[0];
    }

    @Test
    void newRecordIsSavedAfterWarningAndDeletedAfterCheck() throws Exception {
        TableEditDialog dialog = edit(-1, "新增");
        // A new record starts with credit 0. Entering 600000, above the 500000 limit, makes the
        // save ask for confirmation.
        assertEquals("0", String.valueOf(value(5)));
        input(1, "S099");
        input(2, "南京新港贸易");
        input(5, "600000");
        click(button(dialog, "保存"));
        assertEquals("信用额度超过50万需要继续吗?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("南京新港贸易", DBConnect.queryValue("SELECT name FROM Supplier WHERE code = 'S099' AND credit = 600000"));
        // Three seeded suppliers plus the one just saved. The dialog's save must refresh the list
        // without reopening it.
        assertEquals(4, find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable().getRowCount());
        click(button(dialog, "删除"));
        assertEquals("确定删除吗?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        // A second prompt follows the delete confirmation because the record has a non-zero
        // credit.
        assertEquals("该供应商有信用额度 需要继续吗?", waitIn(JOptionPane.class).getMessage());
        answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM Supplier WHERE code = 'S099'")).longValue());
    }

    @Test
    void editChecksCancelAndMoves() throws Exception {
        TableEditDialog dialog = edit(0, "修改");
        assertEquals("S001", value(1));
        JTextComponent name = input(2, "");
        // Releasing Enter on the emptied name editor is what sets off the field rule, which
        // reports its error message.
        SwingUtilities.invokeLater(() -> name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
        assertEquals("错误信息|供应商名称不能为空!", closeMessage());
        input(2, "北京长城电子");
        // S002 belongs to another supplier, so the save is refused and supplier 1 keeps S001 in
        // the database.
        input(1, "S002");
        click(button(dialog, "保存"));
        assertEquals("提示信息|供应商编码重复", closeMessage());
        assertEquals("S001", DBConnect.queryValue("SELECT code FROM Supplier WHERE keyID = 1"));
        // 取消 drops the pending code change, and the navigation buttons then step through the three
        // seeded records S001 to S003.
        press(dialog, "取消");
        assertEquals("S001", value(1));
        press(dialog, "下条");
        assertEquals("S002", value(1));
        press(dialog, "末条");
        assertEquals("S003", value(1));
        press(dialog, "上条");
        assertEquals("S002", value(1));
        press(dialog, "首条");
        assertEquals("S001", value(1));
    }

    @Test
    void editInTheDialogNotifiesTheList() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(60, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        TableListPanel panel = find(m_frame, TableListPanel.class, p -> true);
        // The list panel and the edit model must share one context object; the #DATACHANGED# flag
        // is read through it.
        assertSame(panel.getCtx(), panel.getEditOperationModel().getEditModel().getCtx());
        JTable list = find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        SwingUtilities.invokeAndWait(() -> list.changeSelection(1, 1, false, false));
        click(button(m_frame, "修改"));
        TableEditDialog dialog = waitWindow(TableEditDialog.class);
        JTable grid = find(dialog, TableColEdit.class, t -> true).getJTable();
        // Setting the phone cell marks the shared context as changed ("1"); saving clears it ("0")
        // and updates the list row.
        SwingUtilities.invokeAndWait(() -> grid.setValueAt("021-65009999", 4, 1));
        assertEquals("1", String.valueOf(panel.getCtx().get("#DATACHANGED#")));
        press(dialog, "保存");
        assertEquals("0", String.valueOf(panel.getCtx().get("#DATACHANGED#")));
        assertEquals("021-65009999", list.getValueAt(1, list.getColumnModel().getColumnIndex("电话")));
    }
}
