package com.braleria.gui.mainEdit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditPanelClosure extends MouseAdapter {
    private final EditPanel editPanel;

    EditPanelClosure(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    public void mousePressed(MouseEvent evt) {
        EditPanel.access$000(this.editPanel, evt);
    }

    public void mouseReleased(MouseEvent evt) {
        EditPanel.access$100(this.editPanel, evt);
    }
}
