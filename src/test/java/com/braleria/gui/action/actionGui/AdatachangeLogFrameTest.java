/*
 * Opens the data change log window for record 5 of a test table and checks that it lists only that
 * record's two changes. It then checks that the delete button removes those rows and leaves record
 * 6's row in place.
 */
package com.braleria.gui.action.actionGui;

import static com.braleria.gui.main.LoginWindows.answerOK;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * L19 数据修改日志: 只列出所选记录的修改, 清除日志只删除这条记录的修改
 */
class AdatachangeLogFrameTest {
    private static long count(int key) throws Exception {
        return ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM DataChangeLog WHERE tableName = 'LogTest'"
                + " AND refKeyID = ?", key)).longValue();
    }

    @Test
    void showsAndDeletesTheChangesOfOneRecord() throws Exception {
        // Two changes for record 5 and one for record 6 let the per-record filter show in both the
        // table and the counts.
        DBConnect.update("INSERT INTO DataChangeLog (tableName, refKeyID, fieldName, oldValue, newValue) VALUES"
                + " ('LogTest', 5, 'name', 'a', 'b'), ('LogTest', 5, 'phone', '1', '2'), ('LogTest', 6, 'name', 'x', 'y')");
        SwingUtilities.invokeLater(() -> new AdatachangeLogFrame("LogTest", 5, 2));
        AdatachangeLogFrame frame = waitWindow(AdatachangeLogFrame.class);
        try {
            assertEquals(2, find(frame, TableDisplayElement.class, t -> true).getJTable().getRowCount());
            AbstractButton but = find(frame, AbstractButton.class, b -> "butDELETEEDIT".equals(b.getName()));
            SwingUtilities.invokeLater(but::doClick);
            answerOK();
            // The empty invokeAndWait returns only after the queued delete has run on the event
            // thread, so the counts read afterwards are final.
            SwingUtilities.invokeAndWait(() -> {
            });
            assertEquals(0, count(5));
            assertEquals(1, count(6));
        } finally {
            // Cleanup runs even when an assertion fails, so the next run starts without LogTest
            // rows.
            DBConnect.update("DELETE FROM DataChangeLog WHERE tableName = 'LogTest'");
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
