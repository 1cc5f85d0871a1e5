package com.braleria.model.Util;

public class ArchesFileEdit {
    public static void runFile(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
