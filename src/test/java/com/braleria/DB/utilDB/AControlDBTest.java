/*
 * Checks that AControlDB.unlockAll with a user ID removes only that user's AControl rows, and that
 * 0 removes every remaining row.
 */
package com.braleria.DB.utilDB;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import org.junit.jupiter.api.Test;

/**
 * 清除锁: 0 清除所有锁, 否则只清除这个用户的锁
 */
class AControlDBTest {
    private static int count() throws Exception {
        return ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM AControl")).intValue();
    }

    @Test
    void unlockOneUserThenAll() throws Exception {
        // Starting from an empty table makes the counts depend only on the two rows inserted next.
        DBConnect.update("DELETE FROM AControl");
        DBConnect.update("INSERT INTO AControl (tableName, keyValue, userID) VALUES ('t', '1', 1), ('t', '2', 2)");
        AControlDB.unlockAll(2);
        assertEquals(1, count());
        AControlDB.unlockAll(0);
        assertEquals(0, count());
    }
}
