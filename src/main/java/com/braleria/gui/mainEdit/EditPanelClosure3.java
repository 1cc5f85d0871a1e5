package com.braleria.gui.mainEdit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditPanelClosure3 extends KeyAdapter {
    private final EditPanel editPanel;

    EditPanelClosure3(EditPanel editPanel) {
        this.editPanel = editPanel;
    }

    public void keyPressed(KeyEvent evt) {
        EditPanel.access$400(this.editPanel, evt);
    }
}
