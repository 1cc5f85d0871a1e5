package com.braleria.model.listModel;

import com.braleria.model.baseModel.FieldModel;

public class ListField extends FieldModel {
    public int getEditFieldID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getEditFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFilterFieldName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getName() {
        throw new UnsupportedOperationException("not written yet");
    }
}
