/*
 * Opens process dialogs by id, as the menu would, and checks three paths. A parameterised SQL
 * process summarises a month and opens a list. OS command processes show their output or can be
 * stopped from the output window. A failing SQL process has its earlier statements undone. A
 * single admin login serves every test, and after each test the temporary rows are deleted and any
 * window opened during it is closed.
 */
package com.braleria.gui.process;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.closeMessage;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.type;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.main.LoginWindows;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * T1 处理过程: 月末结转 (参数月份, 汇总后打开月结汇总), 目录列表 (命令的输出), 出错的处理 (没有参数界面, 全部撤销)
 */
class ProcessDialogTest {
    /**
     * Windows open when this instance is made; JUnit makes one instance per test by default, so
     * closeNew later closes only what that test opened.
     */
    private final List<Window> m_before = Arrays.asList(Window.getWindows());

    @BeforeAll
    static void login() throws Exception {
        // The client file, the credentials and the password check come before setSystemEnv, and
        // all of this runs once for the class.
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni.getLoginIni().setUserName("admin");
        LoginIni.getLoginIni().setUserPWD("admin");
        LoginIni.getLoginIni().checkPWD(1);
        AhSystemInit.getMy(null).setSystemEnv();
    }

    @AfterEach
    void close() throws Exception {
        // Removes the temporary process 99 and the 2000-01 row whether or not the test created
        // them.
        DBConnect.update("DELETE FROM ProcessMode WHERE keyID = 99");
        DBConnect.update("DELETE FROM SalesMonth WHERE month = '2000-01'");
        LoginWindows.closeNew(m_before);
    }

    /** 像菜单 (类型 5) 一样打开处理过程 id */
    private static void open(int id) {
        // The form ID is built from the id, e.g. 1 gives Process1_0. The dialog is built later on
        // the event thread, so this returns at once and the caller can wait for the dialog.
        SwingUtilities.invokeLater(() -> new ProcessDialog(new JFrame(), true, id, 0).setFormID("Process" + id + "_0", true));
    }

    private static JTextComponent field(Window w, String name) {
        return find(w, JTextComponent.class, f -> name.equals(f.getName()));
    }

    private static Object sum(String sql) throws Exception {
        return DBConnect.queryValue(sql);
    }

    @Test
    void monthEndSummarisesTheMonthAndOpensTheList() throws Exception {
        // Clears the month first so the stored total can only come from this run's summary.
        DBConnect.update("DELETE FROM SalesMonth WHERE month = '2026-10'");
        open(1);
        ProcessDialog dialog = waitWindow(ProcessDialog.class);
        // The month field is filled before any input; the test then replaces it with the month to
        // summarise.
        assertEquals("2026-11", field(dialog, "month").getText());
        type(field(dialog, "month"), "2026-10");
        click(button(dialog, "确定"));
        assertEquals("提示信息|将按客户汇总该月的销售, 写入月结汇总", closeMessage());
        assertEquals("提示信息|月末结转完成", closeMessage());
        AListFrame list = waitWindow(AListFrame.class);
        // The monthly total must equal the raw sales for October 2026.
        assertEquals(sum("SELECT SUM(amount) FROM Sales WHERE saleDate LIKE '2026-10%'"),
                sum("SELECT SUM(amount) FROM SalesMonth WHERE month = '2026-10'"));
        // Both sides are compared as strings so a Long count and an int row size can be equal.
        assertEquals(sum("SELECT COUNT(*) FROM SalesMonth").toString(),
                "" + find(list, TableDisplayElement.class, t -> true).getRowSize());
    }

    @Test
    void dirListShowsTheCommandOutput() throws Exception {
        open(2);
        ProcessDialog dialog = waitWindow(ProcessDialog.class);
        type(field(dialog, "dir"), "/");
        click(button(dialog, "确定"));
        OSCommandDilog command = waitWindow(OSCommandDilog.class);
        JTextArea output = find(command, JTextArea.class, t -> true);
        // Polls at most 100 times at 50 ms each, about 5 seconds, for the listing of / to contain
        // a tmp entry.
        for (int i = 0; i < 100 && !output.getText().contains(" tmp"); i++)
            Thread.sleep(50); // 命令在后台执行, 输出每半秒显示一次
        assertTrue(output.getText().contains(" tmp"));
        click(button(command, "退出"));
        assertEquals("提示信息|执行成功!", closeMessage());
    }

    @Test
    void longCommandIsShownWhileItRunsAndCanBeTerminated() throws Exception {
        // formID 901 and the command sleep 30, long enough that the command is still running when
        // 终止 is pressed.
        DBConnect.update("INSERT INTO ProcessMode (keyID, formID, command) VALUES (99, 901, 'sleep 30')");
        open(99);
        click(button(waitWindow(ProcessDialog.class), "确定"));
        click(button(waitWindow(OSCommandDilog.class), "终止"));
        assertEquals("提示信息|执行成功!", closeMessage());
        // Gives the terminated process up to about 5 seconds to disappear.
        for (int i = 0; i < 100 && sleeping(); i++)
            Thread.sleep(50);
        assertFalse(sleeping()); // 命令的进程已结束
    }

    private static boolean sleeping() {
        // True while any descendant process of this JVM has a command path ending in sleep; a
        // missing command counts as an empty string.
        return ProcessHandle.current().descendants().anyMatch(p -> p.info().command().orElse("").endsWith("sleep"));
    }

    @Test
    void failingProcessUndoesEverything() throws Exception {
        // One row for 2000-01, which the failing process's first statement would delete if that
        // statement were kept.
        DBConnect.update("INSERT INTO SalesMonth (month, customerID) VALUES ('2000-01', 1)");
        // formID 0 gives no parameter form, and the second statement names a table that does not
        // exist, so the run fails after the DELETE.
        DBConnect.update("INSERT INTO ProcessMode (keyID, formID, sqlText) VALUES (99, 0,"
                + " 'DELETE FROM SalesMonth; INSERT INTO NoSuchTable VALUES (1)')");
        open(99);
        // The missing-form notice comes up before the dialog.
        assertEquals("提示信息|参数界面未设置", closeMessage());
        click(button(waitWindow(ProcessDialog.class), "确定"));
        String failure = closeMessage();
        assertTrue(failure.startsWith("提示信息|处理运行失败: "), failure);
        // The row is still there, so the DELETE was undone along with the failed insert.
        assertEquals(1L, sum("SELECT COUNT(*) FROM SalesMonth WHERE month = '2000-01'"));
    }
}
