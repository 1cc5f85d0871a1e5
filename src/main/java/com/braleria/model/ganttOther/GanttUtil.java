package com.braleria.model.ganttOther;

import com.braleria.gui.listPanel.AWindow;
import com.braleria.gui.listPanel.GanttPanel;
import com.braleria.model.baseModel.ListDataSource;
import java.awt.Component;
import pv.jfcx.PVNode;

public class GanttUtil {
    public GanttUtil(ListDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addNode(PVNode p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTreePropertyListener(GanttPanel p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public PVNode getCurNode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public GanttChart getGantt() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void loadData(ListDataSource p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void remove(PVNode p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIWindow(AWindow p0) {
        throw new UnsupportedOperationException("not written yet");
    }
}
