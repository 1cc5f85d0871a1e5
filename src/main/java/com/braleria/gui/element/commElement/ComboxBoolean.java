/*
 * Offers a single-space entry followed by Y and N, in that order, in a choice editor. Only the
 * three-argument constructor passes column settings, with an empty string, up to ChoiceEdit.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.model.iDataSource.IDataSourceField;

public class ComboxBoolean extends ChoiceEdit
{


	public ComboxBoolean()
	{
    	addItem(" ");
		addItem("Y");
		addItem("N");
	}
	public ComboxBoolean(String columnName, boolean mandatory, boolean isReadOnly)
	{
     	super(columnName, mandatory, isReadOnly,"");   	
     	addItem(" ");
		addItem("Y");
		addItem("N");
				
	}
	public ComboxBoolean(IDataSourceField model)
	{
    	addItem(" ");
		addItem("Y");
		addItem("N");
	}
}
