/*
 * Displays a form field's tab index as label text at an absolute position, and holds the FieldItem
 * it stands for. Each coordinate getter reads the component's bounds and truncates the value to an
 * int. Each setter reads the current bounds, replaces one value and writes the whole rectangle
 * back, so the other three values keep what they had. setTabIndex keeps the shown number and the
 * stored index in step.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.model.formItems.FieldItem;
import com.braleria.model.panel.IEditElement;

import java.awt.Rectangle;

import javax.swing.JLabel;

public class TextFieldSet extends JLabel implements IEditElement{
	private FieldItem field=null;
	private int m_tabIndex=0;
	public TextFieldSet(int x, int y,int width,int height,int tabIndex) {
		super();
		// A zero in either dimension replaces both. For example, (5, 5, 0, 30) becomes a 100x20
		// label at (5, 5), and the 30 is dropped.
		if(0==width||0==height)
		{
			width=100;
			height=20;			
		}
		m_tabIndex = tabIndex;
		this.setBounds(x,y, width, height);	
		// The label's visible text is the tab index, so an index of 3 shows "3".
		this.setText(String.valueOf(m_tabIndex));
	}
	public TextFieldSet(){
		this(0,0,0,0,0);
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Clears the field item reference before the superclass cleanup runs.
		field=null;
		super.finalize();
	}
	public FieldItem getField() {
		return field;
	}

	/**
	 * 
	 * @return Returns the height.
	 */
	public int getHeight() {
		// Takes the height from getBounds rather than a stored field, and truncates it to an int.
		Rectangle  rectangel = this.getBounds();
		int Height = (new Double(rectangel.getHeight())).intValue();
		return Height;
	}


	/**
	 * 
	 * @return Returns the tabIndex.
	 */
	public int getTabIndex() {
		return m_tabIndex;
	}

	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		Rectangle  rectangel = this.getBounds();
		int Width = (new Double(rectangel.getWidth())).intValue();
		return Width;
	}

	/**
	 * @return Returns the x.
	 */
	public int getX() {
		Rectangle  rectangel = this.getBounds();
		int X = (new Double(rectangel.getX())).intValue();
		return X;
	}

	/**
	 * @return Returns the y.
	 */
	public int getY() {
		Rectangle  rectangel = this.getBounds();
		int Y = (new Double(rectangel.getY())).intValue();;
		return Y;
	}
	public void setFieldItem(FieldItem value){
		// Only stores the reference; the label text and bounds stay as they are.
		this.field=value;
	}
	
	
	/**
	 * @param height The height to set.
	 */
	public void setHeight(int height) {
		// Reads X, Y and width from the current bounds so that only the height changes. For
		// example, bounds (5, 5, 100, 20) with setHeight(40) become (5, 5, 100, 40).
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Y = (new Double(rectangel.getY())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		txtRectangel = new Rectangle(X,Y,Width,height);
		this.setBounds(txtRectangel);
	}

	
	/**
	 * 
	 * @param value The tabIndex to set.
	 */
	public void setTabIndex(int value) {	
		m_tabIndex = value;
		// Sets the label text together with the field, so the shown number matches what
		// getTabIndex returns.
		this.setText(String.valueOf(value));
	}

	/**
	 * @param Width The width to set.
	 */
	public void setWidth(int Width) {
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Y = (new Double(rectangel.getY())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();
		txtRectangel = new Rectangle(X,Y,Width,Height);
		this.setBounds(txtRectangel);		
	}

	/**
	 * @param x The x to set.
	 */
	public void setX(int x) {
		// Same pattern as setHeight, with only x replaced.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int Y = (new Double(rectangel.getY())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();
		txtRectangel = new Rectangle(x,Y,Width,Height);
		this.setBounds(txtRectangel);		
	}

	
	/**
	 * @param Y The y to set.
	 */
	public void setY(int Y) {
		// Same pattern again, with only Y replaced.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();		
		txtRectangel = new Rectangle(X,Y,Width,Height);
		this.setBounds(txtRectangel);
	}


}
