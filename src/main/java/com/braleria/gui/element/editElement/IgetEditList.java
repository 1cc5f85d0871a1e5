package com.braleria.gui.element.editElement;

public interface IgetEditList {

	/**
	 * 获得绑定列表控件的ID
	 */
	public int getEditListID();

}
