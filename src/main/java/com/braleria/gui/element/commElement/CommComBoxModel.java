/*
 * Builds a Swing combo box model from a caller-supplied vector, adding its elements in order. A
 * null vector throws NullPointerException.
 */
package com.braleria.gui.element.commElement;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class CommComBoxModel extends DefaultComboBoxModel
{
    public CommComBoxModel(Vector items)
    {
		int size=items.size();
		
		for(int i=0;i<size;i++)
			addElement(items.get(i));
    }
}
