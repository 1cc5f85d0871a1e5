/*
 * Static helpers for the look-and-feel GUI tests: find a menu item by its text and poll
 * Window.getWindows until a window shows or closes.
 */
package com.braleria.gui.plaf;

import com.braleria.model.Util.GuiTestState;

import java.awt.Window;
import java.util.function.Predicate;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 界面样式测试的辅助: 找菜单项, 等窗口显示或关闭
 */
public class PlafWindows extends GuiTestState {
    /**
     * Searches only the menu's direct items; JMenu.getItem returns null for separators, hence the
     * null check.
     */
    public static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (null != item && text.equals(item.getText())) {
                return item;
            }
        }
        // Fails the test at once instead of returning null.
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Polls up to 400 times, 50 ms apart, about 20 seconds. It returns the first showing window of
     * the type that passes the test.
     */
    public static <T extends Window> T waitWindow(Class<T> type, Predicate<T> test) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("window not shown: " + type.getName());
    }

    /**
     * Waits up to about 20 seconds and returns quietly even if the window is still displayable;
     * the caller's later assertions catch that case.
     */
    public static void waitClosed(Window window) throws Exception {
        for (int i = 0; i < 400 && window.isDisplayable(); i++) {
            Thread.sleep(50);
        }
    }
}
