package com.braleria.thirdModel.define;

import com.braleria.thirdGui.sms.InfoDialog;

public class InfoItemModel {
    public InfoItemModel(String p0, int p1, int p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(InfoDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }
}
