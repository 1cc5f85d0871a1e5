/*
 * Covers the customer list frame: row count, status label and refresh; a list model whose SQL
 * names a missing table; the locate dialog in four match modes; and the sort settings.
 * openCustomers stores the frame in m_frame, and table() reads it, so table() works only after
 * openCustomers. After each test the inserted customer, the sort flags and the bad model row are
 * removed, and the new windows are closed.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.FieldOrder;
import com.braleria.gui.action.actionGui.LocationTableDialog;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.listModel.AListModel;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L1 打开客户列表 (状态栏, 刷新, 语法错误), L9 定位行, L10 排序设置
 */
class ListFrameTest {
    /**
     * Set by openCustomers; stays null in wrongSqlShowsSyntaxError, which opens its list another
     * way.
     */
    private AListFrame m_frame;

    private AListFrame openCustomers() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(1, false, 0, new JFrame()));
        m_frame = waitWindow(AListFrame.class);
        return m_frame;
    }

    /**
     * Looks up the showing table on each call instead of keeping a reference.
     */
    private JTable table() {
        return find(m_frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
    }

    /**
     * Windows present when this instance was built; closeNew disposes only the windows opened
     * after it.
     */
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM Customer WHERE code='C099'");
        // Sort flags are cleared on every field of list 1, whichever one the sort test changed.
        DBConnect.update("UPDATE ListField SET lngOrder=0, isDesc=0 WHERE listID=1");
        DBConnect.update("DELETE FROM AListModel WHERE keyID=99");
        LoginWindows.closeNew(m_before);
    }

    @Test
    void listShowsRowsCountAndRefreshes() throws Exception {
        openCustomers();
        assertEquals(8, table().getRowCount());
        assertEquals("北京华远商贸", table().getValueAt(0, 2));
        // The status label beginning with 记录数 must end with ": 8", the same count as the grid.
        assertTrue(find(m_frame, JLabel.class, l -> l.getText().startsWith("记录数")).getText().endsWith(": 8"));
        // After this insert and a find, the row count goes from 8 to 9; close deletes C099 again.
        DBConnect.update("INSERT INTO Customer (code, name, regionCode) VALUES ('C099', '新客户', '0301')");
        click(button(m_frame, "查找"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(9, table().getRowCount());
    }

    @Test
    void wrongSqlShowsSyntaxError() throws Exception {
        MainWindow.login();
        DBConnect.update("INSERT INTO AListModel (keyID, systemID, name, title, sqlText) VALUES (99, 0, 'Bad', '错误列表', 'SELECT * FROM NoSuchTable')");
        // Runs later on the EDT so this thread can wait in closeMessage; the message must begin
        // with 语法错误| and name the missing table.
        SwingUtilities.invokeLater(() -> FormFactory.getListFrame(new AListModel(99, 0, null)));
        String message = closeMessage();
        assertTrue(message.startsWith("语法错误|") && message.contains("NoSuchTable"), message);
    }

    private void locate(LocationTableDialog dialog, String mode, String text) throws Exception {
        // The mode radio is matched by its text prefix, and the first text component in the dialog
        // is taken as the search field.
        click(find(dialog, javax.swing.JRadioButton.class, r -> r.getText().startsWith(mode)));
        JTextComponent field = find(dialog, JTextComponent.class, t -> true);
        // The field is cleared before typing, so text from the previous mode does not carry over.
        SwingUtilities.invokeAndWait(() -> field.setText(""));
        type(field, text);
        click(button(dialog, "定位"));
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void locateFindsRowsInEachMatchMode() throws Exception {
        openCustomers();
        click(button(m_frame, "定位"));
        LocationTableDialog dialog = waitWindow(LocationTableDialog.class);
        locate(dialog, "模糊匹配", "东方");
        assertEquals(1, table().getSelectedRow());
        locate(dialog, "左匹配", "上海");
        assertEquals(3, table().getSelectedRow());
        // Pressing 定位 again with the same left-match text moves from the first match at row 3 to
        // the next at row 4.
        click(button(dialog, "定位"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(4, table().getSelectedRow());
        locate(dialog, "右匹配", "食品");
        assertEquals(7, table().getSelectedRow());
        locate(dialog, "精确定位", "C003");
        assertEquals(2, table().getSelectedRow());
    }

    @Test
    void sortSettingOrdersRowsAfterRefresh() throws Exception {
        openCustomers();
        click(button(m_frame, "排序"));
        FieldOrder order = waitWindow(FieldOrder.class);
        // The first table is taken as the list of available fields and the second as the chosen
        // order, following the component order findAll returns.
        JTable[] tables = LoginWindows.findAll(order, JTable.class).toArray(new JTable[0]);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tables[0].getRowCount(); i++)
                if ("客户编码".equals(tables[0].getValueAt(i, 0)))
                    tables[0].setRowSelectionInterval(i, i);
        });
        click(button(order, "加入"));
        // Ticking column 1 of the first chosen field reverses the order, so after the find C008
        // comes first and C001 last.
        SwingUtilities.invokeAndWait(() -> tables[1].setValueAt(Boolean.TRUE, 0, 1));
        click(button(order, "确定"));
        click(button(m_frame, "查找"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("C008", table().getValueAt(0, 1));
        assertEquals("C001", table().getValueAt(7, 1));
    }
}
