/*
 * Static helpers for entering and leaving the system, for turning an exception into message text,
 * for XML entity conversion and for switching the look and feel. inSystem and exitSystem both set
 * the current title and write an operation log entry; exitSystem then saves the UI settings and
 * ends the JVM. setPLAF calls applyPLAF, which maps a style name to a LookAndFeel class through
 * getLAFClass and falls back to PlasticXP. It then refreshes every open window and stores the
 * style name through PLAFFile so the next start uses it.
 */
package com.braleria.model.Util;

import com.braleria.DB.utilDB.AOperationLogDB;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.mainModel.AhSystemInit;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Misc {
    // 没有可用的样式时使用的样式
    private static final String FALLBACK_LAF = "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";

    /**
     * 退出系统: 记录操作日志, 保存界面设置
     */
    public static void exitSystem() {
        AhSystemInit.getMy(null).setCurTitle(BundleData.getString("系统"));
        AOperationLogDB.saveLog(BundleData.getString("退出系统"), null, null);
        // The settings must be written before System.exit, because nothing after the exit call
        // runs.
        PLAFFile.saveProperties();
        System.exit(0);
    }

    public static String getCrf() {
        return "\r\n";
    }

    /**
     * 字符串转化: isFromHtml为true时把实体(&amp;lt; ...)还原为字符, 为false时把特殊字符转为Xml实体
     */
    public static String getStringFromHtml(String value, boolean isFromHtml) {
        if (null == value) {
            return "";
        }
        if (isFromHtml) {
            // "&amp;" is decoded last so text like "&amp;lt;" becomes "&lt;" rather than "<".
            return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        }
        // "&" is encoded first so the entities made by the later replacements are not escaped
        // again; "<" becomes "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * 登录成功进入系统: 记录操作日志
     */
    public static void inSystem() {
        AhSystemInit.getMy(null).setCurTitle(BundleData.getString("系统"));
        AOperationLogDB.saveLog(BundleData.getString("进入系统"), null, null);
    }

    /**
     * 异常的提示文字
     */
    public static String message(Exception ex) {
        String text = ex.getMessage();
        // A null or blank message, such as an exception thrown without text, falls back to
        // toString, which at least names the exception class.
        return null == text || text.trim().length() == 0 ? ex.toString() : text;
    }

    /**
     * 换界面样式: 已打开的窗口立即使用新样式, 样式名保存到界面设置供下次启动使用
     */
    public static void setPLAF(String name) {
        applyPLAF(name);
        // The new look and feel is installed before the font change and the window refresh, so
        // both work against the new UI defaults.
        GuiUtil.changeFont();
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            // Windows that are already open keep their old component UIs until
            // updateComponentTreeUI rebuilds them.
            SwingUtilities.updateComponentTreeUI(windows[i]);
        }
        PLAFFile.setPLAF(name);
        PLAFFile.saveProperties();
    }

    /**
     * 使用样式名对应的LookAndFeel; 本机不能用或没有该样式时用PlasticXP
     */
    static void applyPLAF(String name) {
        String lafClass = getLAFClass(name);
        try {
            // An unknown name maps to null and goes straight to the fallback. If the chosen class
            // cannot be loaded, the fallback is tried; if that also fails, the error is logged and
            // the previous look and feel stays.
            UIManager.setLookAndFeel(null == lafClass ? FALLBACK_LAF : lafClass);
        } catch (Exception ex) {
            try {
                UIManager.setLookAndFeel(FALLBACK_LAF);
            } catch (Exception ex2) {
                Log.error("setPLAF", ex2);
            }
        }
    }

    /**
     * 样式名对应的LookAndFeel类名; "officexp","office2003","visual" 没有可用的包, 返回null
     */
    private static String getLAFClass(String name) {
        if ("JGoodiesLAF-PlasticXP".equals(name)) {
            return "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";
        } else if ("JGoodiesLAF-Plastic".equals(name)) {
            return "com.jgoodies.looks.plastic.PlasticLookAndFeel";
        } else if ("JGoodiesLAF-Plastic3D".equals(name)) {
            return "com.jgoodies.looks.plastic.Plastic3DLookAndFeel";
        } else if ("JGoodiesLAF-ExtWindows".equals(name)) {
            return "com.jgoodies.looks.windows.WindowsLookAndFeel";
        } else if ("System".equals(name)) {
            // The "System" name resolves at run time to the platform's own look and feel class.
            return UIManager.getSystemLookAndFeelClassName();
        }
        return null;
    }
}
