/*
 * When the right button (BUTTON3) is pressed on the table, shows the owner's popup menu at the
 * pointer, if a menu is set.
 */
package com.braleria.gui.element.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
    private final TableDisplayElement owner;

    PopupMouseAdapter(TableDisplayElement owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent evt) {
		if (evt.getButton() == MouseEvent.BUTTON3) {
			if (null != owner.m_popup) {
				owner.m_popup.show(owner, evt.getX(), evt.getY());
			}
		}
	}
}
