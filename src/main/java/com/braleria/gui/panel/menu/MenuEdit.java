/*
 * Creates the E menu, titled with the bundle text for 编辑 plus "(E)", with mnemonic E.
 */
package com.braleria.gui.panel.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

public class MenuEdit extends AMenu {
	public MenuEdit() {
		GuiTools.setMenu(this, BundleData.getString("编辑")+"(E)", 'E');
	}
}
