/*
 * Drives the main window end to end on a live database: it reads the icon titles on the canvas
 * after tree clicks, canvas clicks, path-bar buttons and key presses, and opens a toolbar button
 * and a built-in item. It also inserts a temporary menu row and checks that opening it writes an
 * operation log entry. Every Swing action goes through the event thread with invokeAndWait or
 * invokeLater. The inserted rows are removed in a finally block even when an assertion fails.
 */
package com.braleria.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.action.interfaceOther.AMenuButton;
import com.braleria.gui.element.editElement.ImageButton;
import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.gui.mainEdit.EditPanel2;
import com.braleria.gui.mainEdit.MainPathPanel;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * M1 菜单树: 选中结点在画布上显示下级, 上级/根返回, 内置功能和数据库菜单的打开, 工具条来自数据库
 */
class MainFrameMenuTest {

    /**
     * Text of the first label in the path bar, e.g. 主菜单\系统管理\系统维护 after opening two levels.
     */
    private static String path(MainFrame frame) {
        MainPathPanel panel = LoginWindows.find(frame, MainPathPanel.class, p -> true);
        return LoginWindows.find(panel, JLabel.class, l -> true).getText();
    }

    /** 单击树上标题为 title 的结点 */
    private static void clickTree(MainFrame frame, String title) throws Exception {
        // Runs on the event thread, and only rows currently visible in the tree are searched. The
        // AssertionError thrown when no row matches reaches the caller wrapped in an
        // InvocationTargetException, which the test lets propagate.
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = LoginWindows.find(frame, TreeDisplay.class, t -> true).getJTree();
            for (int row = 0; row < tree.getRowCount(); row++) {
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals(title)) {
                    Rectangle r = tree.getRowBounds(row);
                    // A single left click aimed 5 px inside the row's left edge and at its
                    // vertical middle, so it lands on the node's label.
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                    return;
                }
            }
            throw new AssertionError("no tree node " + title);
        });
    }

    @Test
    void browsesTheMenuTreeAndOpensItems() throws Exception {
        MainFrame frame = MainWindow.open();
        // Loads the menu before the first titles are read.
        SwingUtilities.invokeAndWait(() -> frame.refLoad(null));
        assertEquals(List.of("个人设置", "系统管理", "工作流", "业务示例"), MainWindow.titles(frame));
        AMenuButton exit = LoginWindows.find(frame, AMenuButton.class, b -> "butEXIT".equals(b.getName()));
        assertEquals("退出", exit.getText());
        // 常用菜单 (UserMenu) 是工具条上的按钮
        AMenuButton mine = LoginWindows.find(frame, AMenuButton.class, b -> "修改密码".equals(b.getText()));
        // Posted with invokeLater so this thread stays free to wait for the password dialog the
        // click opens.
        SwingUtilities.invokeLater(mine::doClick);
        ChangePWDDialog password = LoginWindows.waitWindow(ChangePWDDialog.class);
        SwingUtilities.invokeAndWait(password::dispose);

        clickTree(frame, "系统管理");
        assertEquals(List.of("用户与权限", "系统维护", "短信与邮件"), MainWindow.titles(frame));
        MainWindow.click(frame, "系统维护");
        assertTrue(MainWindow.titles(frame).contains("清除所有锁"));
        assertEquals("主菜单\\系统管理\\系统维护", path(frame));

        // The path bar's image buttons: index 0 goes to the root and index 1 goes one level up, as
        // the titles after each click show.
        List<ImageButton> rootUpper = LoginWindows.findAll(
                LoginWindows.find(frame, MainPathPanel.class, p -> true), ImageButton.class);
        SwingUtilities.invokeAndWait(() -> rootUpper.get(1).doClick());
        assertEquals(List.of("用户与权限", "系统维护", "短信与邮件"), MainWindow.titles(frame));
        SwingUtilities.invokeAndWait(() -> rootUpper.get(0).doClick());
        assertEquals(List.of("个人设置", "系统管理", "工作流", "业务示例"), MainWindow.titles(frame));

        // 键盘: 方向键选择图标, 回车打开
        SwingUtilities.invokeAndWait(() -> {
            EditPanel2 canvas = MainWindow.canvas(frame);
            // Two right arrows, then Enter; the titles checked next are those under 系统管理, so that
            // is the icon Enter opened.
            for (int key : new int[] { KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER })
                canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
                        KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals(List.of("用户与权限", "系统维护", "短信与邮件"), MainWindow.titles(frame));
        // Back to the root so the next clicks start from the top level.
        SwingUtilities.invokeAndWait(() -> rootUpper.get(0).doClick());

        // 内置功能 -3: 清除所有锁
        MainWindow.click(frame, "系统管理");
        MainWindow.click(frame, "系统维护");
        MainWindow.click(frame, "清除所有锁");
        assertTrue(LoginWindows.closeMessage().endsWith("所有锁已经清除!"));

        // 数据库菜单 (menuID > 0): 记下"进入"后由 RunFunction 按 AhMenu 的操作类型打开 (类型 0 不打开窗口)
        DBConnect.update("INSERT INTO AhMenu (keyID, systemID, title, typeOperation) VALUES (9001, 0, '测试菜单', 0)");
        // menuID links the list item to the AhMenu row; upperCode '04' places it where the test
        // expects it, under 业务示例.
        DBConnect.update("INSERT INTO MainListItem (keyID, typeCode, upperCode, title, menuID)"
                + " VALUES (9001, '04999', '04', '测试菜单', 9001)");
        try {
            SwingUtilities.invokeAndWait(() -> rootUpper.get(0).doClick()); // 根: 重新装载菜单树
            MainWindow.click(frame, "业务示例");
            MainWindow.click(frame, "测试菜单");
            // The first log row for menu 9001 must name the menu, the 进入 operation and the module
            // it was opened from.
            Object[] log = (Object[]) DBConnect.query("SELECT menuName, operation, moduleName FROM AOperationItem"
                    + " WHERE menuID = 9001").get(0);
            assertEquals("测试菜单", log[0]);
            assertEquals("进入", log[1]);
            assertEquals("业务示例", log[2]);
        } finally {
            // Log rows are removed first, then the list item, then the menu it points to.
            DBConnect.update("DELETE FROM AOperationItem WHERE menuID = 9001");
            DBConnect.update("DELETE FROM MainListItem WHERE keyID = 9001");
            DBConnect.update("DELETE FROM AhMenu WHERE keyID = 9001");
        }
    }
}
