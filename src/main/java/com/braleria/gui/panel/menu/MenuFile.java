/*
 * Creates the F menu, titled with the bundle text for 文件 plus "(F)", with mnemonic F. The object
 * passed to the constructor is kept in m_mainFrame.
 */
package com.braleria.gui.panel.menu;

import com.braleria.gui.Util.GuiTools;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.AMenu;

/**
 * 主界面的文件操作
 * 
 */
public class MenuFile extends AMenu {
	@SuppressWarnings("unused")
	private Object m_mainFrame;

	public MenuFile(Object value) {
		this.m_mainFrame = value;
		GuiTools.setMenu(this, BundleData.getString("文件")+"(F)", 'F');
	}
}
