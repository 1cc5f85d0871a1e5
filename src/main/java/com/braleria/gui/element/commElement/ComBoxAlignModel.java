/*
 * Fills a list combo box with the strings from DataSourceConstant.getAlgins, one item per entry,
 * in array order.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.DataSourceConstant;

public class ComBoxAlignModel extends ComBoxList
{
    public ComBoxAlignModel()
    {
		String[] align=DataSourceConstant.getAlgins();
		int size=align.length;
		
		for(int i=0;i<size;i++)
			addItem(align[i]);
    }
}
