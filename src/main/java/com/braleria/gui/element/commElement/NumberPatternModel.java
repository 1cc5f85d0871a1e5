/*
 * Builds a combo box model with a single-space entry first, then FindElement's number format
 * patterns in order. Pattern i therefore sits at index i+1.
 */
package com.braleria.gui.element.commElement;

import com.braleria.model.refAndFind.FindElement;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class NumberPatternModel extends DefaultComboBoxModel
{
    public NumberPatternModel()
    {
		Vector align=FindElement.getFindElement().getNumberFormat();

		addElement(" ");
		
		int size=align.size();
		
		for(int i=0;i<size;i++)
			addElement(align.get(i));
    }
}
