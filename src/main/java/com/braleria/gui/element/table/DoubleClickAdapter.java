/*
 * Forwards any click with a click count above one to the owning table's listeners as
 * "#TABLEDCLICK#", carrying the owner's selected row.
 */
package com.braleria.gui.element.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter extends MouseAdapter {
    private final TableDisplayElement owner;

    DoubleClickAdapter(TableDisplayElement owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {

		if (evt.getClickCount() > 1) {
			owner.m_propertyTable.firePropertyChange("#TABLEDCLICK#", -1, owner.selectRow);
		}
	}
}
