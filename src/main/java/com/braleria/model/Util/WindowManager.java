package com.braleria.model.Util;

import com.braleria.model.panel.IWindow;
import java.awt.Window;

public class WindowManager {
    public static Window getWindow(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean isExist(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void put(String p0, IWindow p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void remove(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
