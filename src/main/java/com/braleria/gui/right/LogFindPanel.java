/*
 * Search panel over a report data source whose setPanel drops the layout manager and lets
 * ReportElementToForm place the find fields, passing true as its final argument.
 */
package com.braleria.gui.right;

import com.braleria.gui.Util.ReportElementToForm;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.iDataSource.IRunDataSource;

import java.util.Map;

public class LogFindPanel
	extends FindInReportPanel {

	public LogFindPanel(IRunDataSource model, Map Components)
	{
		super(model,Components);
	}

	protected void setPanel() {
		setLayout( null );
		ReportElementToForm.getFindInReportPanel(this, m_model, m_components, getIWindow(),true);
	}
}
