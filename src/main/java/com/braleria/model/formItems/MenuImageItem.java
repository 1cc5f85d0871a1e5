package com.braleria.model.formItems;

import com.braleria.model.dataModel.AhMenu;

public class MenuImageItem {
    public AhMenu getItem() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeight(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setImageFile(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setName(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(Object p0) {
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
