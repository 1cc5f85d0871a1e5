/*
 * Fills a list combo box with the report type names from ModelConstant.getTypeReport. The isUser
 * flag limits the list to the first three names.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.ModelConstant;

public class ComboxReportType extends ComBoxList
{
	public ComboxReportType(String columnName, boolean mandatory, boolean isReadOnly,boolean isUser)
	{
     	super(columnName, mandatory, isReadOnly);
     	loadItems(isUser);	    
			
	}
    public ComboxReportType(boolean isUser)
    {
        loadItems(isUser);        
    }
    private void loadItems(boolean isUser)
    {
		String[] typeDataSource=ModelConstant.getTypeReport();
		int size=typeDataSource.length;
		// With isUser set, the loop stops at three. The array must then hold at least three
		// entries, or indexing throws ArrayIndexOutOfBoundsException.
		if(isUser)
		{
			size=3;	
		}
		
		for(int i=0;i<size;i++)
			addItem(typeDataSource[i]);
    }
}
