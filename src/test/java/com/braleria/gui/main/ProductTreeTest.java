/*
 * Drives the product category tree screen (menu 2) end to end and checks both the widgets and the
 * ProductType table. The tests find the tree, the form and the edit operation in the opened frame,
 * pick nodes with synthetic mouse clicks and press toolbar buttons. They edit through the edit
 * operation's vetoableChange and then compare form values, tree row counts and database rows.
 * Because clicks and dialogs run on the event thread, each step is followed by an empty
 * invokeAndWait or by noMessage, so the assertions see the finished result.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.element.table.TreeEdit;
import com.braleria.gui.form.FormEditPanel;
import com.braleria.model.Util.AEditor;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import com.braleria.DB.DBConnect;
import com.braleria.gui.listPanel.TreePanel;
import com.braleria.model.lInterface.IEditOperation;
import java.beans.PropertyChangeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * L2 树形列表 产品分类: 左边按编码分级的树, 单击结点时右边的表单显示这个结点的值; 在选中的结点下新建, 保存, 取消, 删除结点
 */
class ProductTreeTest {
    /**
     * Runs wholly on the event thread. The first loop re-reads getRowCount on every pass because
     * each expandRow can add rows below it, so nested levels open too. The click lands 5 pixels
     * into the row and halfway down it, and it goes to every row whose label matches the name.
     */
    private static void select(JTree tree, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            for (int row = 0; row < tree.getRowCount(); row++)
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals(name)) {
                    Rectangle r = tree.getRowBounds(row);
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                }
        });
    }

    /**
     * Returns the raw COUNT(*) value; callers cast it to Number because the concrete numeric type
     * comes from the database driver.
     */
    private static Object count(String name) throws Exception {
        return DBConnect.queryValue("SELECT COUNT(*) FROM ProductType WHERE name = ?", name);
    }

    @Test
    void newNodeUnderSelectedIsSavedCancelledAndDeleted() throws Exception {
        // With 电器 selected, 新增 must take that node's code "01" as upperCode. The new record then
        // gets typeCode 0103 and a name, is saved, and the database row must carry upperCode 01.
        Frame frame = open();
        JTree tree = LoginWindows.find(frame, TreeEdit.class, t -> true).getJTree();
        FormEditPanel form = LoginWindows.find(frame, FormEditPanel.class, p -> true);
        IEditOperation op = LoginWindows.find(frame, TreePanel.class, p -> true).getEditOperationModel();
        select(tree, "电器");
        LoginWindows.click(LoginWindows.button(frame, "新增"));
        // The empty task returns only after the events queued by the click have been handled.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("01", value(form, "upperCode"));
        // Runnable cannot throw checked exceptions, so a veto from vetoableChange is rethrown
        // unchecked and still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            try {
                op.vetoableChange(new PropertyChangeEvent(form, "typeCode", "01", "0103"));
                op.vetoableChange(new PropertyChangeEvent(form, "name", null, "洗衣机"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        LoginWindows.click(LoginWindows.button(frame, "保存"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("01", DBConnect.queryValue("SELECT upperCode FROM ProductType WHERE typeCode = '0103' AND name = '洗衣机'"));
        // 保存之后修改别的结点再取消: 那个结点仍在树上
        select(tree, "五金");
        // Counted while 洗衣机 is still on the tree. The later check after delete plus 新增 only holds
        // if the pending new node fills the row the deleted node left.
        int rows = tree.getRowCount();
        SwingUtilities.invokeAndWait(() -> {
            try {
                op.vetoableChange(new PropertyChangeEvent(form, "name", "五金", "五金工具"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Cancelling the rename of 五金 must not take the node off the tree and must not raise a
        // dialog.
        LoginWindows.click(LoginWindows.button(frame, "取消"));
        noMessage();
        assertEquals(rows, tree.getRowCount());
        select(tree, "洗衣机");
        LoginWindows.click(LoginWindows.button(frame, "删除"));
        assertEquals("确定删除吗?", LoginWindows.waitIn(javax.swing.JOptionPane.class).getMessage());
        LoginWindows.answerOK();
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(0L, ((Number) count("洗衣机")).longValue());
        // 删除后不另选结点就新增: 新结点在被删结点的上级下
        LoginWindows.click(LoginWindows.button(frame, "新增"));
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals("01", value(form, "upperCode"));
        assertEquals(rows, tree.getRowCount());
        LoginWindows.click(LoginWindows.button(frame, "取消"));
        noMessage();
        select(tree, "五金");
        LoginWindows.click(LoginWindows.button(frame, "新增"));
        LoginWindows.click(LoginWindows.button(frame, "取消"));
        noMessage();
        // Nine rows means the root label 产品分类 plus the eight ProductType records that the count
        // query expects, so no unsaved node is left behind.
        assertEquals(9, tree.getRowCount());
        assertEquals(8L, ((Number) DBConnect.queryValue("SELECT COUNT(*) FROM ProductType")).longValue());
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** 没有记录在输入时 (删除后, 新增后没有输入就取消) 离开分类名称或选别的结点不检查, 也不问是否保存 */
    @Test
    void noCheckOnRecordNotBeingEntered() throws Exception {
        // Adds a leaf under 03 that the test deletes before doing any editing; removeSample
        // deletes it again if the test stops early.
        DBConnect.update("INSERT INTO ProductType (typeCode, upperCode, name) VALUES ('0302', '03', '花茶')");
        Frame frame = open();
        JTree tree = LoginWindows.find(frame, TreeEdit.class, t -> true).getJTree();
        FormEditPanel form = LoginWindows.find(frame, FormEditPanel.class, p -> true);
        JComponent name = (JComponent) LoginWindows.find(form, Component.class,
                c -> c instanceof AEditor && "name".equals(c.getName()));
        select(tree, "花茶");
        LoginWindows.click(LoginWindows.button(frame, "删除"));
        LoginWindows.answerOK();
        noMessage();
        assertEquals(0L, ((Number) count("花茶")).longValue());
        // After the delete the form is empty. Leaving the name editor and then picking 五金 must run
        // no check and ask nothing.
        assertEquals("", value(form, "name"));
        leave(name);
        select(tree, "五金");
        noMessage();
        assertEquals("五金", value(form, "name"));
        // 新增 followed at once by 取消, with no input, must also stay silent and put the previously
        // shown 五金 back into the form.
        LoginWindows.click(LoginWindows.button(frame, "新增"));
        noMessage();
        leave(name);
        LoginWindows.click(LoginWindows.button(frame, "取消"));
        noMessage();
        assertEquals("五金", value(form, "name"));
        assertEquals(9, tree.getRowCount());
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * Runs after every test, so a failed run of noCheckOnRecordNotBeingEntered does not leave node
     * 0302 in the table.
     */
    @AfterEach
    void removeSample() throws Exception {
        DBConnect.update("DELETE FROM ProductType WHERE typeCode = '0302'");
    }

    /** 焦点离开编辑框: Swing 这时问编辑框的 InputVerifier */
    private static void leave(JComponent field) throws Exception {
        // invokeLater rather than invokeAndWait: if the verifier opened a modal dialog,
        // invokeAndWait would block the test thread until the dialog closed. noMessage can still
        // return because the modal dialog keeps the event queue running.
        SwingUtilities.invokeLater(() -> field.getInputVerifier().verify(field));
        noMessage();
    }

    /** 事件线程处理完前面的事件后没有显示提示框 (模态框显示时事件线程照样处理后来的事件) */
    private static void noMessage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
        // Any showing JDialog that holds a JOptionPane fails the test, and the failure text is its
        // title and message joined by "|".
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof javax.swing.JDialog && w.isShowing()
                    && null != LoginWindows.find((javax.swing.JDialog) w, javax.swing.JOptionPane.class, p -> true))
                throw new AssertionError(((javax.swing.JDialog) w).getTitle() + "|"
                        + LoginWindows.find((javax.swing.JDialog) w, javax.swing.JOptionPane.class, p -> true).getMessage());
    }

    /**
     * Logs in and opens menu 2 on the event thread, with a throwaway JFrame as parent. It polls up
     * to 400 times, 50 ms apart (about 20 s), for a showing frame that contains a TreeEdit, and
     * returns null if none appears.
     */
    private static Frame open() throws Exception {
        MainWindow.login();
        SwingUtilities.invokeLater(() -> RunFunction.runMenu(2, false, 0, new JFrame()));
        Frame frame = null;
        for (int i = 0; i < 400 && null == frame; i++, Thread.sleep(50))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && null != LoginWindows.find(f, TreeEdit.class, t -> true))
                    frame = f;
        return frame;
    }

    /**
     * Reads the current value of the form editor whose component name equals the field name.
     */
    private static Object value(FormEditPanel form, String name) {
        return ((AEditor) LoginWindows.find(form, Component.class, c -> c instanceof AEditor && name.equals(c.getName())))
                .getValue();
    }

    @Test
    void selectedNodeShowsInForm() throws Exception {
        Frame frame = open();
        JTree tree = LoginWindows.find(frame, TreeEdit.class, t -> true).getJTree();
        FormEditPanel form = LoginWindows.find(frame, FormEditPanel.class, p -> true);
        List<String> rows = new ArrayList<>();
        // Labels are collected in row order after everything is expanded, so the index of 冰箱 in
        // the list (3) is also its tree row.
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            for (int row = 0; row < tree.getRowCount(); row++)
                rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
            Rectangle r = tree.getRowBounds(rows.indexOf("冰箱"));
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(List.of("产品分类", "电器", "电视机", "冰箱", "五金", "工具", "紧固件", "食品", "茶叶"), rows);
        // Clicking 冰箱 must fill the form with its own code 0102 and its parent code 01.
        assertEquals("0102", value(form, "typeCode"));
        assertEquals("01", value(form, "upperCode"));
        assertEquals("冰箱", value(form, "name"));
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
