/*
 * Lets a test thread drive Swing windows. open and waitWindow start a window and poll
 * Window.getWindows until one of the wanted type shows. find and findAll search a container tree.
 * type and click feed input on the event thread. closeMessage, waitIn, answerOK and chooseFile
 * reach into whichever JDialog is showing. Each wait polls every 50 ms until WAIT runs out and
 * then throws an AssertionError. Calls that may open a modal window use invokeLater so the test
 * thread is not held by that window's loop; calls whose effect must be seen next use
 * invokeAndWait.
 */
package com.braleria.gui.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * 窗口测试的辅助: 在事件线程打开 (模态) 窗口, 找组件, 像用户一样输入和按按钮, 读出并关闭提示框
 */
public class LoginWindows {
    /**
     * Deadline in milliseconds for every polling loop here: 20000 ms at 50 ms per round is about
     * 400 rounds.
     */
    private static final long WAIT = 20000;

    /**
     * 在事件线程里建立窗口 (模态窗口在那里阻塞), 等它显示出来
     */
    public static <T extends Window> T open(Class<T> type, Supplier<? extends Window> ctor) throws Exception {
        // invokeLater rather than invokeAndWait: a modal window's construction does not return
        // until it closes, so waiting on it would hang the test thread.
        SwingUtilities.invokeLater(() -> ctor.get());
        return waitWindow(type);
    }

    /**
     * Returns the first showing window of the type in Window.getWindows order, so an older
     * instance of the same type that is still showing can be returned instead of a new one.
     */
    public static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("window not shown: " + type.getName());
    }

    /**
     * 等一个提示框, 返回它的标题和文字 ("标题|文字"), 并关闭它
     */
    public static String closeMessage() throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Any showing JDialog that contains a JOptionPane counts, and the first one
                    // found is read and closed.
                    JOptionPane pane = find((JDialog) w, JOptionPane.class, p -> true);
                    if (null != pane) {
                        String text = ((JDialog) w).getTitle() + "|" + pane.getMessage();
                        // Title and message are read into text before the dialog is disposed on
                        // the event thread.
                        SwingUtilities.invokeAndWait(() -> w.dispose());
                        return text;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    /**
     * 等一个显示着的对话框里的组件 type
     */
    public static <T> T waitIn(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Searches each showing JDialog in turn and returns the first component of the
                    // type; a non-JDialog window is never searched.
                    T c = find((JDialog) w, type, x -> true);
                    if (null != c) {
                        return c;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + type.getName());
    }

    /**
     * 在提示框里按 OK (确认框的 "确定")
     */
    public static void answerOK() throws Exception {
        JOptionPane pane = waitIn(JOptionPane.class);
        // Setting the pane's value is how a JOptionPane ends its dialog, so the showing call
        // returns OK_OPTION as if the button had been pressed.
        SwingUtilities.invokeAndWait(() -> pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
    }

    /**
     * 在文件选择框里选择文件 (或目录) 并确认
     */
    public static void chooseFile(java.io.File file) throws Exception {
        javax.swing.JFileChooser chooser = waitIn(javax.swing.JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            // approveSelection acts like the approve button: the chosen file is accepted and the
            // chooser dialog closes.
            chooser.approveSelection();
        });
    }

    /**
     * First match of findAll's depth-first order that passes test, or null when none does; callers
     * that use the result directly then fail with a NullPointerException.
     */
    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> all = findAll(root, type);
        for (T c : all) {
            if (test.test(c)) {
                return c;
            }
        }
        return null;
    }

    /**
     * A matching container is added before its own children, so ancestors come before descendants;
     * Swing components are Containers, so the search also descends into them.
     */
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

    /**
     * 输入文字: 设置文字后发出按键放开的事件 (程序在按键放开时取值)
     */
    public static void type(JTextComponent field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            // Only the KEY_RELEASED type matters, because the program reads the value on key
            // release; the VK_A and 'a' are just a key to send.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_A, 'a'));
        });
    }

    /**
     * 按按钮 (不等待它打开的模态框)
     */
    public static void click(AbstractButton button) {
        // Queued, not waited for, so a modal dialog opened by the button cannot block the caller,
        // which must poll for any result.
        SwingUtilities.invokeLater(() -> button.doClick());
    }

    public static AbstractButton button(Container root, String text) {
        // Matches the exact button text; returns null when no button carries it.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * 关闭测试打开的窗口 (before 中没有的). Xvfb 下关闭刚解除模态的窗口时 X11 偶尔报 "Window must not be zero",
     * 那只是清理时的问题, 不影响测试
     */
    public static void closeNew(List<Window> before) throws Exception {
        for (Window w : Window.getWindows()) {
            try {
                // Windows in the before snapshot are left open; only windows still showing that
                // were not in it are disposed.
                if (w.isShowing() && !before.contains(w))
                    SwingUtilities.invokeAndWait(w::dispose);
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (!(e.getCause() instanceof IllegalArgumentException))
                    throw e;
            }
        }
    }
}
