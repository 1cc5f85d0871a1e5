package com.braleria.gui.right;

import com.braleria.model.organ.AGroupItem;
import javax.swing.JPanel;

public class GroupUserPanel extends JPanel {
    public GroupUserPanel(AGroupItem p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
