/*
 * A report frame variant that always uses a TableTitleElement and merges both header and body
 * cells after each load or model change. Its constructor runs after AReportFrame's no-arg
 * constructor and repeats the setup itself. It also calls initField(true) on the model and adds no
 * report-file chooser. Its initPanel loads data before building the find panel, then fills the
 * find values. setModel rebinds the loaded source at the end of construction.
 */
package com.braleria.gui.report;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class ATitleReportFrame extends AReportFrame {
	public ATitleReportFrame(IRunDataSource model) {
		try {

			// The title element is used whatever isHaveTotal returns.
			tableData = new TableTitleElement();

			this.setTitle(model.getTitle());

			tableData.setIWindow(this);

			m_model = (reportModel) model;

			m_idSystem = model.getSystemID();

			if (model.getToolbarID() > 0) {
				typeToolbarID = model.getToolbarID();
			} else {
				typeToolbarID = -1000;
			}
			int menuID = model.getMenuID();

			setMenuID(menuID);
			
			//高级查询
			boolean isCanAvdFind = model.isCanAdvFind();

			boolean isHaveFind = model.isHaveFind();

			if (isCanAvdFind) {
				Env.setContext(ctx, "#CANADVFIND#", 1);
			} else {
				Env.setContext(ctx, "#CANADVFIND#", 0);
			}
			if (isHaveFind) {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
			} else {
				Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
			}

			Env.setContext(ctx, "#ISHAVEFIND#", model.getFindCount());

			// Runs before initPanel, so field setup precedes the initial data load.
			model.initField(true);

			setToolbarVisible();

			Env.setContext(ctx, "#DATACHANGED#", 0);

			JPanel curPanel = (JPanel) this.getContentPane();

			setHaveMenu();			

			curPanel.add(initPanel(), BorderLayout.CENTER);
			curPanel.add(getToolbar(), BorderLayout.NORTH);

			addStatusPanel(curPanel);

			setJMenuBar(getMyMenuBar());

			tableData.setPopupMenu(getPopupMenu());

			// Passes the loaded source through the overriding setModel, which merges cells again
			// and refreshes the row count.
			setModel(m_dataSource);

			this.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosed(java.awt.event.WindowEvent e) {
					saveLog();
				}
			});

		} catch (Exception ex) {
			Log.error("ATitleReportFrame", ex);
		}

	}

	/**
	 * The table reference is cleared before the parent's cleanup, which does not use it.
	 */
	public void disposePanel() {
		this.tableData = null;
		super.disposePanel();
	}

	public ITableDisplay getTablePanel() {

		return this.tableData;
	}

	protected JPanel initPanel() {

		JPanel panel = new JPanel(new BorderLayout());
		tableData.setName("dataTable");
		tableData.setCurDataSource(this.getCurDataSource());

		Components.put(tableData.getName(), tableData);

		// Data loads before the find panel is built. fillFindValue then runs against the populated
		// Components map.
		loadTableData(tableData);

		panel.add(setInReportPanel(), BorderLayout.NORTH);
		fillFindValue();

		panel.add((TableTitleElement) tableData, BorderLayout.CENTER);
		tableData.addTablePropertyListener(this);

		return panel;
	}

	/**
	 * Unlike the parent's loader, this casts the source to threeModelDataSource, loads only on
	 * auto-load, and leaves fixed conditions in place. It merges header cells as well as body
	 * cells.
	 */
	protected void loadTableData(ITableDisplay tableDatamodel) {

	    Waiting waiter=getWaiting();
		try {
			this.m_dataSource = (threeModelDataSource) getCurDataSource()
					.getTransactDataSource();
			if(this.getCurDataSource().isAutoLoad()){

				waiter.setText(BundleData.getString("\u5f00\u59cb\u67e5\u8be2"));
				this.m_dataSource.loadDataSource(true,waiter);
			}
			
			tableData.setIWindow(this);
			tableData.setModel(m_dataSource, true);
			tableData.uniteTableCell();
			tableData.setLockedColumns(m_dataSource.getFix());
			((TableTitleElement) tableData).uniteTableHeaderCell();

			((TableTitleElement) tableData).uniteTableCell();

			
			if (null != getStatusPanel()) {

				if (null != tableData) {

					getStatusPanel().setTotalRow(tableData.getRowSize());

				}
			}
		} catch (SQLStatementException sqlE) {

			Log.error("loadTableData", sqlE);
			JOptionPane.showMessageDialog(this, Misc.message(sqlE), 
					BundleData.getString("\u8bed\u6cd5\u9519\u8bef"), JOptionPane.ERROR_MESSAGE);
			

		} catch (Exception ex) {

			Log.error("loadTableData", ex);

			JOptionPane.showMessageDialog(this, Misc.message(ex),
					BundleData.getString("\u8bed\u6cd5\u9519\u8bef"), JOptionPane.ERROR_MESSAGE);
			

		}

		waiter.dispose();
		clearWaiting();
	}

	/**
	 * After the parent binds the model, header and body cells are merged; this assumes tableData
	 * is a TableTitleElement.
	 */
	public void setModel(TableModel model) {
		super.setModel(model);

		((TableTitleElement) tableData).uniteTableHeaderCell();
		((TableTitleElement) tableData).uniteTableCell();

		if (null != getStatusPanel()) {

			if (null != tableData) {

				getStatusPanel().setTotalRow(tableData.getRowSize());

			}
		}
	}

}
