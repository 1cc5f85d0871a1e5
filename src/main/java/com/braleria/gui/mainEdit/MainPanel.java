/*
 * Main content area that holds a MenuData bound to the main frame. initPanel puts a path strip at
 * the top and a GuiFrom of design type 0 in the centre. Path and list updates are forwarded to the
 * path panel and the menu data, so initPanel must run before setPath.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.main.MainFrame;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.MenuData;

import java.awt.BorderLayout;
import java.util.Vector;

public class MainPanel extends FPanel {

	private GuiFrom centerPanel = null;
	private MainPathPanel pathPanel = null;
	private MenuData m_panelData = null;

	private MainFrame m_value = null;

	public MainPanel(MainFrame value) {
		m_value = value;
		m_panelData = new MenuData(value);
	}

	public GuiFrom getGuiFrom() {
		return centerPanel;
	}

	public String getImageName() {
		return "MainPanel";
	}

	public MenuData getPanalData() {
		return m_panelData;
	}

	/**
	 * Links the GuiFrom's edit panel into the menu data and turns editing off for it, so this view
	 * only displays.
	 */
	public void initPanel() {
		// 创建空控件

		pathPanel = new MainPathPanel(m_value); // 上方显示路径的面板
		centerPanel = new GuiFrom(m_value, 0);

		m_panelData.setEditPanel(centerPanel.getGuiPanel());
		centerPanel.getGuiPanel().setEdit(false);

		setLayout(new BorderLayout());

		add(pathPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);
	}

	public void setListModel(MainListItem value, Vector datas) {
		// 设置列表数据
		m_panelData.setTypeItem(value, datas);
	}

	/**
	 * @param value 路径显示
	 * @param item 上一父项
	 */
	public void setPath(String value, MainListItem item) {
		// 设置路径并保存上一项
		pathPanel.setPath(value, item);
	}

}
