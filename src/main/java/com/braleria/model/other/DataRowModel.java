package com.braleria.model.other;

import com.braleria.model.baseModel.AhTableModel;
import java.util.Vector;

public class DataRowModel {
    public void clearString() {
        throw new UnsupportedOperationException("not written yet");
    }

    public DataRowModel cloneMe() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getKeyID() {
        throw new UnsupportedOperationException("not written yet");
    }

    public AhTableModel getTableModel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTypeCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getValue(String p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLngRefGroup(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRowValue(Vector p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
