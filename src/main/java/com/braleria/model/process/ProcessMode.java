package com.braleria.model.process;

import com.braleria.model.Util.IEditor;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IVisit;
import java.io.File;
import java.util.Vector;

public class ProcessMode {
    public ProcessMode(Object p0, Object p1, IVisit p2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getBeforeMessage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getConnName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getCtx() {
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

    public EditField getFieldID(Object p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public IEditor getFieldOutID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public File getFormFile() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLnkType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getMessage() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getNextRefID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getNextRefTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Vector getOutFields() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSystemIDNext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTitle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initField(boolean p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isBeforeShow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isRunEndExit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShow() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisit(IVisit p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
