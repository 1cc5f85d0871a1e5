package com.braleria.gui.right;

import com.braleria.model.organ.AUserItem;
import javax.swing.JPanel;

public class UserGroupPanel extends JPanel {
    public UserGroupPanel(AUserItem p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
