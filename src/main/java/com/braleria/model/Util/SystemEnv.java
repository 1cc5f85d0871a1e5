package com.braleria.model.Util;

import com.braleria.model.organ.AUserItem;
import java.sql.Timestamp;

public class SystemEnv {
    public static Timestamp getDate(Comparable p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static SystemEnv getMySystemEnv(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getUserDir() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static AUserItem getUserItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setUserItem(AUserItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputKey(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
