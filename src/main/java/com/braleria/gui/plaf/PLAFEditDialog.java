package com.braleria.gui.plaf;

import java.awt.Window;

public class PLAFEditDialog {
    public PLAFEditDialog(Window p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
