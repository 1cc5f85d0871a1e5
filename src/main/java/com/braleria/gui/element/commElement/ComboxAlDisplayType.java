/*
 * Offers fifteen fixed edit type codes in a list combo box, each shown by the name EditType gives
 * it. The overridden getSelectedItem returns the chosen code as an Integer rather than the
 * displayed item.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.model.baseModel.EditType;

public class ComboxAlDisplayType extends ComBoxList
{
	/**
	 * Pairs a code with its display name. toString supplies the text the box shows, and getType
	 * keeps the code.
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
		
    /**
     * The items appear in the order they are added here, not in numeric order. For example, 17
     * comes after 33 and 20 comes last.
     */
    public ComboxAlDisplayType()
    {
		addItem(new EditTypeObj(10,EditType.getEditTypeName(10)));
		addItem(new EditTypeObj(13,EditType.getEditTypeName(13)));
		addItem(new EditTypeObj(19,EditType.getEditTypeName(19)));
		addItem(new EditTypeObj(21,EditType.getEditTypeName(21)));
		addItem(new EditTypeObj(22,EditType.getEditTypeName(22)));
		addItem(new EditTypeObj(23,EditType.getEditTypeName(23)));
		addItem(new EditTypeObj(31,EditType.getEditTypeName(31)));
		addItem(new EditTypeObj(32,EditType.getEditTypeName(32)));
		addItem(new EditTypeObj(33,EditType.getEditTypeName(33)));
		addItem(new EditTypeObj(17,EditType.getEditTypeName(17)));
		addItem(new EditTypeObj(40,EditType.getEditTypeName(40)));
		addItem(new EditTypeObj(71,EditType.getEditTypeName(71)));
		addItem(new EditTypeObj(72,EditType.getEditTypeName(72)));
		addItem(new EditTypeObj(73,EditType.getEditTypeName(73)));
		addItem(new EditTypeObj(20,EditType.getEditTypeName(20)));
    }
    
    /**
     * Callers asking this box for its selected item get an Integer code. With no selection the
     * code is 10. An EditTypeObj gives its own code. Any other item is mapped back from its text
     * by EditType.getEditType.
     */
    public Object getSelectedItem()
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
