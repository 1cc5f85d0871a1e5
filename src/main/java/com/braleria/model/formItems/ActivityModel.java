package com.braleria.model.formItems;

import com.braleria.model.wfModel.ActivityItem;

public class ActivityModel {
    public ActivityModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ActivityItem getItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setName(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNewModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setType(int p0) {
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
