/*
 * Keeps a static Hashtable from window key to the open Window. Callers check isExist or getWindow
 * before opening, call put after opening and call remove when the window is disposed. Hashtable is
 * synchronized, so single calls are thread-safe.
 */
package com.braleria.model.Util;

import com.braleria.model.panel.IWindow;
import java.awt.Window;
import java.util.Hashtable;

/**
 * 已打开的窗口, 按窗口键 (如 List12_1, Report3_1) 登记; 同一键再次打开时只把原窗口调到前面.
 * 窗口关闭时 (ArchesDialog/ArchesFrame 的 dispose) 去掉登记
 */
public class WindowManager {
    private static Hashtable m_windows = new Hashtable(20);

    /**
     * 键对应的打开着的窗口, 没有时为null
     */
    public static Window getWindow(String key) {
        // A null key is answered with null here because Hashtable rejects null keys.
        return null == key ? null : (Window) m_windows.get(key);
    }

    public static boolean isExist(String key) {
        return null != getWindow(key);
    }

    public static void put(String key, IWindow window) {
        // Empty keys and windows without an AWT window are ignored. A second put with the same key
        // replaces the earlier window.
        if (null == key || key.length() == 0 || null == window || null == window.getMyWindow()) {
            return;
        }
        m_windows.put(key, window.getMyWindow());
    }

    public static void remove(String key) {
        if (null != key) {
            m_windows.remove(key);
        }
    }
}
