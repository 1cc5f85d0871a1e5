package com.braleria.netModel.define;

import com.braleria.netGui.define.ChangeFieldDialog;
import java.util.Vector;

public class FieldItemModel {
    public void addNew() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(ChangeFieldDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getMyFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void saveItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
