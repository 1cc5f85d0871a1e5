package com.braleria.model.define;

public class AMyWork {
    public static boolean isCanDesign(String p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
