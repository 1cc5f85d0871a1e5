/*
 * Prints or exports the report of the bill being edited in a list panel. actionPerformed asks for
 * confirmation when a pre-message is set and announces the button id. It then takes the bill edit
 * model and its report template from the panel and hands off to the inherited runReport.
 * execReport builds the data source and parameters from that same edit model, then either exports
 * over a database connection or opens a viewer on rows held in memory. The panel must be given
 * through setPanel before the action fires, and the editModel and file fields carry state from
 * actionPerformed to execReport.
 */
package com.braleria.gui.action.printAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.gui.action.interfaceAction.IListDataSourceAction;
import com.braleria.gui.panel.IListPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.editModel.BillOperation;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Util;
import com.braleria.report.ioUtil.ReportDelegator;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class BatchPrintAction extends ADataSourceAction implements IButAction,
		IListDataSourceAction {

	/**
	 * Property name fired when a report run finishes, so listeners can tell which action
	 * completed.
	 */
	private String m_actionName = "";

	protected IListPanel m_panel;

	/**
	 * Template chosen in actionPerformed and read by execReport; runReport is only called once
	 * this file was checked to exist.
	 */
	private File file = null;

	public BatchPrintAction(String actionName) {
		m_actionName = actionName;
	}

	/**
	 * Edit model taken from the panel on each click and reused by execReport to fetch the current
	 * bill data source.
	 */
	private BillOperation editModel = null;

	public void actionPerformed(ActionEvent e1) {
		try {
			if (null != m_Message && m_Message.trim().length() > 0
					&& !m_Message.equalsIgnoreCase("null")) {
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				// Any answer other than OK (0), including Cancel or closing the box, abandons the
				// action before anything is fired.
				if (intOk != 0)
					return;
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0,
					m_idBut);
			editModel = (BillOperation) m_panel.getEditOperationModel();

			file = editModel.getBillEditModel().getJaperFile();
			if (file == null || !file.exists()) {
				JOptionPane.showMessageDialog(m_panel.getMyWindow(),
						BundleData.getString("报表文件不存在"), BundleData
								.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				this.runReport();
			}
			if (m_afterMessage.trim().length() > 0) {
				JOptionPane.showMessageDialog((Window) m_panel.getIWindow(),
						m_afterMessage, BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	protected void execReport() {
		ITransactDataSource datasource = null;
		Map paramters = null;
		JDialog dialog = null;
		try {
			waiting.setText(BundleData.getString("开始查询"));
			// The waiting label is passed along so the data source can report its own progress
			// while it queries.
			datasource = editModel.getCurBillDataSource(waiting);
			waiting.setText(BundleData.getString("开始准备数据"));
			paramters = datasource.getParamters();
			paramters = Util.getParamters(paramters, datasource.getVisit());
			if (m_panel.getMyWindow() instanceof JDialog)
				dialog = (JDialog) m_panel.getMyWindow();
			// A report that uses its own connection is exported through the data source's current
			// connection, with the panel's dialog as parent when there is one. Otherwise the rows,
			// columns, group name and fields held in memory are shown in a viewer.
			if (m_panel.getCurDataSource().isReportUserConnect()) {
				ReportDelegator.ReportExport(file.getAbsolutePath(), paramters,
						datasource.getCurConnect(), dialog, null);
			} else {
				ReportDelegator.ReportViewer(file.getAbsolutePath(), paramters,
						datasource.getPrintDataVector(), datasource
								.getColumns(false), datasource.getGroupName(),
						0, datasource.getFields());
			}
			waiting.setText(BundleData.getString("打印结束"));
		} catch (Exception ex) {
			// Failures are logged, kept in m_errorString and shown in an error box.
			Log.error("execReport", ex);
			m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(), m_errorString,
					BundleData.getString("提示信息"), JOptionPane.ERROR_MESSAGE);
		} finally {
			datasource = null;
			paramters = null;
			dialog = null;
		}
		// Fired after both success and failure, since it sits outside the try.
		m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
	}

	protected void finalize() throws Throwable {
		file = null;
		m_propertyAction = null;
		m_panel = null;
		editModel = null;

		super.finalize();
	}

	public void setPanel(IListPanel pl) {
		m_panel = pl;
	}

}
