/*
 * Fills a list combo box with the strings from ModelConstant.getCalendar, in array order. Both
 * constructors call loadItems. The three-argument one first hands the column name and flags to
 * ComBoxList.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.ModelConstant;

public class ComboxCalendar extends ComBoxList
{
	public ComboxCalendar(String columnName, boolean mandatory, boolean isReadOnly)
	{
     	super(columnName, mandatory, isReadOnly);
     	loadItems();	    
			
	}
    public ComboxCalendar()
    {
        loadItems();        
    }
    private void loadItems()
    {
		String[] typeDataSource=ModelConstant.getCalendar();
		int size=typeDataSource.length;
		
		for(int i=0;i<size;i++)
			addItem(typeDataSource[i]);
    }
}
