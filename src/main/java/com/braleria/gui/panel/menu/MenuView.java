/*
 * Creates the V menu, titled with the bundle text for 查看 plus "(V)", with mnemonic V.
 */
package com.braleria.gui.panel.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

public class MenuView extends AMenu {
	public MenuView() {
		GuiTools.setMenu(this, BundleData.getString("查看")+"(V)", 'V');
	}

}
