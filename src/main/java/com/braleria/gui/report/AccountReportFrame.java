package com.braleria.gui.report;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.report.reportModel;

public class AccountReportFrame extends ArchesFrame {
    public AccountReportFrame(reportModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void disposePanel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getImageName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initDialog(reportModel p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
