/*
 * Keyboard hooks for the inner table: Enter on a non-editable table fires "#TABLEDCLICK#" like a
 * double click, and a release whose key code is 0 (VK_UNDEFINED) shows the popup menu at the
 * owner's top-left corner.
 */
package com.braleria.gui.element.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyAdapter extends KeyAdapter {
    private final TableDisplayElement owner;

    TableKeyAdapter(TableDisplayElement owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
		if (!owner.getEditable()) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
				owner.m_propertyTable.firePropertyChange("#TABLEDCLICK#", -1, owner.selectRow);
		}
	}

	public void keyReleased(KeyEvent e) {
		int iKey = e.getKeyCode();
		if (iKey == 0) {
			if (null != owner.m_popup) {
				owner.m_popup.show(owner, 0, 0);
			}
		}
	}
}
