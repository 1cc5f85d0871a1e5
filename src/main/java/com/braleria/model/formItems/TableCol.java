package com.braleria.model.formItems;

public class TableCol {
    public Object isShow() {
        throw new UnsupportedOperationException("not written yet");
    }
}
