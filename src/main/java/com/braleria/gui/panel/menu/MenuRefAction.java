/*
 * Creates the R menu, titled with the bundle text for 关联 followed by "(R)", with R as its
 * mnemonic.
 */
package com.braleria.gui.panel.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

public class MenuRefAction extends AMenu{
	public MenuRefAction() {
		GuiTools.setMenu(this, BundleData.getString("关联")+"(R)", 'R');
	}
}
