package com.braleria.model.Util;

import java.awt.Font;

public class FontPlaf {
    public static Font getEditFont() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Font getTitleFont() {
        throw new UnsupportedOperationException("not written yet");
    }
}
