package com.braleria.model.extModel;

import com.braleria.gui.action.actionGui.SystemParameterDialog;
import java.util.Vector;

public class SystemParameterModel {
    public SystemParameterModel(boolean p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void FilterTable(Vector p0, String p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(SystemParameterDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getDataTypes() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getSystems() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSetting(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
