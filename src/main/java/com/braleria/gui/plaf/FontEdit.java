package com.braleria.gui.plaf;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class FontEdit extends JPanel {
    public FontEdit(JComponent p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
