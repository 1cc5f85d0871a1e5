package com.braleria.gui.clientGui;

import com.braleria.model.organ.ClientItem;
import javax.swing.JPanel;

public class ClientGroupPanel extends JPanel {
    public ClientGroupPanel(ClientItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
