package com.braleria.model.baseGui;

import javax.swing.Icon;
import javax.swing.JButton;

public abstract class AButton extends JButton {
    public AButton(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AButton(String p0, Icon p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
