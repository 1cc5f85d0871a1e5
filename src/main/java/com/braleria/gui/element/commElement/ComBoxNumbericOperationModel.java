/*
 * Builds a Swing combo box model from FindElement's number element vector, copying its elements in
 * order at construction.
 */
package com.braleria.gui.element.commElement;

import com.braleria.model.refAndFind.FindElement;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ComBoxNumbericOperationModel extends DefaultComboBoxModel
{
    public ComBoxNumbericOperationModel()
    {
		Vector vector=FindElement.getFindElement().getNumberElement();
		
		int size=vector.size();
		
		for(int i=0;i<size;i++)
			addElement(vector.get(i));
    }
}
