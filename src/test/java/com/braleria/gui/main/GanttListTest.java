/*
 * Tests the Gantt project-task list opened from menu 200. It edits a task's end date and adds a
 * task under a selected parent through FormEditDialog, and it checks the database rows and the
 * task tree. Field edits go to the panel's edit model as change events on the event thread. After
 * each test, tasks above seed keyID 8 are deleted, task 2's end date is reset and new windows are
 * closed.
 */
package com.braleria.gui.main;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.click;
import static com.braleria.gui.main.LoginWindows.find;
import static com.braleria.gui.main.LoginWindows.waitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.DB.DBConnect;
import com.braleria.gui.form.FormEditDialog;
import com.braleria.gui.listPanel.AListFrame;
import com.braleria.gui.listPanel.GanttPanel;
import com.braleria.model.ganttOther.GanttChart;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L22 甘特图列表 项目任务: 任务树; 修改 / 新增 (在选中的任务下) 在 FormEditDialog 中保存, 甘特图跟着改变
 */
class GanttListTest {
    private final java.util.List<Window> m_before = java.util.Arrays.asList(Window.getWindows());

    @AfterEach
    void close() throws Exception {
        DBConnect.update("DELETE FROM ProjectTask WHERE keyID > 8");
        DBConnect.update("UPDATE ProjectTask SET endDate = '2026-12-03' WHERE keyID = 2");
        LoginWindows.closeNew(m_before);
    }

    /** 选中名称为 name 的任务, 返回它在树中的路径 */
    private static String select(JTree tree, String name) throws Exception {
        // One-element array so the lambda running on the event thread can hand the path back; it
        // stays null if no row matches.
        String[] path = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < tree.getRowCount(); row++) {
                TreePath p = tree.getPathForRow(row);
                // Only rows that are visible are scanned; if several match, the last one ends up
                // selected.
                if (p.getLastPathComponent().toString().equals(name)) {
                    tree.setSelectionPath(p);
                    // TreePath.toString gives the form [root, parent, node] that the assertions
                    // compare.
                    path[0] = p.toString();
                }
            }
        });
        return path[0];
    }

    private static void edit(IEditOperation op, String name, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Handled the same way as a user edit of that field; checked exceptions are
                // wrapped because Runnable cannot throw them.
                op.vetoableChange(new PropertyChangeEvent(op, name, null, value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    void tasksAreEditedAndAddedThroughTheFormAndTheChartFollows() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(200, false, 0, new JFrame()));
        AListFrame frame = waitWindow(AListFrame.class);
        JTree tree = find(frame, GanttChart.class, c -> true).getTree().getJTree();
        // The test sets fields through this panel edit model while the form dialog is open, and
        // the dialog then saves those values.
        IEditOperation op = find(frame, GanttPanel.class, p -> true).getEditOperationModel();
        assertEquals("[项目任务, 需求调研, 业务访谈]", select(tree, "业务访谈"));
        click(button(frame, "修改"));
        FormEditDialog dialog = waitWindow(FormEditDialog.class);
        edit(op, "endDate", "2026-12-05");
        click(button(dialog, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        // The edited task 业务访谈 keeps upper code 01, the code of its parent 需求调研.
        assertEquals("01", DBConnect.queryValue("SELECT upperCode FROM ProjectTask WHERE endDate = '2026-12-05'"));
        select(tree, "需求调研");
        click(button(frame, "新增"));
        SwingUtilities.invokeAndWait(() -> {
        });
        // The new task takes its upper code from the selected task, 01.
        assertEquals("01", op.getEditModel().getField("upperCode").getValue());
        // 0103 is the parent code 01 followed by 03.
        edit(op, "typeCode", "0103");
        edit(op, "name", "需求评审");
        edit(op, "startDate", "2026-12-09");
        click(button(waitWindow(FormEditDialog.class), "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        // String.valueOf makes the check work whatever type the driver returns for the date
        // column.
        assertEquals("2026-12-09", String.valueOf(DBConnect.queryValue("SELECT startDate FROM ProjectTask WHERE typeCode = '0103'")));
        assertEquals("[项目任务, 需求调研, 需求评审]", select(tree, "需求评审"));
    }
}
