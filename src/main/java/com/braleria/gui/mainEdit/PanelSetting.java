/*
 * Dialog that edits the width, height, title and image file name held in an edit panel's
 * MenuDataSimple. Each field writes its value back when it loses focus, not on every keystroke.
 * Width and height changes also mark the panel's document dirty and repaint it. The OK button only
 * closes the dialog, since edits are already applied by then. The constructor builds all content
 * before passing the dialog to GuiUtil.showCenterScreen.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.MenuDataSimple;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import pv.jfcx.JPVCurrency;

public class PanelSetting extends JDialog {

	EditSimple m_editPanel;// 当前编辑panel
	MenuDataSimple m_formData = null;

	public PanelSetting(JFrame parent, boolean modal, EditSimple editPanel) {
		//编辑页面属性
		super(parent, modal);
		
		setTitle(BundleData.getString("属性编辑"));
		curPanel = (JPanel) getContentPane();
		curPanel.setLayout(new BorderLayout());

		// The data is read from the edit panel before generalPanel runs, because that method seeds
		// every field from it.
		m_formData = editPanel.getPanelData();
		m_editPanel = editPanel;
		
		curPanel.setPreferredSize(new Dimension(400, 150));
		curPanel.add(generalPanel(), BorderLayout.CENTER);
		curPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		
		GuiUtil.showCenterScreen(this);
	}

	@Override
	public void dispose() {
		// Drops the references to the data, the edit panel and the content pane before the window
		// is released.
		m_formData = null;
		m_editPanel = null;
		this.curPanel = null;
		super.dispose();
	}

	@Override
	protected void finalize() throws Throwable {
		m_formData = null;
		this.curPanel = null;
		m_editPanel = null;
		super.finalize();
	}

	/**
	 * 初始化普通属性的面板
	 */
	private JPanel generalPanel() {

		JPanel panel = new FPanel();
		panel.setLayout(null);

		// The initial value comes from the current data, so leaving a field untouched writes back
		// the same number on focus loss.
		JPVCurrency numberText = EditUtil.initNumber(1, BundleData
				.getString("宽度"), m_formData.getWidth(), panel);
		numberText.addFocusListener(new FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				if (evt.getSource() instanceof JPVCurrency) {
					JPVCurrency test = (JPVCurrency) evt.getSource();
					// An empty field yields a null value, and the stored width is then left
					// unchanged.
					if (test.getValue() != null) {
						// The text is parsed as a double and truncated, so an entry of 120.7
						// stores a width of 120.
						int value = Double.valueOf(test.getValue().toString())
								.intValue();
						m_formData.setWidth(value);
						m_editPanel.setIsDocDirty(true);
						m_editPanel.repaint();
					}
				}
			}
		});

		numberText = EditUtil.initNumber(2, BundleData.getString("高度"), m_formData
				.getHeight(), panel);

		numberText.addFocusListener(new FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				if (evt.getSource() instanceof JPVCurrency) {
					JPVCurrency test = (JPVCurrency) evt.getSource();
					if (test.getValue() != null) {
						int value = Double.valueOf(test.getValue().toString())
								.intValue();
						// Same conversion as for the width: the value is truncated to an int and
						// written before the redraw.
						m_formData.setHeight(value);
						m_editPanel.setIsDocDirty(true);
						m_editPanel.repaint();
					}
				}
			}
		});

		EditElement nameText = EditUtil.initEdit(1, 1, BundleData.getString("标题"),
				m_formData.getPanelItem().getTitle(), panel, false);
		nameText.addFocusListener(new FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				String value = ((EditElement) evt.getSource()).getValue()
						.toString();
				// The title is applied straight to the panel item. Unlike size changes, it
				// triggers no dirty flag or repaint.
				m_formData.getPanelItem().setTitle(value);
			}
		});

		nameText = EditUtil.initEdit(1, 2, BundleData.getString("底图文件"),
				m_formData.getPanelItem().getImageFileName(), panel, false);

		nameText.addFocusListener(new FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				String value = ((EditElement) evt.getSource()).getValue()
						.toString();
				m_formData.getPanelItem().setImageFileName(value);
			}
		});

		return panel;
	}

	/**
	 * 初始化按钮面板
	 */
	private JPanel getButtonPanel() {
		JPanel panel = new FPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// Closing is all this button does. Applying values relies on each field's focus-lost
		// handler having already run.
		JButton button = new CommButton(BundleData.getString("确定"), "Ok",
				'K');
		button.setName("Ok");
		button.setSize(100, 20);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dispose();
			}
		});
		panel.add(button);
		return panel;
	}

	private JPanel curPanel;
}
