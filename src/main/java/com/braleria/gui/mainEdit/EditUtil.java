/*
 * Builds form rows of a caption and an editor on a panel by setting each component's bounds by
 * hand. Rows are 30 px apart starting at y=5, and columns are 200 px apart. The caption takes x=5
 * and width 80, and the editor starts at x=85, usually 90 wide and 25 high. Each overload without
 * a column argument uses column 0. The colour, text and number builders return the editor so the
 * caller can read or change its value later.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.ImageCommEdit;
import com.braleria.model.baseGui.ABorder;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pv.jfcx.JPVCurrency;

public class EditUtil {

	public static JButton initColor(int row, String name, Color value,
			JPanel generalPanel) {
		// Same as the column form with column 0.
		return initColor(0, row, name, value, generalPanel);
	}

	public static JButton initColor(int col, int row, String name, Color value,
			JPanel generalPanel) {
		JLabel lab = new JLabel();

		CommButton m_but = new CommButton();

		lab.setHorizontalAlignment(SwingConstants.RIGHT);
		lab.setText(name);
		// Worked example: col 1, row 2 puts the label at (205, 65, 80, 25) and the button at (285,
		// 65, 90, 25).
		int tempWidth = col * (200);

		lab.setBounds(5 + tempWidth, 30 * row
				+ 5, 80,
				25);

		m_but.setBounds(85 + tempWidth,
				30 * row + 5, 90,
				25);

		// Background and foreground are both set to the colour, so the button acts as a solid
		// swatch.
		m_but.setBackground(value);
		m_but.setForeground(value);

		generalPanel.add(lab);

		generalPanel.add(m_but);

		m_but.setBorder(ABorder.getABorder());

		return m_but;
	}

	public static EditElement initEdit(int row, String name, String value,
			JPanel panel) {
		return initEdit(0, row, name, value, panel, false);
	}

	public static EditElement initEdit(int col, int row, String name,
			String value, JPanel panel, boolean isMemo) {
		JLabel lab = new JLabel();

		EditElement m_Text = new EditElement();
		// Caps the text input at 50 characters.
		m_Text.setMaxLength(50);

		int tempWidth = col * (200);

		lab.setHorizontalAlignment(SwingConstants.RIGHT);
		lab.setText(name);

		lab.setBounds(5 + tempWidth, 30 * row
				+ 5, 80,
				25);

		if (isMemo) {
			// A memo field spans the remaining panel width
			double width = panel.getPreferredSize().getWidth();
			// A memo ignores col and always starts at x=85. For a preferred panel width of 400,
			// the field is 305 wide and ends at x=390, which leaves a 10 px margin.
			int width1 = new Double(width).intValue();
			m_Text.setBounds(
					85,
					30 * row + 5,
					width1 - 95, 25);
		} else {
			m_Text.setBounds(85 + tempWidth, 30 * row
					+ 5, 90,
					25);
		}
		m_Text.setAlignment(SwingConstants.RIGHT);
		m_Text.setValue(value);

		panel.add(lab);

		panel.add(m_Text);

		return m_Text;
	}

	public static JPVCurrency initNumber(int row, String name, int value,
			JPanel generalPanel) {
		return initNumber(0, row, name, value, generalPanel);
	}

	public static JPVCurrency initNumber(int col, int row, String name,
			int value, JPanel generalPanel) {
		JLabel lab = new JLabel();

		JPVCurrency numberText = new JPVCurrency();

		int tempWidth = col * (200);

		lab.setHorizontalAlignment(SwingConstants.RIGHT);
		lab.setText(name);
		lab.setBounds(5 + tempWidth, 30 * row
				+ 5, 80,
				25);

		numberText.setBounds(85 + tempWidth, 30 * row
				+ 5, 90,
				25);

		numberText.setAlignment(SwingConstants.RIGHT);
		// The int is boxed as a Double. Zero decimals and an empty symbol make the currency field
		// act as a plain whole-number entry.
		numberText.setValue(new Double(value));

		numberText.setDecimals(0);
		numberText.setSymbol("");

		generalPanel.add(lab);

		generalPanel.add(numberText);

		return numberText;
	}

	/**
	 * The caption can be a String, which becomes a right-aligned label, or a JComponent placed in
	 * the label slot. For any other type, including null, nothing is placed there. A blank String
	 * still adds an empty label.
	 */
	public static void initObject(int row, Object ltitle, JComponent component,
			JPanel panel) {
		JLabel lab = new JLabel();
		String title = "";

		if (ltitle instanceof String) {
			title = (String) ltitle;
			lab.setHorizontalAlignment(SwingConstants.RIGHT);
			if (null != title && title.trim().length() > 0) {
				lab.setText(title);
			}
			lab.setBounds(5, 30 * row
					+ 5, 80,
					25);
			panel.add(lab);
		} else if (ltitle instanceof JComponent) {
			JComponent comp = (JComponent) ltitle;
			comp.setBounds(5, 30 * row
					+ 5, 80,
					25);

			panel.add(comp);
		}

		// An ImageCommEdit is 120 by 50. That is taller than the 30 px row step, so it reaches
		// into the next row's band.
		if (component instanceof ImageCommEdit) {
			component.setBounds(85, 30 * row
					+ 5, 120, 50);
		} else {
			component.setBounds(85, 30 * row
					+ 5, 90,
					25);
		}
		panel.add(component);
	}

	public static void initObject(int col, int row, Object ltitle,
			JComponent component, JPanel panel) {
		JLabel lab = new JLabel();
		String title = "";
		// Same layout as the single-column form, shifted right by 200 px per column.
		int temp = 200 * col;

		if (ltitle instanceof String) {
			title = (String) ltitle;
			lab.setHorizontalAlignment(SwingConstants.RIGHT);
			if (null != title && title.trim().length() > 0) {
				lab.setText(title);
			}
			lab.setBounds(5 + temp, 30 * row
					+ 5, 80,
					25);
			panel.add(lab);
		} else if (ltitle instanceof JComponent) {
			JComponent comp = (JComponent) ltitle;
			comp.setBounds(5 + temp, 30 * row
					+ 5, 80,
					25);

			panel.add(comp);
		}

		if (component instanceof ImageCommEdit) {
			component.setBounds(85 + temp, 30 * row
					+ 5, 120, 50);
		} else {
			component.setBounds(85 + temp, 30 * row
					+ 5, 90,
					25);
		}
		panel.add(component);
	}
}
