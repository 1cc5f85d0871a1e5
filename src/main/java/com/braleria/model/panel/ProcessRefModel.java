package com.braleria.model.panel;

import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.report.reportModel;

public abstract class ProcessRefModel {
    public ProcessRefModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static IEditOperation ToBill(ProcessMode p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static AListModel ToList(ProcessMode p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static ProcessMode ToProcess(ProcessMode p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static reportModel ToReport(ProcessMode p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
