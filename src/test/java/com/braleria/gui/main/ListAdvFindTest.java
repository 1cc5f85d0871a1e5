/*
 * Opens the customer list and checks its eight rows, then opens the advanced find dialog through
 * the button named butADVFIND. It adds one condition row, fills its field, operator and value
 * cells through their combo editors, confirms, and checks that two rows remain. edit() does the
 * cell filling and is package-visible so other tests can use it.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.find.AdvFindDialog;
import com.braleria.gui.listPanel.AListFrame;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * F2 高级查询: 客户列表中加一行条件 "客户名称 LIKE 上海", 确定后列表只显示两个上海的客户
 */
class ListAdvFindTest {
    /** 用第 col 列的编辑框选 (或输入) 值 */
    static void edit(JTable table, int col, Object value) throws Exception {
        // Everything runs on the EDT; the cast assumes the editor for column col is a JComboBox
        // and fails with ClassCastException otherwise.
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            table.editCellAt(0, col);
            JComboBox combo = (JComboBox) table.getEditorComponent();
            // The listeners are called by hand because the combo never gets real focus here; they
            // run before any value is set.
            for (FocusListener l : combo.getFocusListeners())
                l.focusGained(new FocusEvent(combo, FocusEvent.FOCUS_GAINED));
            // An editable combo takes the value as typed text; otherwise the item whose toString
            // equals value is selected, and no match leaves the selection as it was.
            if (combo.isEditable())
                combo.getEditor().setItem(value);
            else
                for (int i = 0; i < combo.getItemCount(); i++)
                    if (value.equals(combo.getItemAt(i).toString()))
                        combo.setSelectedIndex(i);
            // Stopping the editor writes the combo's value into the table model; the check is
            // needed because selecting an item may already have ended the edit.
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
        });
    }

    @Test
    void advancedConditionFiltersRows() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        AListFrame list = LoginWindows.waitWindow(AListFrame.class);
        JTable rows = find(list, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        assertEquals(8, rows.getRowCount());
        LoginWindows.click(find(list, AbstractButton.class, b -> "butADVFIND".equals(b.getName())));
        AdvFindDialog dialog = LoginWindows.waitWindow(AdvFindDialog.class);
        SwingUtilities.invokeAndWait(() -> button(dialog, "增加").doClick());
        JTable table = find(dialog, TableEdit.class, t -> true).getTable();
        edit(table, 4, "客户名称");
        edit(table, 5, "LIKE");
        edit(table, 6, "上海");
        assertEquals("客户名称", table.getValueAt(0, 4).toString());
        SwingUtilities.invokeAndWait(() -> button(dialog, "确定").doClick());
        // Lets the events queued by 确定 run before the list's rows are counted.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(2, rows.getRowCount());
        SwingUtilities.invokeAndWait(() -> list.dispose());
    }
}
