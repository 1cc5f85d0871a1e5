/*
 * Builds a report search panel only after a window is assigned. The superclass receives the data
 * source's find condition and the component map. setIWindow then calls setPanel, which lets
 * ReportElementToForm place the components on this panel.
 */
package com.braleria.gui.find;

import com.braleria.gui.Util.ReportElementToForm;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;

import java.util.Map;

/**
 * 报表查询面板
 */
public class FindInReportPanel
    extends AFindPanel {
  protected IRunDataSource m_model = null;

  public FindInReportPanel(IRunDataSource dataSource, Map Components) {

    super(dataSource.getFindCondition(), Components);
    m_model = dataSource;
  }
  protected void finalize() throws Throwable {
    m_model = null;
    super.finalize();
  }

  public void setIWindow(IWindow value) {
    super.setIWindow(value);
    setPanel();
  }

  protected void setPanel() {
    // With no layout manager, the components are positioned absolutely by ReportElementToForm.
    this.setLayout(null);
    ReportElementToForm.getFindInReportPanel(this ,m_model, m_components,
                                             this.getIWindow(),
                                             m_model.isHaveFind());

  }

}
