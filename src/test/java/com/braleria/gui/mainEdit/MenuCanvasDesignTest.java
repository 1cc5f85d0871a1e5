/*
 * Drives the main window through the menu canvas designer (menu -99) with mouse events sent
 * straight to components, then checks the designer icons and the main canvas. design() logs in as
 * admin and builds the MainFrame on the event thread. It opens each named folder by pressing on
 * its icon, runs menu -99, and returns the showing owned window that holds a GuiFrom. Each test
 * snapshots the open windows in m_before. After each test, the windows opened since are closed and
 * the saved MenuPanel rows are deleted, so the next test starts from the default canvas.
 */
package com.braleria.gui.mainEdit;

import static com.braleria.gui.main.LoginWindows.button;
import static com.braleria.gui.main.LoginWindows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.MainFrame;
import com.braleria.gui.main.RunFunction;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.panel.MenuGuiElement;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * D2 菜单画布设计 (系统维护 -99): 拖动图标并改标题, 保存后主界面的画布按保存的显示
 */
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.MethodName.class)
class MenuCanvasDesignTest {
    /**
     * Kept as a mutable ArrayList because design() adds the main frame to it; a bare Arrays.asList
     * would throw UnsupportedOperationException on add.
     */
    private final List<Window> m_before = new java.util.ArrayList<>(Arrays.asList(Window.getWindows()));

    @AfterEach
    void close() throws Exception {
        LoginWindows.closeNew(m_before);
        // Removes the canvas layout that moveAndRetitle saves with 保存, so a moved or renamed icon
        // does not carry over into the next test.
        DBConnect.update("DELETE FROM DataFile WHERE fileName LIKE 'MenuPanel%'");
    }

    /**
     * dispatchEvent delivers the event at once, without the system event queue, so callers wrap it
     * in invokeAndWait. The left button is both the pressed button and the held modifier. A click
     * count of 2 is what the tests use to open the property editor.
     */
    private static void mouse(Component c, int id, int x, int y, int clicks) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, clicks,
                false, MouseEvent.BUTTON1));
    }

    /**
     * Matches on the icon's visible text, not its name. design() treats a null result as normal,
     * so a missing title is not a failure here.
     */
    private static MenuGuiElement icon(Component panel, String title) {
        return find((java.awt.Container) panel, MenuGuiElement.class, e -> title.equals(e.getText()));
    }

    /**
     * The main frame's canvas, set by design() and read afterwards to check what the main window
     * shows after saving.
     */
    private EditPanel2 m_main;

    /** 登录, 主界面依次进入目录 folders, 打开菜单画布设计 */
    private Window design(String... folders) throws Exception {
        // Login sequence: load the client file, set admin/admin, check the password, then set up
        // the system environment, which must come before the MainFrame is built.
        ClientFileManage.getMyObject(null).loadClientFile(false);
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        assertTrue(ini.checkPWD(1));
        AhSystemInit.getMy(null).setSystemEnv();
        MainFrame[] f = new MainFrame[1];
        // A one-element array lets the event-thread lambda hand the created frame back to this
        // thread.
        SwingUtilities.invokeAndWait(() -> f[0] = MainFrame.getMyObject());
        // Adding the main frame to the snapshot marks it as a window that existed before the test.
        m_before.add(f[0]);
        m_main = find(f[0], EditPanel2.class, c -> true);
        // Each folder gets its own invokeAndWait, so the canvas has switched into one folder
        // before the next folder's icon is looked up.
        for (String folder : folders)
            SwingUtilities.invokeAndWait(() -> {
                MenuGuiElement e = icon(m_main, folder);
                if (null != e) { // 主界面 (只有一个) 已在该目录下时不找
                    // A press plus release with click count 1 at (20, 20) inside the icon opens
                    // the folder.
                    mouse(e, MouseEvent.MOUSE_PRESSED, 20, 20, 1);
                    mouse(e, MouseEvent.MOUSE_RELEASED, 20, 20, 1);
                }
            });
        SwingUtilities.invokeAndWait(() -> RunFunction.runMenu(-99, f[0]));
        // get() throws NoSuchElementException if menu -99 opened no showing owned window
        // containing a GuiFrom.
        return Arrays.stream(f[0].getOwnedWindows()).filter(w -> w.isShowing()
                && null != find((java.awt.Container) w, GuiFrom.class, c -> true)).findFirst().get();
    }

    /** 目录图标的类型改为 列表 时用菜单图标, 改回 菜单组 时用目录图标; 类型下拉框之外的类型不行 */
    @Test
    void folderType() throws Exception {
        Window dialog = design("系统管理");
        // Exact class equality skips any EditPanel subclass, so only the designer's plain
        // EditPanel is searched for the 系统维护 icon.
        MenuGuiElement folder = icon(find((java.awt.Container) dialog, EditPanel.class, p -> p.getClass() == EditPanel.class), "系统维护");
        PropertyEdit edit = LoginWindows.open(PropertyEdit.class, () -> {
            // The double press (clicks 2) opens the PropertyEdit dialog; LoginWindows.open waits
            // for it.
            mouse(folder, MouseEvent.MOUSE_PRESSED, 20, 20, 2);
            return null;
        });
        javax.swing.JComboBox type = find(edit, com.braleria.gui.element.commElement.ComBoxTypeMenu.class, c -> true);
        // Index 2 of the type combo switches the folder's icon to MenuItem; index 0 restores
        // typeMenu.
        SwingUtilities.invokeAndWait(() -> type.setSelectedIndex(2));
        assertEquals("MenuItem", folder.getIconName());
        SwingUtilities.invokeAndWait(() -> type.setSelectedIndex(0));
        assertEquals("typeMenu", folder.getIconName());
        // isCanAdd returns an empty string when the type is accepted and a non-empty message
        // otherwise: type 7 passes, type 8 is refused.
        assertEquals("", m_main.getPanelData().isCanAdd(7));
        assertTrue(m_main.getPanelData().isCanAdd(8).length() > 0);
    }

    @Test
    void moveAndRetitle() throws Exception {
        // Goes two levels deep, so the designer shows the contents of 系统维护.
        Window dialog = design("系统管理", "系统维护");
        EditPanel2 main = m_main;
        EditPanel design = find((java.awt.Container) dialog, EditPanel.class, p -> p.getClass() == EditPanel.class);
        MenuGuiElement log = icon(design, "操作日志");
        Point start = log.getLocation();
        SwingUtilities.invokeAndWait(() -> {
            mouse(log, MouseEvent.MOUSE_PRESSED, 20, 20, 1);
            // Pressing at (20, 20) and dragging to (320, 220) moves the icon by (300, 200), which
            // is the offset checked below.
            mouse(log, MouseEvent.MOUSE_DRAGGED, 320, 220, 1);
            mouse(log, MouseEvent.MOUSE_RELEASED, 320, 220, 1);
        });
        assertEquals(new Point(start.x + 300, start.y + 200), log.getLocation());
        PropertyEdit edit = LoginWindows.open(PropertyEdit.class, () -> {
            mouse(log, MouseEvent.MOUSE_PRESSED, 20, 20, 2);
            return null;
        });
        // The second EditElement in the property dialog is the title field.
        EditElement title = LoginWindows.findAll(edit, EditElement.class).get(1);
        LoginWindows.type(title, "日志查看");
        SwingUtilities.invokeAndWait(() -> {
            // Typing does not move focus, so focusLost is fired by hand to make the field commit
            // 日志查看 before 确定 reads it.
            for (FocusListener l : title.getFocusListeners())
                l.focusLost(new FocusEvent(title, FocusEvent.FOCUS_LOST));
            // 确定 and then 保存 run in one event-thread task, so the save sees the edited title.
            button(edit, "确定").doClick();
            button(dialog, "保存").doClick();
        });
        // The icon is matched by its unchanged name, because its text is what the test changed.
        MenuGuiElement shown = find(main, MenuGuiElement.class, e -> log.getName().equals(e.getName()));
        assertEquals("日志查看", shown.getText());
        // The main canvas must place the icon where the drag left it in the designer.
        assertEquals(log.getLocation(), shown.getLocation());
    }
}
