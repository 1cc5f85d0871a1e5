package com.braleria.gui.mainEdit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditPanel2Closure3 extends KeyAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2Closure3(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void keyPressed(KeyEvent evt) {
        this.editPanel2.jPanelReportKeyPressed(evt);
    }
}
