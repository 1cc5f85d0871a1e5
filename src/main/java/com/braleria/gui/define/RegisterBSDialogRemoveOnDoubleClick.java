/*
 * Mouse listener that calls moveAction on its RegisterBSDialog whenever a click has a count above
 * one, so single clicks are ignored.
 */
package com.braleria.gui.define;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RegisterBSDialogRemoveOnDoubleClick extends MouseAdapter
{
	private final RegisterBSDialog dialog;
	
	RegisterBSDialogRemoveOnDoubleClick(RegisterBSDialog dialog)
	{
		this.dialog = dialog;
	}
	public void mouseClicked(MouseEvent evt)
	{
		if (1 < evt.getClickCount()) dialog.moveAction();	
	}
}
