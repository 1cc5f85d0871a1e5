package com.braleria.model.report.transact;

import javax.swing.table.TableModel;

public class ImageReportDataSource {
    public TableModel getDataTableModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
