package com.braleria.model.panel;

import com.braleria.gui.Bill.ItemEditPanel;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.model.billModel.EditField;
import javax.swing.JPanel;

public abstract class AItemEditPanel extends JPanel {
    public AItemEditPanel() {
    }

    public void addFieldInPanel(EditField p0, PanelImage p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public JPanel getPanel(ItemEditPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
