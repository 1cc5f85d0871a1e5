/*
 * Drives the AClientDialog window through the LoginWindows helpers. It clicks Add, picks a request
 * file written by the request helper and reads each message dialog as title|text, then saves. A
 * request dated 91 days before the database date is refused and one dated 89 days is accepted. The
 * ClientDef table is emptied before and after the run.
 */
package com.braleria.model.define;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.DB.MinDB.MinDBUtil;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.define.AClientDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * CS2 会员管理 (在 CLogin 的机器检查之后): 注册申请的开始时间须在数据库时间前后 90 天内; 保存
 */
class AClientDialogTest {
    /**
     * Writes a registration request to arches.info in a fresh temp directory, starting the given
     * number of days before the database date; 86400000 is the number of milliseconds in a day.
     */
    private static File request(long days) throws Exception {
        ClientDef request = new ClientDef();
        request.setName("杭州某某电子有限公司");
        request.setShortName("某某电子");
        request.setRequest("00:00:5E:00:53:0A", "client-pc", new Date(MinDBUtil.getDate().getTime() - days * 86400000L));
        File info = new File(Files.createTempDirectory("info").toFile(), "arches.info");
        ClientDef.write(request.getProperties(), info);
        return info;
    }

    @Test
    void importsOnlyRequestsWithin90Days() throws Exception {
        DBConnect.update("DELETE FROM ClientDef");
        AClientDialog dialog = LoginWindows.open(AClientDialog.class, () -> new AClientDialog(new JFrame(), true));
        // The finally block hides the dialog on the Swing thread and empties ClientDef even when
        // an assertion fails.
        try {
            click(button(dialog, "新增"));
            chooseFile(request(91));
            assertEquals("提示信息|注册开始时间不正确！", closeMessage());
            click(button(dialog, "新增"));
            chooseFile(request(89));
            assertEquals("提示信息|注册信息导入完成！", closeMessage());
            // Only the accepted request adds a table row, so one row is there before saving.
            assertEquals(1, find(dialog, JTable.class, t -> true).getRowCount());
            click(button(dialog, "保存"));
            assertEquals("提示|保存完成", closeMessage());
        } finally {
            SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
            DBConnect.update("DELETE FROM ClientDef");
        }
    }
}
