package com.braleria.model.billModel;

import java.io.File;
import java.util.Vector;

public class FormModel {
    public String getCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getConditionValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getConnName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCtx() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getEditTypeValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getField(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getField2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getFieldFormID(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFieldGroups() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getKeyField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getLayerTip() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getListsValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getRefFieldValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefIDValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefSystemIDValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefTypeValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getToolbarID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTypeEdit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isHaveUserDef() {
        throw new UnsupportedOperationException("not written yet");
    }
}
