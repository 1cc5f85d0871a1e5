/*
 * Declares what a list-style panel offers on top of the report panel: its table and list models,
 * context properties, menu bar, edit model, toolbar sync, row selection, data refresh and
 * per-field value checks.
 */
package com.braleria.gui.panel;

import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.listModel.AListModel;

import java.util.Properties;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

public interface IListPanel extends IReportPanel {
	public int getCanNew();
	public boolean isChangeData();
	public ListDataSource getTableModel();
	public Properties getCtx();
	public ITableEdit getColModel();
	public JMenuBar getMyMenuBar();
	public AListModel getAListModel();	
	public void setSelectTable(int selectRows);
	public void refurbishData(boolean isRefurbish);
	public IEditOperation getEditOperationModel();
	public void synchronizeToolbar(JPanel saveToolbar);
	/**
	 * Declared to throw Exception, so every caller must catch or pass on a failed check.
	 */
	public boolean checkEditFieldValue(String tableName, Object obj) throws Exception;
	public int getCanDel();
	public int getCanUpdate();
	public void setDataAdded();
}
