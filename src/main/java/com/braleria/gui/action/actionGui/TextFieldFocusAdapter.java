/*
 * Marks the owning locate dialog's criteria as changed whenever its text field loses focus.
 */
package com.braleria.gui.action.actionGui;

import java.awt.event.FocusEvent;

class TextFieldFocusAdapter extends java.awt.event.FocusAdapter {
    private final LocationTableDialog owner;

    TextFieldFocusAdapter(LocationTableDialog owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent e) {
        owner.isChange = true;
    }
}
