/*
 * Runs the owning locate dialog's search when Enter is pressed in its text field, just as the
 * locate button does.
 */
package com.braleria.gui.action.actionGui;

import java.awt.event.KeyEvent;

class TextFieldKeyAdapter extends java.awt.event.KeyAdapter {
    private final LocationTableDialog owner;

    TextFieldKeyAdapter(LocationTableDialog owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.locationCol();
        }
    }
}
