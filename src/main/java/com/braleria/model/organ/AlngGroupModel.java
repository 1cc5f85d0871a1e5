package com.braleria.model.organ;

import com.braleria.gui.right.AUserGroupDialog;
import java.util.Vector;

public class AlngGroupModel {
    public AlngGroupModel(int p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addUpdateDataListener(AUserGroupDialog p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void delete(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
