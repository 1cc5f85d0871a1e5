package com.braleria.model.Util;

import java.util.Vector;

public class WordExportTools {
    public static String outWordFile(String p0, Vector p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
