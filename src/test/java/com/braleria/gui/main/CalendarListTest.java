/*
 * Tests the schedule calendar: opening a day fires the panel's action for the selected date and
 * yields a ListEditDialog whose table column 2 holds that day's entries. Those entries are read by
 * texts, and by exit, which also closes the dialog. One test filters by region tree nodes; the
 * other deletes an entry, adds one, moves one to another date, saves, and reopens days to see
 * where each appears. m_panel and m_dialog carry the open panel and the current dialog between
 * these helpers, and close puts back the schedule rows the edit test changes.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.form.ListEditDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.listPanel.CalendarPanel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import pv.jfcx.JPV2Calendar;

/**
 * L23 日历列表 日程: 双击一天时在 ListEditDialog 中编辑这天的安排; 新的和改了日期的安排保存后在它的那一天,
 * 删除的安排不再显示 (别的安排不动); 左边地区树选中结点时只显示它的安排
 */
class CalendarListTest {
    private final List<Window> m_before = java.util.Arrays.asList(Window.getWindows());
    private CalendarPanel m_panel;
    private ListEditDialog m_dialog;

    @AfterEach
    void close() throws Exception {
        // New rows are removed, entry 2 goes back to 2026-12-02, and entry 3, deleted by the edit
        // test, is written back with REPLACE.
        DBConnect.update("DELETE FROM Schedule WHERE keyID > 5");
        DBConnect.update("UPDATE Schedule SET date = '2026-12-02' WHERE keyID = 2");
        DBConnect.update("REPLACE INTO Schedule VALUES (3, '2026-12-08', '供应商洽谈', NULL, '0201')");
        LoginWindows.closeNew(m_before);
    }

    /** 双击日历上的这一天, 返回编辑窗口的表格 */
    private TableModel openDay(String day) throws Exception {
        JPV2Calendar calendar = find(m_panel, JPV2Calendar.class, c -> true);
        // The date is set and the action fired in one posted event; invokeLater keeps the test
        // thread free while the edit dialog is open.
        SwingUtilities.invokeLater(() -> {
            calendar.setSelDate(Date.valueOf(day));
            m_panel.actionPerformed(new ActionEvent(calendar, ActionEvent.ACTION_PERFORMED, "", 0x1000000));
        });
        m_dialog = waitWindow(ListEditDialog.class);
        return find(m_dialog, TableEdit.class, t -> true).getTable().getModel();
    }

    /** 编辑窗口中这一天的各项安排 */
    private static List<Object> texts(TableModel rows) throws Exception {
        List<Object> texts = new ArrayList<>();
        // Drains the event queue first so rows added by earlier events are counted.
        SwingUtilities.invokeAndWait(() -> {
        });
        for (int r = 0; r < rows.getRowCount(); r++)
            texts.add(rows.getValueAt(r, 2));
        return texts;
    }

    /** 退出编辑窗口, 返回这一天的各项安排 */
    private List<Object> exit(TableModel rows) throws Exception {
        // The texts are read before 退出, and the dialog is then polled with no time limit until it
        // hides.
        List<Object> texts = texts(rows);
        click(button(m_dialog, "退出"));
        while (m_dialog.isShowing())
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
        });
        return texts;
    }

    private void open() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(201, false, 0, new JFrame()));
        m_panel = find(waitWindow(AListFrame.class), CalendarPanel.class, p -> true);
    }

    @Test
    void treeNodeShowsOnlyItsAppointments() throws Exception {
        open();
        JTree tree = find(m_panel, TreeDisplay.class, t -> true).getJTree();
        ListFilterTreeTest.clickTree(tree, "华北");
        // Under 华北 both 2026-12-02 entries show; under 华东 that day is empty while the 2026-12-08
        // entry shows.
        assertEquals(List.of("拜访华远商贸", "部门例会"), exit(openDay("2026-12-02")));
        ListFilterTreeTest.clickTree(tree, "华东");
        assertEquals(List.of(), exit(openDay("2026-12-02")));
        assertEquals(List.of("供应商洽谈"), exit(openDay("2026-12-08")));
    }

    @Test
    void appointmentsAreEditedForTheirDayAndShowThere() throws Exception {
        open();
        TableModel rows = openDay("2026-12-08");
        javax.swing.JTable table = find(m_dialog, TableEdit.class, t -> true).getTable();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        // Entry 3 on 2026-12-08 is deleted after confirming, and that day comes back empty.
        click(button(m_dialog, "删除"));
        LoginWindows.answerOK();
        assertEquals(List.of(), exit(rows));
        TableModel edit = openDay("2026-12-02");
        assertEquals(List.of("拜访华远商贸", "部门例会"), texts(edit));
        // 新增 adds row 2 dated with the open day, 2026-12-02; its text is set, and row 1 is moved
        // to 2026-12-04 before saving.
        click(button(m_dialog, "新增"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("2026-12-02", edit.getValueAt(2, 1));
        SwingUtilities.invokeAndWait(() -> {
            edit.setValueAt("培训新员工", 2, 2);
            edit.setValueAt("2026-12-04", 1, 1);
        });
        click(button(m_dialog, "保存"));
        exit(edit);
        // After saving, each entry shows on its own date.
        assertEquals(List.of("拜访华远商贸", "培训新员工"), exit(openDay("2026-12-02")));
        assertEquals(List.of("部门例会"), exit(openDay("2026-12-04")));
    }
}
