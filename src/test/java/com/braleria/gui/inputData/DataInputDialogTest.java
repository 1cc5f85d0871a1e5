/*
 * Runs barcode import through its dialog. It turns on delete-after-load in the settings, imports a
 * file that has errors both with and without ignoring them, and checks the counts, the error
 * table, the stored rows, and whether the file was deleted. A second test follows the next import
 * rule, which runs a process before it imports. Login happens once per class, and each test ends
 * by closing its windows, emptying ScanRecord and restoring BarCodeModel row 1.
 */
package com.braleria.gui.inputData;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.chooseFile;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.inputData.ExcleInputModel;
import com.braleria.model.inputData.FileExplainModel;
import com.braleria.model.mainModel.AhSystemInit;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * I1 条码导入 (菜单类型 7): 选文件, 设置装入后删除, 开始 (忽略错误开/关), 计数和错误表, 下个导入先运行处理过程
 */
class DataInputDialogTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    @TempDir
    Path m_dir;

    @BeforeAll
    static void login() throws Exception {
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni.getLoginIni().setUserName("admin");
        LoginIni.getLoginIni().setUserPWD("admin");
        LoginIni.getLoginIni().checkPWD(1);
        AhSystemInit.getMy(null).setSystemEnv();
    }

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
        DBConnect.update("DELETE FROM ScanRecord");
        // Row 1 is reset to no deletion and to its sample file, because the first test turns the
        // delete flag on.
        DBConnect.update("UPDATE BarCodeModel SET isDelFile = 0, fileUrl = 'src/main/resources/inputData/scan.txt' WHERE keyID = 1");
    }

    /** 导入模型的计数 "正确/不正确", 等到它是 expected (窗口的计数框由导入线程设置, 不在事件线程里) */
    static String counts(Window dialog, String expected) throws Exception {
        String text = "";
        // Polls for up to 100 × 100 ms and returns the last text read even if it never matched, so
        // assertEquals shows what was there.
        for (int i = 0; i < 100 && !text.equals(expected); i++) {
            Thread.sleep(100);
            Object m = find(dialog, TableDisplayElement.class, t -> true).getTable().getModel();
            // Text imports use FileExplainModel and all other imports are cast to ExcleInputModel;
            // both give the true and false counts.
            text = m instanceof FileExplainModel ? ((FileExplainModel) m).getTrueCount() + "/" + ((FileExplainModel) m).getFalseCount()
                    : ((ExcleInputModel) m).getTrueCount() + "/" + ((ExcleInputModel) m).getFalseCount();
        }
        return text;
    }

    private File copy(String name, int skip) throws Exception {
        List<String> lines = Files.readAllLines(Path.of("src/main/resources/inputData/scan.txt"));
        // A skip above 0 keeps only the first skip lines, so copy("good.txt", 2) holds two lines,
        // while skip 0 copies the whole file.
        return Files.write(m_dir.resolve(name), skip > 0 ? lines.subList(0, skip) : lines).toFile();
    }

    @Test
    void importsTheFileAndDeletesItOnlyWithoutErrors() throws Exception {
        File all = copy("all.txt", 0), good = copy("good.txt", 2);
        // Menu 6 opens the import dialog, and the settings change made here is checked on
        // BarCodeModel row 1.
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(6, false, 0, new JFrame()));
        DataInputDialog dialog = waitWindow(DataInputDialog.class);
        click(button(dialog, "设置"));
        DataSettingDialog setting = waitWindow(DataSettingDialog.class);
        click(button(setting, "装入后删除文件"));
        click(button(setting, "确定"));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, DBConnect.toInt(DBConnect.queryValue("SELECT isDelFile FROM BarCodeModel WHERE keyID = 1")));

        click(button(dialog, "选择文件"));
        chooseFile(all);
        // After the first click, ignoring is off, so one bad qty value stops the whole import and
        // ScanRecord stays empty.
        click(button(dialog, "忽略错误"));
        click(button(dialog, "开始"));
        assertEquals("语法错误|数据有错误, 没有导入: qty: 数据格式错误 00A2", closeMessage());
        assertEquals(0L, DBConnect.queryValue("SELECT COUNT(*) FROM ScanRecord"));

        click(button(dialog, "忽略错误"));
        click(button(dialog, "开始"));
        // With ignoring on, 3 good lines are stored and 2 bad ones are listed, the second of them
        // at row 1, column 2.
        assertEquals("3/2", counts(dialog, "3/2"));
        assertEquals("scanDate: 数据格式错误 20261341", find(dialog, TableDisplayElement.class, t -> true).getTable().getValueAt(1, 2));
        assertEquals("P004 3 2026-12-05 1299.00", DBConnect.queryValue(
                "SELECT CONCAT_WS(' ', productCode, qty, scanDate, price) FROM ScanRecord ORDER BY keyID DESC"));
        // The file is kept because it had errors, even though delete-after-load is set.
        assertTrue(all.exists());

        click(button(dialog, "选择文件"));
        chooseFile(good);
        click(button(dialog, "开始"));
        assertEquals("2/0", counts(dialog, "2/0"));
        // A file with no errors is deleted after loading.
        assertFalse(good.exists());
    }

    @Test
    void nextRuleRunsItsProcessFirst() throws Exception {
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(6, false, 0, new JFrame()));
        DataInputDialog first = waitWindow(DataInputDialog.class);
        click(button(first, "条码导入(逗号分割)"));
        // After a fixed wait, the second dialog is found as the showing DataInputDialog that is
        // not the first one.
        Thread.sleep(1000);
        DataInputDialog next = (DataInputDialog) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof DataInputDialog && w != first && w.isShowing()).findFirst().get();
        // The title is the rule name followed by "_" and more text, so that suffix is cut off
        // before comparing.
        assertEquals("条码导入(逗号分割)", next.getTitle().replaceAll("_.*", ""));
        click(button(next, "开始"));
        ProcessDialog process = waitWindow(ProcessDialog.class);
        // Cancelling the process dialog still lets the import go on and load 3 rows.
        click(button(process, "取消"));
        assertEquals("3/0", counts(next, "3/0"));
    }
}
