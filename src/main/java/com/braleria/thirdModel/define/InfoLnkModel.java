package com.braleria.thirdModel.define;

import com.braleria.thirdGui.sms.InfoLnkDialog;

public class InfoLnkModel {
    public InfoLnkModel(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(InfoLnkDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeItem(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
