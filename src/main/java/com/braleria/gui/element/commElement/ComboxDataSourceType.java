/*
 * Fills a list combo box with the data source type names from
 * DataSourceConstant.getTypeDataSource, optionally dropping one. With four names and isNeedSP
 * false, entries 0, 1 and 3 are added, so the last one shows at position 2.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.DataSourceConstant;

public class ComboxDataSourceType extends ComBoxList
{
	public ComboxDataSourceType(String columnName, boolean mandatory, boolean isReadOnly,boolean isNeedSP)
	{
     	super(columnName, mandatory, isReadOnly);
     	loadItems(isNeedSP);	    
			
	}
	
    /**
     * The no-argument constructor passes true, so it offers every data source type.
     */
    public ComboxDataSourceType()
    {
        loadItems(true);        
    }
    private void loadItems(boolean isNeedSP)
    {
		String[] typeDataSource=DataSourceConstant.getTypeDataSource();
		int size=typeDataSource.length;
		
		for(int i=0;i<size;i++)
        {
            // the entry at index 2 is left out unless isNeedSP is set
            if(isNeedSP || i!=2)
    			addItem(typeDataSource[i]);
        }

    }

}
