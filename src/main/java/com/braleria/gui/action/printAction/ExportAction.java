/*
 * Exports the report of the current list data source to a file and then opens that file. After a
 * client check and an optional confirmation, it shows a wait cursor and reads the report template
 * and an optional template file from the panel's current data source. It then picks one of three
 * routes: export over the data source's connection, a Word export for '.doc' or '.xml' templates,
 * or an export from memory with titles, fields and a cross-report flag. Whatever file name results
 * is passed to ArchesFileEdit.runFile, and the closing property change uses the name given to the
 * constructor.
 */
package com.braleria.gui.action.printAction;

import com.braleria.gui.action.interfaceAction.ADataSourceAction;
import com.braleria.gui.action.interfaceAction.IButAction;
import com.braleria.model.Util.ArchesFileEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.Util.WordExportTools;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.define.ClientDef;
import com.braleria.model.define.ClientFileManage;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Util;
import com.braleria.model.report.transact.CrossReportDataSource;
import com.braleria.report.ioUtil.ReportDelegator;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ExportAction extends ADataSourceAction implements
		IButAction {
	private String m_actionName = "";

	public ExportAction(String actionName) {
		m_actionName = actionName;
	}

	public void actionPerformed(ActionEvent e1) {
		String outFileName = "";
		ClientDef model = ClientFileManage.getMyObject(null).getClientFileModel()
				.getClient();
		boolean isCanRun = model.isCanRun();
		int typeCompany = model.getCompanyTypeID();
		// The action stops with a fixed notice when the client model reports it cannot run or its
		// company type id is 0; nothing else is touched in that case.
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
				// Only OK (0) continues; Cancel or closing the box ends the action before the wait
				// cursor is set.
				if (intOk != 0)
					return;
			}
			m_propertyAction.firePropertyChange("#OPERATIONBUTID#", 0,
					m_idBut);

			m_panel.getMyWindow().setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			File file = m_panel.getCurDataSource().getJaperFile();
			File tempfile = m_panel.getCurDataSource().getExcleFile();
			String tempFileName = "";
			// tempFileName stays empty unless the template file exists on disk, so the exporter
			// from memory only gets a template path that is present.
			if (tempfile != null && tempfile.exists()) {
				tempFileName = tempfile.getAbsolutePath();
			}

			if (file == null || !file.exists()) {
				JOptionPane.showMessageDialog((Window) m_panel.getIWindow(),
						"报表文件不存在!", BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				Map mapParamter = null;
				ITransactDataSource datasource = null;
				Vector dataVector2 = null;
				Vector cols = null;
				Vector titles = null;
				JDialog dialog = null;
				Vector titlesAll;
				Vector fields;
				try {
					datasource = m_panel.getDataSource();
					dataVector2 = datasource.getAllDataVector();
					cols = datasource.getColumns(true);
					titles = datasource.getTitles(true);
					// By default the title rows hold just one row, the titles of the data source.
					titlesAll = new Vector(1);
					fields = datasource.getFields();
					if (datasource instanceof BillBaseOperationModel) {
						fields = ((BillBaseOperationModel) datasource)
								.getEditModel().getFields();
					}
					titlesAll.add(titles);
					// A three-model data source that is not a bill operation model supplies its
					// title model's rows instead, which allows several header rows.
					if (datasource instanceof threeModelDataSource
							&& !(datasource instanceof BillBaseOperationModel))
						titlesAll = ((threeModelDataSource) datasource)
								.getTitleModel().getDataVector();

					// Empty rows or no columns throw, so the export is skipped; the inner catch
					// only logs this, and outFileName stays empty.
					if (!(dataVector2.size() == 0 || cols.size() == 0)) {
						if (m_panel.getMyWindow() instanceof JDialog)
							dialog = (JDialog) m_panel.getMyWindow();
						boolean isCross = false;
						if(m_panel.getCurDataSource().getTransactDataSource() instanceof CrossReportDataSource)
							isCross = true;
						mapParamter = Util.getParamters(datasource
								.getParamters(), m_panel.getCurDataSource()
								.getVisit());
						// Report type 3 is handled the same way as a report with its own
						// connection.
						if (m_panel.getCurDataSource().isReportUserConnect()
								|| m_panel.getCurDataSource().getTypeReport() == 3) {

							outFileName = ReportDelegator.ReportExport(file
									.getAbsolutePath(), mapParamter, datasource
									.getCurConnect(), dialog, null);
						} else {
							String fileName = "";
						int userID = SystemEnv.getUserItem().getKeyID();
							// Unlike tempFileName, fileName is taken even when the template file
							// does not exist, so a missing '.doc' path still chooses the Word
							// route.
							if(null != tempfile)
							fileName = tempfile.getAbsolutePath();
							// For example, a template path ending in '.xml' sends the rows and
							// user id to outWordFile. Any other ending, including an empty name,
							// goes to the report exporter, which is asked for simple titles unless
							// the data source reports a complex title.
							if (fileName.endsWith(".doc") || fileName.endsWith(".xml"))
								outFileName = WordExportTools.outWordFile(
										fileName, dataVector2,userID);
							else
								outFileName = ReportDelegator.ReportExport(file.getAbsolutePath(),
										mapParamter, dataVector2, cols,
										datasource.getGroupName(), 0,
										titlesAll, fields, tempFileName,isCross, !datasource.isComplexTitle());
						}
					} else {
						throw new Exception(BundleData.getString("没有数据"));
					}
				} catch (Exception ex) {
					Log.error("actionPerformed", ex);
				} finally {
					datasource = null;
					dialog = null;
					mapParamter = null;
					dataVector2 = null;
					cols = null;
					titles = null;
					file = null;
				}
				// Runs even after a failed export, in which case the name passed is the empty
				// string it started as.
				ArchesFileEdit.runFile(outFileName);
			}
			// The cursor is restored only here, once the export path has finished.
			m_panel.getMyWindow().setCursor(Cursor.getDefaultCursor());
			m_propertyAction.firePropertyChange(m_actionName, 0, m_idBut);

			if (m_afterMessage.trim().length() > 0) {
				JOptionPane.showMessageDialog((Window) m_panel, m_afterMessage,
						BundleData.getString("提示信息"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			Log.error("actionPerformed", ex);
		}
	}

	protected void finalize() throws Throwable {
		m_propertyAction = null;
		super.finalize();
	}

}
