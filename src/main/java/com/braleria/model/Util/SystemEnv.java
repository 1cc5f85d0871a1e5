/*
 * Holds process-wide state in static fields: the logged-in user and a lazily created single
 * SystemEnv instance that carries the input key. It also resolves the user data directory and
 * turns dates or date text into Timestamps.
 */
package com.braleria.model.Util;

import com.braleria.model.organ.AUserItem;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 运行环境: 当前用户, 用户数据目录, 首页列表选择的键值
 */
public class SystemEnv {
    private static SystemEnv m_systemEnv = null;
    private static AUserItem m_userItem = null;
    private String m_inputKey = "";

    /**
     * 把日期或 yyyy-MM-dd[ HH:mm:ss] 字符串转为 Timestamp, 不能转换时为 null
     */
    public static Timestamp getDate(Comparable value) {
        // Any Date, including a Timestamp, is copied by its millisecond value.
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        if (null == value) {
            return null;
        }
        String text = value.toString().trim();
        // A trimmed text of at most 10 characters is parsed with the date-only pattern; longer
        // text must include the time part, or parsing fails and null is returned.
        String format = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new Timestamp(new SimpleDateFormat(format).parse(text).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static synchronized SystemEnv getMySystemEnv(Object obj) {
        // The instance is created on first call under the class lock, so all callers share one
        // object.
        if (null == m_systemEnv) {
            m_systemEnv = new SystemEnv();
        }
        return m_systemEnv;
    }

    /**
     * 用户数据目录 (连接参数, 界面设置, 登录信息), 不存在时建立
     */
    public static String getUserDir() {
        File dir = new File(System.getProperty("user.home"), ".arches");
        // mkdirs runs on every call and does nothing when the directory exists; the path is
        // returned even if creation fails.
        dir.mkdirs();
        return dir.getPath();
    }

    public static AUserItem getUserItem() {
        return m_userItem;
    }

    public static void setUserItem(AUserItem userItem) {
        m_userItem = userItem;
    }

    public void setInputKey(String value) {
        m_inputKey = value;
    }
}
