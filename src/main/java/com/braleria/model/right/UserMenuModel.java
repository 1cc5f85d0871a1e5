package com.braleria.model.right;

public class UserMenuModel {
    public UserMenuModel(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }
}
