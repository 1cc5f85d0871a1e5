package com.braleria.model.extModel;

import com.braleria.gui.action.billAndRefGui.PrintContrlDialog;
import java.util.Vector;

public class PrinterContrlModel {
    public PrinterContrlModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static boolean setBillPrinterLog(int p0, int p1, boolean p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(PrintContrlDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBillTypes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
