package com.braleria.model.panel;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ToolBarModelPanel extends JPanel {
    public ToolBarModelPanel() {
    }

    public void addButton(JButton p0, String p1, String p2, String p3, String p4, String p5) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setEditPanel(EditSimple p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
