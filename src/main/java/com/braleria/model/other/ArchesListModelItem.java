package com.braleria.model.other;

public class ArchesListModelItem {
    public ArchesListModelItem(Integer p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getSelectValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
