package com.braleria.model.Util;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    public static void copy(File p0, File p1) throws IOException {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void deleteFilePath(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
