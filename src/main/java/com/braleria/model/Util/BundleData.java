package com.braleria.model.Util;

/**
 * 界面文字: 以中文原文为键; 本版本只有中文, 显示原文
 */
public class BundleData {
    /**
     * 程序内的固定文字
     */
    public static String getString(String key) {
        return key;
    }

    /**
     * 设置界面的文字
     */
    public static String getSetString(String key) {
        return key;
    }

    /**
     * 用户定义的文字 (菜单, 列表, 字段的标题)
     */
    public static String getUserString(Object key) {
        return null == key ? "" : key.toString();
    }
}
