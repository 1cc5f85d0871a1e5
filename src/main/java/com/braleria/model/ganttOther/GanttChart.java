package com.braleria.model.ganttOther;

import javax.swing.JPanel;
import pv.jfcx.JPVTreeView;

/**
 * 甘特图: 左边为任务树, 右边为时间条
 */
public class GanttChart extends JPanel {
    public JPVTreeView getTree() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refresh() {
        throw new UnsupportedOperationException("not written yet");
    }
}
