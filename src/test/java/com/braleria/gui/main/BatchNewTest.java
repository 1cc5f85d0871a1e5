/*
 * Opens the sales list from menu 8 and checks that the edit form of the first row shows amount
 * 29990. It then uses "批量增加" to pick two customers in the reference dialog and checks that one new
 * sale was written for each. The created rows are identified by the product and sale date that
 * @AfterEach deletes.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.refence.RefenceDialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L21 销售列表中 "批量增加": 在客户参考中选取的每个客户增加一行销售; 修改销售的表单显示数量和金额
 */
class BatchNewTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM Sales WHERE product = '电视机' AND saleDate = '2026-12-01'");
        LoginWindows.closeNew(m_before);
    }

    @Test
    void batchNewAddsARowPerPickedCustomer() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(8, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTable list = find(frame, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Selects the first row so "修改" has a record to open.
        SwingUtilities.invokeAndWait(() -> list.setRowSelectionInterval(0, 0));
        click(button(frame, "修改"));
        com.braleria.gui.form.FormEditDialog form = waitWindow(com.braleria.gui.form.FormEditDialog.class);
        // The editor is found by component name "amount" and read through AEditor.getValue, which
        // must return a Number here.
        assertEquals(29990.0, ((Number) ((com.braleria.model.Util.AEditor) find(form, java.awt.Component.class,
                c -> "amount".equals(c.getName()))).getValue()).doubleValue());
        SwingUtilities.invokeAndWait(form::dispose);
        click(button(frame, "批量增加"));
        RefenceDialog dialog = waitWindow(RefenceDialog.class);
        JTable table = find(dialog, TableDisplayElement.class, t -> t.isShowing()).getJTable();
        // Each setRowSelectionInterval replaces the JTable selection, yet both customers are
        // expected afterwards, so the dialog must keep a pick for every row selected. The CONFIRM
        // event goes straight to the dialog's propertyChange.
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            table.setRowSelectionInterval(3, 3);
            dialog.propertyChange(new PropertyChangeEvent(this, "CONFIRM", null, null));
        });
        // Waits up to 5 seconds for the dialog to close, then flushes the EDT before querying.
        for (int i = 0; i < 100 && dialog.isShowing(); i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
        // GROUP_CONCAT with ORDER BY joins the customer IDs in ascending order, so exactly one
        // sale each for customers 1 and 3 gives "1,3"; a duplicate would show as "1,1,3".
        assertEquals("1,3", DBConnect.queryValue("SELECT GROUP_CONCAT(customerID ORDER BY customerID) FROM Sales"
                + " WHERE product = '电视机' AND saleDate = '2026-12-01'"));
    }
}
