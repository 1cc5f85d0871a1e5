package com.braleria.model.Util;

public class PLAFFile {
    public static int getLngHome(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void initProperties() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void saveProperties() {
        throw new UnsupportedOperationException("not written yet");
    }
}
