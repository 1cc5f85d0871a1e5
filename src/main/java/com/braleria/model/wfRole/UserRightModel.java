package com.braleria.model.wfRole;

import com.braleria.gui.wfRole.AWorkRightDialog;

public class UserRightModel {
    public UserRightModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AWorkRightDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTypeItem(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
