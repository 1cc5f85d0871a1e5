package com.braleria.gui.report;

import com.braleria.model.report.reportModel;

/**
 * 汇总报表 (报表类型 5) 的窗口: 同普通报表, 按分组栏目汇总, 最后一行为合计 (见 ReportDataSource)
 */
public class AtotalReportFrame extends AReportFrame {
    public AtotalReportFrame(reportModel model) {
        super(model);
    }
}
