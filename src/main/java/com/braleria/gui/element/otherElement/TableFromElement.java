/*
 * A table display element used as a fixed, non-editable block whose position and size are read and
 * set one coordinate at a time. Each setter rebuilds the bounds with one value changed, applies
 * the same rectangle to both this element and its inner JTable, and repaints both. The fix and
 * total colours are only stored and returned here, and the tab index is fixed at 0.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.model.panel.IEditElement;

import java.awt.Color;
import java.awt.Rectangle;

public class TableFromElement extends TableDisplayElement  implements IEditElement {
	private Color m_fixColor = null;
	private Color m_totalColor = null;
	/**
	 * A zero width or height resets both to 300 by 200, so (5, 5, 0, 80) gives a 300 by 200 table
	 * at (5, 5).
	 */
	public TableFromElement(int x, int y, int width, int height) {
		this();
		if(0 == width || 0 == height) {
			width = 300;
			height = 200;
		}
		setBounds(x, y, width, height);
	}
	/**
	 * The element starts disabled and non-editable, so it acts only as a display and layout block.
	 */
	public TableFromElement() {
		this.setEnabled(false);
		this.setEditable(false);
	}
	public Color getFixColor() {
		return m_fixColor;
	}
	/**
	 * Each coordinate getter reads the matching value from getBounds and truncates it to an int.
	 */
	public int getHeight() {
		Rectangle rectangel = this.getBounds();
		int Height = new Double(rectangel.getHeight()).intValue();
		return Height;
	}
	/**
	 * Always 0; setTabIndex ignores its argument.
	 */
	public int getTabIndex() {
		return 0;
	}
	public Color getTotalColor() {
		return m_totalColor;
	}
	public int getWidth() {
		Rectangle rectangel = this.getBounds();
		int Width = new Double(rectangel.getWidth()).intValue();
		return Width;
	}
	public int getX() {
		Rectangle rectangel = this.getBounds();
		int X = new Double(rectangel.getX()).intValue();
		return X;
	}
	public int getY() {
		Rectangle rectangel = this.getBounds();
		int Y = new Double(rectangel.getY()).intValue();
		return Y;
	}
	public void setFixColor(Color value) {
		m_fixColor = value;
	}
	/**
	 * Keeps x, y and width: bounds of (10, 20, 300, 200) with setHeight(150) become (10, 20, 300,
	 * 150) for both this element and its JTable.
	 */
	public void setHeight(int height) {
		Rectangle rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = new Double(rectangel.getX()).intValue();
		int Y = new Double(rectangel.getY()).intValue();
		int Width = new Double(rectangel.getWidth()).intValue();

		txtRectangel = new Rectangle(X, Y, Width, height);
		this.setBounds(txtRectangel);
		this.repaint();
		this.getJTable().setBounds(txtRectangel);
		this.getJTable().repaint();

	}
	public void setTabIndex(int value) {
	}
	public void setTotalColor(Color value) {
		m_totalColor = value;
	}	
	
	
	/**
	 * Same pattern with the width changed; the inner JTable receives the same rectangle, including
	 * this element's own x and y.
	 */
	public void setWidth(int Width) {
		Rectangle rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = new Double(rectangel.getX()).intValue();
		int Y = new Double(rectangel.getY()).intValue();
		int Height = new Double(rectangel.getHeight()).intValue();
		txtRectangel = new Rectangle(X, Y, Width, Height);
		this.setBounds(txtRectangel);
		this.repaint();
		this.getJTable().setBounds(txtRectangel);
		this.getJTable().repaint();

	}	
	public void setX(int x) {
		Rectangle rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int Y = new Double(rectangel.getY()).intValue();
		int Width = new Double(rectangel.getWidth()).intValue();
		int Height = new Double(rectangel.getHeight()).intValue();
		txtRectangel = new Rectangle(x, Y, Width, Height);
		this.setBounds(txtRectangel);
		this.repaint();
		this.getJTable().setBounds(txtRectangel);
		this.getJTable().repaint();


	}
	public void setY(int Y) {
		Rectangle rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = new Double(rectangel.getX()).intValue();
		int Width = new Double(rectangel.getWidth()).intValue();
		int Height = new Double(rectangel.getHeight()).intValue();
		txtRectangel = new Rectangle(X, Y, Width, Height);
		this.setBounds(txtRectangel);
		this.repaint();
		this.getJTable().setBounds(txtRectangel);
		this.getJTable().repaint();

	}		


}
