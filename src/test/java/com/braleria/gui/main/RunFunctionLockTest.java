/*
 * Checks that menu code -3 deletes every lock row in AControl and reports it in a message box.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.closeMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * M6 清除所有锁 (菜单 -3)
 */
class RunFunctionLockTest {
    @Test
    void clearsAllLocks() throws Exception {
        // Two locks held by different users. Both must be gone afterwards, because the count
        // covers the whole table.
        DBConnect.update("INSERT INTO AControl (tableName, keyValue, userID) VALUES ('m6', '1', 1), ('m6', '2', 3)");
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(-3, new JFrame()));
        assertEquals("提示信息|所有锁已经清除!", closeMessage());
        assertEquals(0, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM AControl")).intValue());
    }
}
