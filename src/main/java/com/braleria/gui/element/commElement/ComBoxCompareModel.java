/*
 * Fills a list combo box with the strings from DataSourceConstant.getCompareModel, one item per
 * entry, in array order.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.DataSourceConstant;

public class ComBoxCompareModel extends ComBoxList
{
    public ComBoxCompareModel()
    {
		String[] align=DataSourceConstant.getCompareModel();
		int size=align.length;
				
		for(int i=0;i<size;i++)
			addItem(align[i]);
    }
}
