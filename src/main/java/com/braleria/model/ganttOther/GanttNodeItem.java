package com.braleria.model.ganttOther;

public class GanttNodeItem {
    public int getRowNum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getTypeCode() {
        throw new UnsupportedOperationException("not written yet");
    }
}
