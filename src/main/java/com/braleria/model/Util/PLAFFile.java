/*
 * Keeps the UI settings in one Properties object that is loaded from plaf.properties in the user
 * data directory the first time it is needed. The setters change only the in-memory copy, and
 * nothing reaches the file until saveProperties writes every key back. loadProperties reloads from
 * disk and drops unsaved changes. initProperties is the startup path: it loads the file and
 * applies the stored style through Misc.applyPLAF.
 */
package com.braleria.model.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 界面设置文件 (用户数据目录/plaf.properties): 界面样式, 字体, 颜色, 首页列表(lngHome)
 */
public class PLAFFile {
    private static final String FILE_NAME = "plaf.properties";
    private static final String KEY_PLAF = "plaf";
    private static final String KEY_HOME = "lngHome";
    // 缺省的界面样式
    private static final String DEFAULT_PLAF = "JGoodiesLAF-PlasticXP";

    private static Properties m_props = null;

    /**
     * 首页列表号, 大于0时登录后打开该列表而不是主界面
     */
    public static int getLngHome(Object obj) {
        try {
            // A missing key reads as "0", and text that is not a number, such as "abc", also gives
            // 0, so only a stored positive number selects a home list.
            return Integer.parseInt(getProperty(KEY_HOME, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 读入界面设置并使用其中的界面样式
     */
    public static void initProperties() {
        loadProperties();
        Misc.applyPLAF(getPLAF());
    }

    /**
     * 从文件重新读入界面设置 (放弃未保存的修改)
     */
    public static synchronized void loadProperties() {
        Properties props = new Properties();
        File file = getFile();
        // If the file does not exist yet, the set stays empty and every getter returns its
        // default. A read error is logged and the new set is still installed.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                Log.error("PLAFFile.loadProperties", e);
            }
        }
        // The new object replaces the cache, so any setProperty changes that were not saved are
        // lost here.
        m_props = props;
    }

    /**
     * 保存界面设置, 下次启动时使用
     */
    public static synchronized void saveProperties() {
        // FileOutputStream truncates the file, so the whole file is rewritten from the keys held
        // in memory.
        try (OutputStream out = new FileOutputStream(getFile())) {
            getProperties().store(out, "Arches UI settings");
        } catch (IOException e) {
            Log.error("PLAFFile.saveProperties", e);
        }
    }

    /**
     * 选用的界面样式名 (Misc.setPLAF 的参数)
     */
    public static String getPLAF() {
        return getProperty(KEY_PLAF, DEFAULT_PLAF);
    }

    public static void setPLAF(String name) {
        setProperty(KEY_PLAF, name);
    }

    public static String getProperty(String key, String defaultValue) {
        return getProperties().getProperty(key, defaultValue);
    }

    public static void setProperty(String key, String value) {
        getProperties().setProperty(key, value);
    }

    /**
     * On first use this loads the file, so callers never see a null set.
     */
    private static synchronized Properties getProperties() {
        if (null == m_props) {
            loadProperties();
        }
        return m_props;
    }

    private static File getFile() {
        // getUserDir creates the directory if it is missing, so the file can be written on first
        // save.
        return new File(SystemEnv.getUserDir(), FILE_NAME);
    }
}
