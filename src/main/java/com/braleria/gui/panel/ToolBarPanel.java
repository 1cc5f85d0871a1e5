/*
 * Lays out buttons left to right in a flow panel with a lowered etched border. The panel raises
 * its own height in row-sized steps when the buttons wrap onto more rows. Every component added
 * goes into a name-keyed map, which getComp looks up. It also goes into an ordered list, which the
 * resize handler scans to find the lowest row.
 */
package com.braleria.gui.panel;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.model.panel.ToolBarModelPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

/**
 * 底部工具条panel.要在功能按钮比较在窗口时自动换行
 * 
 */
public class ToolBarPanel extends ToolBarModelPanel {
	/**
	 * Row height in pixels. It serves as the minimum and preferred height, and as the divisor that
	 * turns the lowest button's y into a row count.
	 */
	protected int HEIGHT = 42;

	private Map m_butsMap = new HashMap(10);

	protected Vector toolBarControls;

	public ToolBarPanel(int idPanel) {
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		toolBarControls = new Vector(10);

		setMaximumSize(new Dimension(32000, 32000));
		setMinimumSize(new Dimension(500, HEIGHT));
		setPreferredSize(new Dimension(200, HEIGHT));

		// Runs here while toolBarControls is still empty, so maxY stays 0 and the height becomes
		// exactly HEIGHT.
		jPanelToolBarComponentResized();

		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				jPanelToolBarComponentResized();
			}
		});

	}

	public ToolBarPanel() {
		this(0);
	}

	@Override
	public Component add(Component comp) {
		super.add(comp);
		// Components with equal names replace each other in the map, but all of them stay in
		// toolBarControls and on the panel.
		m_butsMap.put(comp.getName(), comp);
		toolBarControls.add(comp);
		return comp;
	}

	public void addButton(JButton jButton, String name, String Text,
			String toolTipText, String Mnemonic, String iconName) {
		GuiTools.getToolbarButton(jButton, name, Text, toolTipText, Mnemonic,
				iconName, 0);
		add(jButton);

	}

	public CommButton addButton(String name, String iconName, int nmenomic) {
		CommButton jButtonOpen = GuiTools.getButton(name, name, iconName,
				nmenomic);
		add(jButtonOpen);
		return jButtonOpen;
	}

	@Override
	protected void finalize() throws Throwable {
		toolBarControls = null;
		super.finalize();
	}

	public Component getComp(String name) {
		return (Component) m_butsMap.get(name);
	}

	protected void jPanelToolBarComponentResized() {
		int i;
		int width, count, maxY;
		if (null == toolBarControls) {
			return;
		}
		maxY = 0;
		width = 0;
		for (Enumeration enumeration = toolBarControls.elements(); enumeration
				.hasMoreElements();) {
			Object obj = enumeration.nextElement();
			if (obj == null || !(obj instanceof JComponent)) {
				continue;
			}
			JComponent ctl = (JComponent) obj;
			if (maxY < ctl.getY()) {
				width = ctl.getWidth();
				maxY = ctl.getY();
			}
		}

		// For example, a third-row button at y=84 gives (84+10)/42 = 2 and a height of 42*2-4+42 =
		// 122. The +10 lets a y a little below a row boundary still count as that row.
		count = (maxY + 10) / HEIGHT;

		if (count > 0) {
			i = HEIGHT * count - 4;
		} else {
			i = 0;
		}

		setSize(getWidth(), i + HEIGHT);
		setPreferredSize(new Dimension(getWidth(), i + HEIGHT));
		updateUI();
	}
}
