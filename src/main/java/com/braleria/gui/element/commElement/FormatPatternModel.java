/*
 * Builds a combo box model with a single-space entry first, then FindElement's data format
 * patterns in order. Pattern i therefore sits at index i+1.
 */
package com.braleria.gui.element.commElement;

import com.braleria.model.refAndFind.FindElement;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class FormatPatternModel extends DefaultComboBoxModel
{
    public FormatPatternModel()
    {
		Vector align=FindElement.getFindElement().getDataFormat();
		int size=align.size();

		addElement(" ");
		
		for(int i=0;i<size;i++)
			addElement(align.get(i));
    }
}
