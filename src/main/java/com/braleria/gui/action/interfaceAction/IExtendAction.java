package com.braleria.gui.action.interfaceAction;

public interface IExtendAction extends IButAction{
	/**
	 * 表ID
	 * @param idBill
	 */
	public void setBillID(int idBill);
	/**
	 * 窗体ID
	 * @param idForm
	 */
	public void setFormID(int idForm);
	
	/**
	 * 引用关键字ID
	 */
	public void setRefKeyID(int idRefKey);
	/**
	 * 系统ID
	 */
	public void setSystemID(int idSystem);
}
