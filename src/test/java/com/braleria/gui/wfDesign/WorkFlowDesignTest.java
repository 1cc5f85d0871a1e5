/*
 * Opens the workflow list through its menu after an admin login and tests the design windows. A
 * new flow needs a category chosen in the tree. A drawn flow, with a moved router activity, a new
 * connecting line and a line title set in its property page, is saved and read back from the
 * database. Saving an existing flow records its updater. m_flowID holds the key of a flow saved by
 * a test, and after each test that flow's lines, activities and row are deleted and new windows
 * are closed.
 */
package com.braleria.gui.wfDesign;

import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.main.ListFilterTreeTest;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.gui.wfDesignGui.LinePanel;
import com.braleria.gui.wfDesignGui.WFPropertyDialog;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfPanel.ActivityGui;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * WD2 新增流程要先选分类; WD3 在流程编辑窗口里画出的流程 (移动活动, 画连接线, 线的属性页) 保存后读回
 */
class WorkFlowDesignTest {
    private final List<Window> m_before = Arrays.asList(Window.getWindows());
    /**
     * Stays 0 in tests that save no new flow; it is set only after a save succeeds.
     */
    private int m_flowID = 0;

    @AfterEach
    void removeFlow() throws Exception {
        // Windows are closed before the rows are deleted, which go lines first, then activities,
        // then the flow.
        LoginWindows.closeNew(m_before);
        DBConnect.update("DELETE FROM ConnItem WHERE parentID = ?", m_flowID);
        DBConnect.update("DELETE FROM ActivityItem WHERE parentID = ?", m_flowID);
        DBConnect.update("DELETE FROM WorkFlowItem WHERE keyID = ?", m_flowID);
    }

    private static WorkFlowDialog openList() throws Exception {
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        // Login must succeed before the system environment is set and the menu runs.
        assertTrue(ini.checkPWD(1));
        AhSystemInit.getMy(null).setSystemEnv();
        // Menu -71 runs inside LoginWindows.open, which returns the WorkFlowDialog it finds.
        return LoginWindows.open(WorkFlowDialog.class, () -> {
            RunFunction.runMenu(-71, new JFrame());
            return null;
        });
    }

    @Test
    void newFlowNeedsCategory() throws Exception {
        WorkFlowDialog dialog = openList();
        LoginWindows.click(LoginWindows.button(dialog, "新增"));
        assertEquals("提示信息|请选择一个分类!", LoginWindows.closeMessage());
    }

    @Test
    void drawingIsSavedAndReadBack() throws Exception {
        WorkFlowDialog dialog = openList();
        ListFilterTreeTest.clickTree(find(dialog, TreeDisplay.class, t -> true).getJTree(), "行政审批");
        LoginWindows.click(LoginWindows.button(dialog, "新增"));
        WfEditDialog edit = LoginWindows.waitWindow(WfEditDialog.class);
        // The flow being edited; its key is only read after saving.
        WorkFlowItem flow = (WorkFlowItem) ((wfDesignData) edit.getFormPanel()).getItem();
        EditPanel canvas = find(edit, EditPanel.class, c -> true);
        // Run through invokeAndWait so the new activity exists before its centre is looked up.
        SwingUtilities.invokeAndWait(() -> tool(edit, "路由活动").doClick()); // 新活动在 (10,10)
        Point router = centre(canvas, "路由A"), manual = centre(canvas, "人工活动A");
        // Moves the router 100 right and 400 down, from (10,10) to (110,410), the position read
        // back later.
        drag(canvas, router.x, router.y, router.x + 100, router.y + 400); // 移动路由活动
        SwingUtilities.invokeAndWait(() -> tool(edit, "连接线").doClick());
        // Looked up again because the drag moved it.
        router = centre(canvas, "路由A");
        drag(canvas, manual.x, manual.y, router.x, router.y); // 人工活动 -> 路由
        // A press and release inside one activity adds no line, which keeps the total of seven
        // items read back.
        drag(canvas, manual.x, manual.y, manual.x + 10, manual.y + 10); // 同一活动上的线不画
        LoginWindows.click(tool(edit, "保存"));
        assertEquals("提示信息|数据已保存", LoginWindows.closeMessage());
        // Recorded so cleanup removes this flow even if a later assertion fails.
        m_flowID = flow.getKeyID();
        // 保存后, 新画的线 (没有标题) 选中后按 "属性": 打开线的属性页
        Rectangle a = find(canvas, ActivityGui.class, g -> "人工活动A".equals(g.getToolTipText())).getBounds();
        Rectangle b = find(canvas, ActivityGui.class, g -> "路由A".equals(g.getToolTipText())).getBounds();
        // Midpoint of the two centres, where the new line passes; e.g. centres at x 60 and 170
        // give x 115. The cast applies to the sum before halving.
        int x = (int) (a.getCenterX() + b.getCenterX()) / 2, y = (int) (a.getCenterY() + b.getCenterY()) / 2;
        // A press and release at one point selects the line.
        drag(canvas, x, y, x, y);
        // invokeLater, so this thread can wait for the property page instead of being held by the
        // click.
        SwingUtilities.invokeLater(() -> tool(edit, "属性").doClick());
        WFPropertyDialog page = LoginWindows.waitWindow(WFPropertyDialog.class);
        LoginWindows.type(LoginWindows.findAll(find(page, LinePanel.class, p -> true), EditElement.class).get(0), "同意");
        LoginWindows.click(LoginWindows.button(page, "确定")); // 线的属性保存, 属性页关闭
        // Polls up to about 5 seconds for the page to close after its OK.
        for (int i = 0; i < 100 && page.isDisplayable(); i++)
            Thread.sleep(50);
        assertFalse(page.isDisplayable());
        assertEquals(1L, DBConnect.queryValue("SELECT COUNT(*) FROM ConnItem WHERE parentID = ? AND title = '同意'", m_flowID));

        WorkFlowItem read = new WorkFlowItem(m_flowID);
        read.loadItems();
        Vector items = read.getItems();
        assertEquals(7, items.size()); // 4 活动, 3 条线
        // The test expects the router at index 3 and the manual activity at index 1 of the loaded
        // items.
        ActivityItem r = (ActivityItem) items.get(3);
        assertEquals(110, r.getX());
        assertEquals(410, r.getY());
        ActivityItem m = (ActivityItem) items.get(1);
        // The manual activity now leads to 结束 and the router, and is reached from 开始.
        assertEquals("[结束, 路由A]", m.getNextActivitys().toString());
        assertEquals("[开始]", m.getBackActivitys().toString());
    }

    @Test
    void editedFlowIsSavedWithItsUpdater() throws Exception {
        WorkFlowDialog dialog = openList();
        ListFilterTreeTest.clickTree(find(dialog, TreeDisplay.class, t -> true).getJTree(), "行政审批");
        // Selects row 0 of the list, then asks to edit it. The edit request is posted with
        // invokeLater so this thread can wait for the edit window.
        SwingUtilities.invokeAndWait(() -> dialog.propertyChange(new PropertyChangeEvent(dialog, "#TABLESELECT#", null, 0)));
        SwingUtilities.invokeLater(() -> dialog.propertyChange(new PropertyChangeEvent(dialog, "UPDATECOMMACTION", null, null)));
        WfEditDialog edit = LoginWindows.waitWindow(WfEditDialog.class);
        try {
            // Row 0 under 行政审批 is flow 600.
            assertEquals(600, ((WorkFlowItem) ((wfDesignData) edit.getFormPanel()).getItem()).getKeyID());
            LoginWindows.click(tool(edit, "保存"));
            assertEquals("提示信息|数据已保存", LoginWindows.closeMessage());
            assertEquals("系统管理员", DBConnect.queryValue("SELECT updater FROM WorkFlowItem WHERE keyID = 600"));
        } finally {
            // Clears the updater and date so the check does not depend on earlier runs.
            DBConnect.update("UPDATE WorkFlowItem SET updater = NULL, updateDate = NULL WHERE keyID = 600");
        }
    }

    /** 流程编辑窗口工具条上的按钮 (只有图标, 按名称找) */
    private static AbstractButton tool(WfEditDialog edit, String name) {
        // Toolbar buttons have icons only, so they are found by component name.
        return find(edit, AbstractButton.class, b -> name.equals(b.getName()));
    }

    /** 画布上标题为 title 的活动图形中间的一点 */
    private static Point centre(EditPanel canvas, String title) {
        ActivityGui a = find(canvas, ActivityGui.class, g -> title.equals(g.getToolTipText()));
        // The horizontal centre and 20 px below the shape's top, in canvas coordinates.
        return new Point(a.getX() + a.getWidth() / 2, a.getY() + 20);
    }

    /** 在画布上按下, 拖动, 松开: 事件都给按下处的组件 (活动或画布), 坐标为它的坐标 */
    private static void drag(EditPanel canvas, int x, int y, int x2, int y2) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The component under the press gets all three events, even when the drag ends over
            // another component, as Swing does while a button is held.
            Component c = SwingUtilities.getDeepestComponentAt(canvas, x, y);
            int[][] steps = { { MouseEvent.MOUSE_PRESSED, x, y }, { MouseEvent.MOUSE_DRAGGED, x2, y2 },
                    { MouseEvent.MOUSE_RELEASED, x2, y2 } };
            for (int[] s : steps) {
                // Each canvas point is converted into that component's coordinates.
                Point p = SwingUtilities.convertPoint(canvas, s[1], s[2], c);
                c.dispatchEvent(new MouseEvent(c, s[0], System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                        p.x, p.y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }
}
