package com.braleria.model.formItems;

import com.braleria.model.wfModel.WorkFlowItem;

public class infoGuiModel {
    public infoGuiModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setModel(WorkFlowItem p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWidth(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setX(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setY(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
