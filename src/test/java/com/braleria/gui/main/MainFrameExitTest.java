/*
 * Covers two ways of ending. Sending a window-closing event to a dialog disposes it and
 * unregisters it from WindowManager. The toolbar exit button ends the whole program. That second
 * part runs main in a child JVM with the same class path and user home, then expects exit code 0
 * and exactly one new '退出系统' log row for user 1.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.actionGui.MyMenuSetting;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.model.Util.WindowManager;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * M10 关闭窗口和退出程序: 窗口的关闭框关闭窗口; 主界面的"退出"按钮退出程序 (另一个进程里)
 */
class MainFrameExitTest {

    /** 另一个进程: 登录, 打开主界面, 按工具条上的"退出" */
    public static void main(String[] args) throws Exception {
        MainFrame frame = MainWindow.open();
        SwingUtilities.invokeAndWait(() -> LoginWindows.find(frame, AMenuButton.class,
                b -> "butEXIT".equals(b.getName())).doClick());
        // If the exit button did not end the process, the child sleeps 30 seconds and exits with
        // 3, which the exit-value assertion rejects.
        Thread.sleep(30000);
        System.exit(3);
    }

    @Test
    void closesAWindowAndExitsTheProgram() throws Exception {
        MainFrame frame = MainWindow.open();
        SwingUtilities.invokeAndWait(() -> frame.refLoad(null));
        MainWindow.click(frame, "个人设置");
        MainWindow.click(frame, "常用菜单设置");
        MyMenuSetting dialog = LoginWindows.waitWindow(MyMenuSetting.class);
        assertTrue(WindowManager.isExist("MyMenuSetting"));
        // WINDOW_CLOSING is the event the window's close box sends.
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        for (int i = 0; i < 200 && dialog.isDisplayable(); i++)
            Thread.sleep(50);
        assertFalse(dialog.isDisplayable());
        assertFalse(WindowManager.isExist("MyMenuSetting"));

        // Highest log key before the child runs, 0 on an empty table, so only rows the child
        // writes are counted.
        int lastLog = ((Number) DBConnect.queryValue("SELECT COALESCE(MAX(keyID), 0) FROM AOperationItem")).intValue();
        // Surefire's test class path when it is set, otherwise this JVM's own class path.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process exit = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
                + "java", "-Duser.home=" + System.getProperty("user.home"), "-cp", classPath,
                MainFrameExitTest.class.getName()).inheritIO().start();
        // waitFor with a timeout returns false if the child is still running after 60 seconds.
        assertTrue(exit.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, exit.exitValue());
        assertEquals(1L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM AOperationItem WHERE keyID > ?"
                + " AND userID = 1 AND operation = '退出系统'", lastLog)).longValue());
    }
}
