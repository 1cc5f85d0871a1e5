package com.braleria.gui.report;

import com.braleria.model.report.reportModel;

/**
 * 账户报表 (报表类型 4) 的窗口: 同普通报表, 余额栏目按行累计 (见 ReportDataSource)
 */
public class AccountReportFrame extends AReportFrame {
    public AccountReportFrame(reportModel model) {
        super(model);
    }
}
