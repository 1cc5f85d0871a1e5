/*
 * Wraps a tree display as a form element with absolute bounds that starts disabled and not
 * editable. Its position and size getters work like those of the other edit elements: they read
 * getBounds and truncate to an int. Each setter also copies the new rectangle onto the inner JTree
 * and repaints both, so the two keep the same size and place. Tab order is fixed: getTabIndex
 * returns 0 and setTabIndex does nothing.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.gui.element.table.TreeDisplay;
import com.braleria.model.panel.IEditElement;

import java.awt.Rectangle;

public class TreeFormElement extends TreeDisplay implements IEditElement{
	public TreeFormElement(int x, int y,int width,int height){
		// Runs the no-argument constructor first, so disabling and making the element non-editable
		// happen before the bounds are set.
		this();		
		// A zero width or height gives the default 300x200 for both; for example, (10, 10, 300, 0)
		// becomes 300x200 at (10, 10).
		if(0==width||0==height)
		{
			width=300;
			height=200;			
		}
		this.setBounds(x,y, width, height);		
		
	}

	public TreeFormElement(){
		// Every instance, including one built by the sized constructor, starts disabled and
		// non-editable.
		this.setEnabled(false);	
		this.setEditable(false);	
	}
	
	
	/**
	 * 
	 * @return the height.
	 */
	public int getHeight() {
		Rectangle  rectangel = this.getBounds();
		int Height = (new Double(rectangel.getHeight())).intValue();
		return Height;
	}

	
	/**
	 * 
	 * @return Returns the tabIndex.
	 */
	public int getTabIndex() {
		// Returns 0 whatever was passed to setTabIndex, because that setter stores nothing.
		return 0;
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
	/**
	 * @param height The height to set.
	 */
	public void setHeight(int height) {
		// Builds the new rectangle from the current X, Y and width plus the given height.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Y = (new Double(rectangel.getY())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		txtRectangel = new Rectangle(X,Y,Width,height);
		this.setBounds(txtRectangel);	
		this.repaint();
		// The inner JTree receives the same rectangle as this element, including its X and Y, and
		// is then repainted.
		this.getJTree().setBounds(txtRectangel);
		this.getJTree().repaint();
	}		
	
	/**
	 * Tab order is not used by this element.
	 */
	public void setTabIndex(int value) {	
		
	}

	/**
	 * @param Width The width to set.
	 */
	public void setWidth(int Width) {
		// Same pattern as setHeight, with only the width replaced; the tree is resized to match.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Y = (new Double(rectangel.getY())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();
		txtRectangel = new Rectangle(X,Y,Width,Height);
		this.setBounds(txtRectangel);		
		this.repaint();
		this.getJTree().setBounds(txtRectangel);
		this.getJTree().repaint();
	}

	/**
	 * @param x The x to set.
	 */
	public void setX(int x) {
		// Same pattern, with only x replaced, and the tree is moved with the element.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int Y = (new Double(rectangel.getY())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();
		txtRectangel = new Rectangle(x,Y,Width,Height);
		this.setBounds(txtRectangel);	
		this.repaint();
		this.getJTree().setBounds(txtRectangel);
		this.getJTree().repaint();
	}

	
	/**
	 * @param Y The y to set.
	 */
	public void setY(int Y) {
		// Same pattern, with only Y replaced, and the tree is moved with the element.
		Rectangle  rectangel = this.getBounds();
		Rectangle txtRectangel = null;
		int X = (new Double(rectangel.getX())).intValue();
		int Width = (new Double(rectangel.getWidth())).intValue();
		int Height = (new Double(rectangel.getHeight())).intValue();		
		txtRectangel = new Rectangle(X,Y,Width,Height);
		this.setBounds(txtRectangel);
		this.repaint();
		this.getJTree().setBounds(txtRectangel);
		this.getJTree().repaint();
	}

}
