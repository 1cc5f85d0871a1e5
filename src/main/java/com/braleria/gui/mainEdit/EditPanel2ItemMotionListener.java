/*
 * Forwards mouse-move events from an attached component to EditPanel2's MouseMoved handler; drag
 * events fall through to the adapter's empty default.
 */
package com.braleria.gui.mainEdit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EditPanel2ItemMotionListener extends MouseMotionAdapter {
    private final EditPanel2 editPanel2;

    EditPanel2ItemMotionListener(EditPanel2 editPanel2) {
        this.editPanel2 = editPanel2;
    }

    public void mouseMoved(MouseEvent evt) {
        this.editPanel2.MouseMoved(evt);
    }
}
