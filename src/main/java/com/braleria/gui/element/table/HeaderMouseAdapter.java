/*
 * Sends header presses to the owner's sort handling, and on each release tells table listeners
 * that column widths may have changed.
 */
package com.braleria.gui.element.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseAdapter extends MouseAdapter {
    private final TableDisplayElement owner;

    HeaderMouseAdapter(TableDisplayElement owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
		owner.tableHeaderMouseClick(e);
	}

	public void mouseReleased(MouseEvent e) {
		// Old and new values differ, so PropertyChangeSupport does not drop the event.
		owner.m_propertyTable.firePropertyChange("#TABLEWIDTHCHANGE#", 1, 2);
	}
}
