/*
 * Creates the B menu, titled with the bundle text for 流程 followed by "(B)", with B as its
 * mnemonic.
 */
package com.braleria.gui.panel.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

public class MenuBusinessAction extends AMenu {
	public MenuBusinessAction() {
		GuiTools.setMenu(this, BundleData.getString("流程")+"(B)", 'B');
	}
}
