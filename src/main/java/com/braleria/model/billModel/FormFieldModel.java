package com.braleria.model.billModel;

import java.util.Vector;

public class FormFieldModel {
    public EditField getField2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }
}
