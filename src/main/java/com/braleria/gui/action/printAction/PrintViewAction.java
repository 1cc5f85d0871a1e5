/*
 * Shows the report of the current list data source in a viewer. actionPerformed runs the client
 * check, the optional confirmation and the button-id notice, keeps the template file from the
 * panel's current data source in a field, and hands off to the inherited runReport. execReport
 * compiles the report once per data source if needed and merges the data source's parameters with
 * its visit data. It then opens the viewer either over the data source's connection or on columns,
 * rows and fields held in memory, reporting each stage through the waiting label.
 */
package com.braleria.gui.action.printAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Util;
import com.braleria.report.ioUtil.ReportDelegator;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class PrintViewAction extends ADataSourceAction implements IButAction {
	private String m_actionName = "";

	/**
	 * Template set by actionPerformed and read by execReport; runReport is only called once it was
	 * checked to exist.
	 */
	private File file = null;

	public PrintViewAction(String actionName) {
		m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e1) {
		ClientDef model = ClientFileManage.getMyObject(null).getClientFileModel()
				.getClient();
		boolean isCanRun = model.isCanRun();
		int typeCompany = model.getCompanyTypeID();
		// Stops with a fixed notice when the client cannot run or its company type id is 0.
		if (!isCanRun || typeCompany == 0) {
			JOptionPane.showMessageDialog((Window) m_panel.getIWindow(),
					"是演示版本不能使用本功能!", BundleData.getString("提示信息"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {
			if (null != m_Message && m_Message.trim().length() > 0
					&& !m_Message.equalsIgnoreCase("null")) {
				int intOk = JOptionPane.showConfirmDialog((Window) m_panel,
						m_Message, BundleData.getString("提示信息"),
						JOptionPane.OK_CANCEL_OPTION);
				// Only OK (0) continues; Cancel or closing the box ends the action before any
				// property change.
				if (intOk != 0)
					return;
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0,
					m_idBut);

			file = m_panel.getCurDataSource().getJaperFile();
			if (file == null || !file.exists()) {
				JOptionPane.showMessageDialog(m_panel.getMyWindow(), BundleData
						.getString("对应的报表文件不存在"), BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				this.runReport();
			}
			if (m_afterMessage.trim().length() > 0) {
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	protected void execReport() {
		Vector cols = null;
		Vector dataVector2 = null;
		ITransactDataSource datasource = null;
		Map mapParamter = null;
		try {
			// The compile flag is set only after CreateCrossReport returns, so a failed compile is
			// tried again on the next run.
			if (!m_panel.getCurDataSource().isCompile()) { // 是否编译过
				waiting.setText(BundleData.getString("编译报表"));
				this.CreateCrossReport();
				m_panel.getCurDataSource().setCompile(true);

			}
			waiting.setText(BundleData.getString("开始准备数据"));
			datasource = m_panel.getDataSource();
			waiting.setText(BundleData.getString("开始显示数据"));
			mapParamter = Util.getParamters(datasource.getParamters(),
					datasource.getVisit());
			// Report type 3, or a report with its own connection, is filled from the data source's
			// current connection; all other reports get the column, row and field vectors.
			if (m_panel.getCurDataSource().isReportUserConnect()
					|| m_panel.getCurDataSource().getTypeReport() == 3) {

				ReportDelegator.ReportViewer(file.getAbsolutePath(), mapParamter,
						datasource.getCurConnect(), null);
			} else {
				cols = datasource.getColumns(true);
				waiting.setText(BundleData.getString("准备数据"));
				dataVector2 = datasource.getPrintDataVector();
				waiting.setText(BundleData.getString("准备显示"));
				Vector fields = datasource.getFields();
				// A bill operation model takes its fields from its edit model, as the export
				// action does.
				if (datasource instanceof BillBaseOperationModel) {
					fields = ((BillBaseOperationModel) datasource).getEditModel()
							.getFields();
				}
				ReportDelegator.ReportViewer(file.getAbsolutePath(), mapParamter,
						dataVector2, cols, datasource.getGroupName(), 0, fields);
			}
			waiting.setText(BundleData.getString("显示结束"));
			datasource = null;
			dataVector2 = null;
			cols = null;
			mapParamter = null;
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
			m_errorString = Misc.message(ex);
			JOptionPane.showMessageDialog(m_panel.getMyWindow(), m_errorString,
					BundleData.getString(BundleData.getString("提示信息")),
					JOptionPane.ERROR_MESSAGE);
		} finally {
			datasource = null;
			dataVector2 = null;
			cols = null;
			mapParamter = null;
		}
		// Fired whether the viewer opened or an error box was shown.
		m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);
	}

}
