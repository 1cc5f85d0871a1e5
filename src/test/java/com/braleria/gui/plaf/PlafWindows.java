package com.braleria.gui.plaf;

import com.braleria.model.Util.GuiTestState;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 界面样式测试的辅助: 找菜单项, 等窗口显示, 在容器中找组件
 */
public class PlafWindows extends GuiTestState {
    public static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (null != item && text.equals(item.getText())) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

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

    public static void waitClosed(Window window) throws Exception {
        for (int i = 0; i < 400 && window.isDisplayable(); i++) {
            Thread.sleep(50);
        }
    }

    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (T c : findAll(root, type)) {
            if (test.test(c)) {
                return c;
            }
        }
        throw new AssertionError("not found: " + type.getName());
    }

    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                list.add(type.cast(c));
            }
            if (c instanceof Container) {
                list.addAll(findAll((Container) c, type));
            }
        }
        return list;
    }
}
