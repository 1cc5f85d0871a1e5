package com.braleria.model.dataModel;

public class AhTable {
    public int getRowCount() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadColumn() {
        throw new UnsupportedOperationException("not written yet");
    }
}
