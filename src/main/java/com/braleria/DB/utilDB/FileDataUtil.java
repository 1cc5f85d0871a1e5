package com.braleria.DB.utilDB;

public class FileDataUtil {
    public static void deleteMenuFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String getFilePath(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
