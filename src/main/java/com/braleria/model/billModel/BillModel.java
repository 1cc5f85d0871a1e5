package com.braleria.model.billModel;

import com.braleria.model.Util.IEditor;
import java.io.File;
import java.util.Vector;

public class BillModel extends FormModel {
    public Vector getAllTitleFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBillType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getBodyFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getBodyFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IEditor getBodyKeyField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getCondition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public BillModel getCurFormNo() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCurReportFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getField(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getField2(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getFieldCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFieldGroups() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFormFiles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormModel getFromFieldModel(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public FormFieldModel getFromFieldModel(boolean p0, int p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getKeyField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMenuID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getOrderColName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public EditField getPropertyValueField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getReportFiles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getSystemIDRef() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTableName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getToolbarID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getVisit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isBatchShow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isExistBarcode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSaveLog() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormFileNo(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setReportNo(int p0, boolean p1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
