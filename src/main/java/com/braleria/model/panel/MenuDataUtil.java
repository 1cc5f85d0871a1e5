package com.braleria.model.panel;

public abstract class MenuDataUtil {
    public MenuDataUtil() {
    }

    public static Object getMenuIConPath() {
        throw new UnsupportedOperationException("not written yet");
    }
}
