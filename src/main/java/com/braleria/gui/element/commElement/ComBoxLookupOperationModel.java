/*
 * Builds a Swing combo box model from FindElement's lookup element vector, copying its elements in
 * order at construction.
 */
package com.braleria.gui.element.commElement;

import com.braleria.model.refAndFind.FindElement;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ComBoxLookupOperationModel extends DefaultComboBoxModel
{
    public ComBoxLookupOperationModel()
    {
		Vector vector=FindElement.getFindElement().getLookupElement();
		
		int size=vector.size();
		
		for(int i=0;i<size;i++)
			addElement(vector.get(i));
    }
}
