package com.braleria.model.extModel;

import com.braleria.gui.action.actionGui.SystemControlTypeDialog;
import java.util.Vector;

public class SystemControlTypeModel {
    public SystemControlTypeModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void FilterTable(Vector p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(SystemControlTypeDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
