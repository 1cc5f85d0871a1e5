/*
 * Declares what a form panel showing report data must offer: its component map, form model,
 * current and list data sources and selection model. It also declares steps to clear, fill and
 * save find values and to refresh data.
 */
package com.braleria.gui.panel;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.IForm;

import java.util.Map;

public interface IReportPanel extends IForm{
	public Map getAllComponents();
	public FormModel getFormModel();
	public void setTableEditValue();	
	public void clearFindValue();
	public void fillFindValue();
	public void saveFindValue();
	public ListDataSource getDataSource();
	public IRunDataSource getCurDataSource();
	public void refurbishData(boolean isRefurbish);
	public ITableEdit getColModel();
	public AhTableModel getSelectModel();
}
