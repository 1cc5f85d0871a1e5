package com.braleria.gui.mainEdit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditPanelClosure2 extends MouseMotionAdapter {
    private final EditPanel editPanel;

    EditPanelClosure2(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    public void mouseDragged(MouseEvent evt) {
        EditPanel.access$300(this.editPanel, evt);
    }

    public void mouseMoved(MouseEvent evt) {
        EditPanel.access$200(this.editPanel, evt);
    }
}
