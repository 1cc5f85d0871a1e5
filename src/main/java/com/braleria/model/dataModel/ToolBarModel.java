package com.braleria.model.dataModel;

import java.util.Vector;

public class ToolBarModel {
    public ToolBarModel(int p0, int p1, int p2, boolean p3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AButtonModel getAButtonModel(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public AButtonModel getDclickButModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AButtonModel getGroupAButtonModel(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getVisibleButtonModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNotNeedItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWF() {
        throw new UnsupportedOperationException("not written yet");
    }
}
