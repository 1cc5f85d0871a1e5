package com.braleria.model.other;

import com.braleria.model.iDataSource.IDataSourceCreateReport;
import java.awt.Window;

public class CreateReportPrint {
    public CreateReportPrint(String p0, Object p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isTrue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAdvTitleBand(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumnWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCrossReport(IDataSourceCreateReport p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWindow(Window p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
