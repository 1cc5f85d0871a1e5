/*
 * Opens a file with the program the system associates with it.
 */
package com.braleria.model.Util;

import java.awt.Desktop;
import java.io.File;

/**
 * 用系统中关联的程序打开文件
 */
public class ArchesFileEdit {
    /**
     * 打开文件: 支持时用 Desktop, 否则用 xdg-open
     */
    public static void runFile(String fileName) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(new File(fileName));
            } else {
                // Without Desktop OPEN support it starts xdg-open and does not wait for it;
                // failures on either path are logged, not thrown.
                new ProcessBuilder("xdg-open", fileName).start();
            }
        } catch (Exception ex) {
            Log.error("runFile", ex);
        }
    }
}
