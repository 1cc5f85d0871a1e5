/*
 * Inserts one ScanRecord row, opens the target connection dialog through menu -18, fills in the
 * host, port, database, user and password for arches_target, and confirms. It then connects to
 * arches_target directly and checks that ScanRecord there holds the new row and that BarcodeItem
 * has as many rows as in the source.
 */
package com.braleria.gui.inoutUntil;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.findAll;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConObject;
import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.PasswordEdit;
import com.braleria.gui.main.RunFunction;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * 目标数据连接设置 (-18): 把当前数据库的表复制到目标数据库 arches_target, 再从那里读出
 */
class AInOutDailogTest {
    @Test
    void copiesTheTablesToTheTargetDatabase() throws Exception {
        DBConnect.update("INSERT INTO ScanRecord (productCode, qty, scanDate) VALUES ('T1', 1, '2026-12-24')");
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(-18, new JFrame()));
        AInOutDailog dialog = waitWindow(AInOutDailog.class);
        List<EditElement> fields = findAll(dialog, EditElement.class);
        // Values go into the EditElements in the order they are found, and the password goes into
        // the separate PasswordEdit.
        String[] values = { "localhost", "3306", "arches_target", "arches" };
        for (int i = 0; i < values.length; i++)
            type(fields.get(i), values[i]);
        type(findAll(dialog, PasswordEdit.class).get(0), "arches");
        click(button(dialog, "确定"));
        // Polls for up to 100 × 100 ms = 10 s for the dialog to close before the target database
        // is read.
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++)
            Thread.sleep(100);
        DBConObject target = new DBConObject();
        target.setDBName("arches_target");
        // A single query returns both checks, so only one result row is read.
        try (Connection conn = target.connect(); ResultSet rs = conn.createStatement().executeQuery(
                "SELECT (SELECT GROUP_CONCAT(productCode) FROM ScanRecord), (SELECT COUNT(*) FROM BarcodeItem)")) {
            rs.next();
            assertEquals("T1 " + DBConnect.queryValue("SELECT COUNT(*) FROM BarcodeItem"), rs.getString(1) + " " + rs.getString(2));
        } finally {
            // The source row is removed even if the check fails.
            DBConnect.update("DELETE FROM ScanRecord");
        }
    }
}
