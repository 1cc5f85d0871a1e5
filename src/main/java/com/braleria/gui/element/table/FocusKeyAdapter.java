/*
 * On Tab release, hands the owning table to its window's setNextFocus when Control is held, else
 * to setUpperFocus when Shift is held; without a window nothing happens.
 */
package com.braleria.gui.element.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FocusKeyAdapter extends KeyAdapter {
    private final TableDisplayElement owner;

    FocusKeyAdapter(TableDisplayElement owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_TAB && null != owner.m_Iwindow)
			if (evt.isControlDown()) {
				owner.m_Iwindow.setNextFocus(owner);
			} else if (evt.isShiftDown()) {
				owner.m_Iwindow.setUpperFocus(owner);
			}
	}
}
