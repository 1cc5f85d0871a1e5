package com.braleria.model.define;

import com.braleria.gui.define.AClientDialog;
import java.util.Vector;

public class ClientDefModel {
    public ClientDefModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AClientDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurField(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getTypeCompanys() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refuishTable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
