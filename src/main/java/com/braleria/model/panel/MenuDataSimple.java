package com.braleria.model.panel;

import com.braleria.model.formItems.PanelItem;
import javax.swing.JPanel;

public class MenuDataSimple extends JPanel {
    public PanelItem getPanelItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String isCanAdd(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
