/*
 * Fills a list combo box with the entries of FindElement's getRightCouhao vector, added in order
 * when the box is built.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.refAndFind.FindElement;

import java.util.Vector;

public class ComBoxRightBracket extends ComBoxList
{
    public ComBoxRightBracket()
    {
		Vector vector=FindElement.getFindElement().getRightCouhao();
		int size=vector.size();
		
		for(int i=0;i<size;i++)
			addItem(vector.get(i));
    }
}
