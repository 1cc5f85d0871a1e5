/*
 * Extends IWindow with the calls a list window needs: enabling toolbars, reaching menus and
 * toolbars, setting content, cursor, focus and tab order, and attaching the APanel that AListFrame
 * forwards its list operations to.
 */
package com.braleria.gui.listPanel;

import com.braleria.gui.panel.MenuAndToolbars;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.panel.IWindow;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JMenuBar;

public interface AWindow extends IWindow {
	public void changeToolbarEnable();

	public void changeToolbarEnable2(String sContext);

	public IEditOperation getEditOperationModel();

	public MenuAndToolbars getMenuAndToolbar();

	public void setContentPane(Container dialog);

	public void setCursor(int waitCurson);

	public void setFocusComponent();

	public void setJMenuBar(JMenuBar MenuBar);

	public void setPanel(APanel panel);

	public void setTabIndexCompoents(Vector child);

}
