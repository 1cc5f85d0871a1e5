/*
 * Offers eight fixed edit type codes in a combo box, each shown by the name EditType gives it.
 * getValue turns the selection back into the code as an Integer.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBox;
import com.braleria.model.baseModel.EditType;

public class ComBoxEditType2 extends ComBox
{
	/**
	 * Pairs a code with its display name. toString returns the name, so the box shows it, while
	 * getType keeps the code.
	 */
	class EditTypeObj
	{
		private int m_type;
		private String m_name;
		
		public EditTypeObj(int type,String name)
		{
			m_type=10;
			m_name="";
			
			m_type=type;
			m_name=name;
		}
		
		public int getType()
		{
			return m_type;	
		}
		
		public String toString()
		{
			return m_name;	
		}		
	}
		
    public ComBoxEditType2()
    {
		addItem(new EditTypeObj(10,EditType.getEditTypeName(10)));
		addItem(new EditTypeObj(13,EditType.getEditTypeName(13)));
		addItem(new EditTypeObj(21,EditType.getEditTypeName(21)));
		addItem(new EditTypeObj(22,EditType.getEditTypeName(22)));
		addItem(new EditTypeObj(31,EditType.getEditTypeName(31)));
		addItem(new EditTypeObj(40,EditType.getEditTypeName(40)));
		addItem(new EditTypeObj(60,EditType.getEditTypeName(60)));
		addItem(new EditTypeObj(80,EditType.getEditTypeName(80)));
    }

    /**
     * Nothing selected gives 10. An EditTypeObj gives its own code. Any other item is turned back
     * into a code by passing its text to EditType.getEditType.
     */
    public Object getValue()
    {
		Object obj=super.getSelectedItem();
		if(null==obj)
			return new Integer(10);
		if(obj instanceof EditTypeObj)
		{
			EditTypeObj editTypeObj=(EditTypeObj)obj;	    
			return new Integer(editTypeObj.getType());
		}
		else{
			return new Integer(EditType.getEditType(obj.toString()));	
		}
    }
}
